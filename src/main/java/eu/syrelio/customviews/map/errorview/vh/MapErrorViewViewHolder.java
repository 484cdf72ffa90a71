/*
 * Looks up the map error view's frame, icon and title once from an already inflated parent view
 * and keeps them in final fields, so callers avoid repeated findViewById searches; an id missing
 * from that view leaves its field null.
 */
package eu.syrelio.customviews.map.errorview.vh;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import eu.syrelio.R;
import eu.syrelio.customviews.imageview.TaxiImageView;

public class MapErrorViewViewHolder
{
	public final FrameLayout vgLayout;
	public final TaxiImageView ivIcon;
	public final TextView tvTitle;

	public MapErrorViewViewHolder(View parentView)
	{
		vgLayout = (FrameLayout) parentView.findViewById(R.id.vgLayout);
		ivIcon = (TaxiImageView) parentView.findViewById(R.id.ivIcon);
		tvTitle = (TextView) parentView.findViewById(R.id.tvTitle);
	}
}
