/*
 * Holds the row container and the title text of one settlement type row. Both are looked up once
 * by resource id, and SettlementTypesDialogAdapter creates one holder per row it inflates.
 */
package eu.syrelio.features.payment.overview.dialogs.vh;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import eu.syrelio.R;

public class SettlementTypesDialogAdapterViewHolder extends RecyclerView.ViewHolder {

    public final RelativeLayout vgListLayout;
    public final TextView tvTitle;

    public SettlementTypesDialogAdapterViewHolder(View itemView) {
        super(itemView);

        vgListLayout = itemView.findViewById(R.id.vgListLayout);
        tvTitle = itemView.findViewById(R.id.tvTitle);
    }
}
