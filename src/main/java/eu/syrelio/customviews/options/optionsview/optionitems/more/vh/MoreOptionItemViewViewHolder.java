/*
 * Holds the views of one "more options" row so that a recycler adapter can reuse them: the row
 * container, its icon, its title and the text that lists what has been selected.
 */
package eu.syrelio.customviews.options.optionsview.optionitems.more.vh;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import eu.syrelio.R;
import eu.syrelio.customviews.imageview.TaxiImageView;

public class MoreOptionItemViewViewHolder extends RecyclerView.ViewHolder {

    public final LinearLayout vgMore;
    public final TaxiImageView ivIcon;
    public final TextView tvTitle;
    public final TextView tvSelectedMoreOptions;

    public MoreOptionItemViewViewHolder(View itemView) {
        super(itemView);

        // Each lookup expects that id to exist in the inflated row layout; the casts tie this
        // holder to that layout's view types.
        vgMore = (LinearLayout) itemView.findViewById(R.id.vgMore);

        ivIcon = (TaxiImageView) itemView.findViewById(R.id.ivIcon);
        tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
        tvSelectedMoreOptions = (TextView) itemView.findViewById(R.id.tvSelectedMoreOptions);
    }
}
