/*
 * Shows a tip amount as text inside an inflated FrameTextBinding and recolours that text when
 * selected. Construction inflates the layout, then refresh shows the current value, which starts
 * at zero.
 */
package ui.tip;

import app.binding.FrameTextBinding;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.core.graphics.ColorUtils;

import eu.syrelio.common.ColorTools;
import eu.syrelio.utils.viewbinding.ViewGroupBindingKt;

import app.res.AppColors;
import app.res.AppStrings;
import android.graphics.Color;

public class TipView extends LinearLayout {
    private final FrameTextBinding binding;
    private int selectedTipIndex;
    private int tipValue;

    public TipView(Context context) {
        super(context);
        this.binding = ViewGroupBindingKt.inflateBindingAttached(this, FrameTextBinding::inflate);
        this.selectedTipIndex = -1;
        refresh();
    }

    private final void refresh() {
        setTipValue(this.tipValue);
        // In the layout editor the unselected colours are applied, so the preview shows black
        // text.
        if (isInEditMode()) {
            setSelected(false);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        this.binding.container.setSelected(selected);
        // Selected text takes the resolved tipSelectedText colour; unselected text falls back to
        // black before the alpha is applied.
        int color = selected ? ColorTools.resolve(getResources().getColor(AppColors.tipSelectedText)) : Color.BLACK;
        // Title at about 87% opacity, subtitle at 60%
        this.binding.primaryText.setTextColor(ColorUtils.setAlphaComponent(color, 221));
        this.binding.labelView.setTextColor(ColorUtils.setAlphaComponent(color, 153));
    }

    public void setTipValue(int tipValue) {
        String string;
        this.tipValue = tipValue;
        // Zero gets its own no-tips string; any other value, negative ones included, is formatted
        // into tipTitle, so 5 fills its argument with 5.
        if (tipValue == 0) {
            string = getContext().getString(AppStrings.tipTitleNoTips);
        } else {
            string = getContext().getString(AppStrings.tipTitle, Integer.valueOf(tipValue));
        }
        this.binding.primaryText.setText(string);
    }
}
