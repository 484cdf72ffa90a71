/*
 * Looks up the layout, title and price text views of a price info row once at construction and
 * exposes them as public final fields for binding code.
 */
package eu.syrelio.customviews.options.optionsview.optionitems.priceinfo.vh;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import eu.syrelio.R;

public class PriceInfoOptionItemViewViewHolder extends RecyclerView.ViewHolder {

    public final RelativeLayout vgLayout;
    public final TextView tvTitle;
    public final TextView tvPriceText;

    public PriceInfoOptionItemViewViewHolder(View itemView) {
        super(itemView);
        // The root must be a RelativeLayout in this layout, or the cast throws.
        vgLayout = (RelativeLayout) itemView.findViewById(R.id.vgLayout);

        tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);


        tvPriceText = (TextView) itemView.findViewById(R.id.tvPriceText);
    }
}
