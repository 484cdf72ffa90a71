/*
 * Caches the views of one list option row in the options RecyclerView: the layout, icon, title, a
 * label for a single choice, a label for several choices, and a reset button. ListViewHolder
 * extends this class and reads these final fields instead of looking the views up itself.
 */
package eu.syrelio.customviews.options.optionsview.optionitems.list.list.vh;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import eu.syrelio.R;
import eu.syrelio.customviews.imageview.TaxiImageView;

public class ListOptionItemViewViewHolder extends RecyclerView.ViewHolder {

    public final RelativeLayout vgListLayout;
    public final TaxiImageView ivIcon;
    public final TextView tvTitle;
    public final TextView tvSelectedSingleOption;
    public final TextView tvSelectedMultiOption;
    public final ImageButton btReset;

    /**
     * The lookups run once, when the holder is created, and RecyclerView then reuses the holder
     * for each row it binds.
     */
    public ListOptionItemViewViewHolder(View itemView) {
        super(itemView);
        vgListLayout = (RelativeLayout) itemView.findViewById(R.id.vgListLayout);
        ivIcon = (TaxiImageView) itemView.findViewById(R.id.ivIcon);
        tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
        tvSelectedMultiOption = (TextView) itemView.findViewById(R.id.tvSelectedMultiOption);
        tvSelectedSingleOption = (TextView) itemView.findViewById(R.id.tvSelectedSingleOption);
        btReset = (ImageButton) itemView.findViewById(R.id.btReset);
    }
}
