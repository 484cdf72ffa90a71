/*
 * Caches the row container and title of one help list item, so the adapter can bind them without
 * repeating findViewById lookups.
 */
package eu.syrelio.features.menu.help.vh;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import eu.syrelio.R;

public class HelpAdapterViewHolder extends RecyclerView.ViewHolder {

    public final RelativeLayout vgHelp;
    public final TextView tvTitle;

    public HelpAdapterViewHolder(View itemView) {
        super(itemView);
        vgHelp = (RelativeLayout) itemView.findViewById(R.id.vgHelp);
        tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
    }
}
