/*
 * Custom view that inflates its tip layout into itself and shows either a percentage label or a
 * no-tip label. It marks selection through its background and text colour.
 */
package eu.syrelio.customviews.payment.tipsbutton;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import eu.syrelio.R;
import eu.syrelio.customviews.payment.tipsbutton.vh.TipsButtonViewHolder;

public class TipsButton extends LinearLayout {

	private TipsButtonViewHolder mViewHolder;
	private int mDefaultValue = -1;
	private int mValue;

	public TipsButton(Context context) {
		super(context);
		init();
	}

	private void init() {
		inflate(getContext(), R.layout.custom_tips_button, this);

		mViewHolder = new TipsButtonViewHolder(this);
		// This must come after the holder is created, because setTipValue writes to its label.
		// mValue is still 0 here, so a new button starts with the no-tip text.
		setTipValue(mValue);
	}

	/**
	 * Set the value of the tip.
	 *
	 * @param tipValue value of tip as percentage. 0 shows "no tip".
	 */
	public void setTipValue(int tipValue) {
		mValue = tipValue;

		// For example, 15 fills the percent string with 15, while 0 picks the separate no-percent
		// string.
		String labelText = mValue == 0
				? getContext().getString(R.string.tips_button_no_percent)
				: getContext().getString(R.string.payment_tip_percent, tipValue);
		mViewHolder.tvPercent.setText(labelText);
	}

	@Override
	public void setSelected(boolean selected) {
		mViewHolder.vgTipBackground.setSelected(selected);
		mViewHolder.tvPercent.setTextColor(selected ? Color.WHITE : Color.BLACK);
	}
}
