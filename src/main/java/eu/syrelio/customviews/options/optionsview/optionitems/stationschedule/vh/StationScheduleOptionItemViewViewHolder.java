/*
 * Looks up the views of a station schedule option row once, when the holder is created: the
 * clickable date area, its icon, the title, the selected date text and the reset button.
 * Subclasses bind data to these public fields. Each lookup is cast to a widget type, so the row
 * layout must use these types for these IDs.
 */
package eu.syrelio.customviews.options.optionsview.optionitems.stationschedule.vh;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import eu.syrelio.R;
import eu.syrelio.customviews.imageview.TaxiImageView;

public class StationScheduleOptionItemViewViewHolder extends RecyclerView.ViewHolder {

    public final LinearLayout vgDateTime;
    public final TaxiImageView ivDateIcon;
    public final TextView tvDateTitle, tvSelectedDate;
    public final ImageButton btResetDate;

    public StationScheduleOptionItemViewViewHolder(View itemView) {
        super(itemView);
        vgDateTime = (LinearLayout) itemView.findViewById(R.id.vgDateTime);
        ivDateIcon = (TaxiImageView) itemView.findViewById(R.id.ivDateIcon);
        tvDateTitle = (TextView) itemView.findViewById(R.id.tvDateTitle);
        tvSelectedDate = (TextView) itemView.findViewById(R.id.tvSelectedDate);
        btResetDate = (ImageButton) itemView.findViewById(R.id.btResetDate);
    }

}
