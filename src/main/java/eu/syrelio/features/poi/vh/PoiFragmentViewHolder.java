/*
 * Looks up a Poi screen's list, empty-state group and progress bar once from the fragment's root
 * view, so callers can switch between them through these fields.
 */
package eu.syrelio.features.poi.vh;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import eu.syrelio.R;

public class PoiFragmentViewHolder {

    public final RecyclerView poiList;
    public final LinearLayout vgEmptyState;
    public final ProgressBar progress;


    public PoiFragmentViewHolder(View rootView) {
        poiList = (RecyclerView) rootView.findViewById(R.id.poiList);
        vgEmptyState = (LinearLayout) rootView.findViewById(R.id.vgEmptyState);
        progress = (ProgressBar) rootView.findViewById(R.id.progress);
    }
}
