/*
 * Holds the two views of one station list row, looked up by id once when the row view is created,
 * so binding a row needn't search its layout again.
 */
package eu.syrelio.features.main.station.list.vh;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import eu.syrelio.R;

public class StationListAdapterViewHolder extends RecyclerView.ViewHolder {
    public final RelativeLayout vgStation;
    public final TextView tvTitle;

    public StationListAdapterViewHolder(View itemView) {
        super(itemView);
        vgStation = (RelativeLayout) itemView.findViewById(R.id.vgStation);
        tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
    }
}
