/*
 * Caches the child views of one slider option row, looking each one up by id once in the
 * constructor so the binding subclass can use them as public final fields. The row layout takes
 * clicks, the options bar wraps the discrete slider, and the labels container receives tick text
 * added at runtime.
 */
package eu.syrelio.customviews.options.optionsview.optionitems.list.slider.vh;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.etiennelawlor.discreteslider.library.ui.DiscreteSlider;

import eu.syrelio.R;
import eu.syrelio.customviews.imageview.TaxiImageView;

public class ListSliderOptionItemViewViewHolder extends RecyclerView.ViewHolder {

    public final TaxiImageView ivIcon;
    public final TextView tvTitle;
    public final TextView tvSelectedOption;
    public final LinearLayout vgOptionsBar;
    public final DiscreteSlider slider;
    public final RelativeLayout vgSliderLabels;
    public final RelativeLayout vgListLayout;

    public ListSliderOptionItemViewViewHolder(View view) {
        super(view);
        vgListLayout = view.findViewById(R.id.vgListLayout);
        ivIcon = view.findViewById(R.id.ivIcon);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvSelectedOption = view.findViewById(R.id.tvSelectedOption);
        vgOptionsBar = view.findViewById(R.id.vgOptionsBar);
        slider = view.findViewById(R.id.slider);
        vgSliderLabels = view.findViewById(R.id.vgSliderLabels);
    }
}
