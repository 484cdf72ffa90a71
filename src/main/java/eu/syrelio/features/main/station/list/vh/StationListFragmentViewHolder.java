/*
 * Looks up every view the station list screen uses from the inflated layout passed to the
 * constructor, and keeps each in a public final field for the fragment to read. Unlike the row
 * holder, it is a plain object and not a RecyclerView.ViewHolder, so no adapter creates or
 * recycles it. All lookups happen in the constructor, so the fields are fixed from then on.
 */
package eu.syrelio.features.main.station.list.vh;

import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import eu.syrelio.R;

public class StationListFragmentViewHolder {
    public final Toolbar toolbar;
    public final TextView tvToolbarTitle;
    public final TextView tvToolbarSubtitle;
    public final ImageView ivCircle;
    public final EditText etSearch;
    public final FrameLayout vgResetSearch;
    public final Button btAddressInput;
    public final View inclSearch;
    public final ProgressBar progress;
    public final TextView tvNoStations;
    public final RecyclerView stationList;

    public StationListFragmentViewHolder(View view) {
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        tvToolbarTitle = (TextView) view.findViewById(R.id.tvToolbarTitle);
        tvToolbarSubtitle = (TextView) view.findViewById(R.id.tvToolbarSubtitle);
        ivCircle = (ImageView) view.findViewById(R.id.ivCircle);
        etSearch = (EditText) view.findViewById(R.id.etSearch);
        vgResetSearch = (FrameLayout) view.findViewById(R.id.vgResetSearch);
        btAddressInput = (Button) view.findViewById(R.id.btAddressInput);
        // No cast here: the root of the included search layout is held as a plain View, so its
        // concrete layout class can change without touching this field.
        inclSearch = view.findViewById(R.id.inclSearch);
        progress = (ProgressBar) view.findViewById(R.id.progress);
        tvNoStations = (TextView) view.findViewById(R.id.tvNoStations);
        // findViewById returns null for an id the layout doesn't contain, so any field whose view
        // is missing from the screen's layout is null.
        stationList = (RecyclerView) view.findViewById(R.id.stationList);
    }
}
