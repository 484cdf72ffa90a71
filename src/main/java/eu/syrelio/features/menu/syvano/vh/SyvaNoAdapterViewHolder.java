/*
 * Holds the views of one syvano list row: the row container, circular icon, title, subtitle and an
 * anchor image button. They are looked up once when the holder is created, so the adapter can bind
 * data without further findViewById calls.
 */
package eu.syrelio.features.menu.syvano.vh;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import eu.syrelio.R;
import eu.syrelio.customviews.imageview.CircleTaxiImageView;

public class SyvaNoAdapterViewHolder extends RecyclerView.ViewHolder {

    public final RelativeLayout vgSyvaNo;
    public final CircleTaxiImageView ivIcon;
    public final TextView tvTitle;
    public final TextView tvSubtitle;
    public final ImageButton ivAnchorView;

    public SyvaNoAdapterViewHolder(View itemView) {
        super(itemView);
        vgSyvaNo = (RelativeLayout) itemView.findViewById(R.id.vgSyvaNo);
        ivIcon = (CircleTaxiImageView) itemView.findViewById(R.id.ivIcon);
        tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
        tvSubtitle = (TextView) itemView.findViewById(R.id.tvSubtitle);
        ivAnchorView = (ImageButton) itemView.findViewById(R.id.ivAnchorView);
    }
}
