/*
 * Holds the views of one Poi list row (container, icon, title and subtitle) so an adapter can bind
 * each row without looking them up again.
 */
package eu.syrelio.features.poi.vh;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import eu.syrelio.R;
import eu.syrelio.customviews.imageview.TaxiImageView;

public class PoiAdapterViewHolder extends RecyclerView.ViewHolder {

    public final RelativeLayout vgPoi;
    public final TaxiImageView ivIcon;
    public final TextView tvTitle;
    public final TextView tvSubtitle;


    /**
     * Each lookup searches only inside itemView, and an id missing from the row layout leaves that
     * field null.
     */
    public PoiAdapterViewHolder(View itemView) {
        super(itemView);
        vgPoi = (RelativeLayout) itemView.findViewById(R.id.vgPoi);
        ivIcon = (TaxiImageView) itemView.findViewById(R.id.ivIcon);
        tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
        tvSubtitle = (TextView) itemView.findViewById(R.id.tvSubtitle);
    }
}
