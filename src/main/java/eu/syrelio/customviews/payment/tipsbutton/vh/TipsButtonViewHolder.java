/*
 * Keeps the background frame, the inner container, the percent text and the subtitle of one
 * inflated tip button, each found once by id. The background frame carries the selected state that
 * the button sets.
 */
package eu.syrelio.customviews.payment.tipsbutton.vh;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import eu.syrelio.R;

public class TipsButtonViewHolder {

	public final FrameLayout vgTipBackground;
	public final LinearLayout vgTip;
	public final TextView tvPercent;
	public final TextView tvSubtitle;

	public TipsButtonViewHolder(View view) {
		vgTipBackground = (FrameLayout) view.findViewById(R.id.vgTipBackground);
		vgTip = (LinearLayout) view.findViewById(R.id.vgTip);
		tvPercent = (TextView) view.findViewById(R.id.tvPercent);
		tvSubtitle = (TextView) view.findViewById(R.id.tvSubtitle);
	}
}
