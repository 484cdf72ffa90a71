/*
 * Holds the station row's child views. Each one is looked up once by resource ID when the holder
 * is built, so subclasses can change the icon, dots, title and reset button without searching the
 * layout again.
 */
package eu.syrelio.customviews.options.optionsview.optionitems.station.vh;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import eu.syrelio.R;

public class StationOptionItemViewViewHolder extends RecyclerView.ViewHolder
{

    public final ImageButton btReset;
    public final TextView tvTitle;
    public final ImageView ivDestinationDots;
    public final ImageView ivStartDots;
    public final ImageView ivIcon;
    public final LinearLayout vgLayout;

    public StationOptionItemViewViewHolder(View itemView)
    {
        super(itemView);

        // Each cast assumes the inflated layout has a view of that ID and type. A missing ID
        // leaves the field null, and a view of another type throws ClassCastException.
        vgLayout = (LinearLayout) itemView.findViewById(R.id.vgLayout);
        ivStartDots = (ImageView) itemView.findViewById(R.id.ivStartDots);
        ivDestinationDots = (ImageView) itemView.findViewById(R.id.ivDestinationDots);
        ivIcon = (ImageView) itemView.findViewById(R.id.ivIcon);
        tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
        btReset = (ImageButton) itemView.findViewById(R.id.btReset);
    }
}
