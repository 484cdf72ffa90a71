/*
 * Caches the syvano screen's swipe-to-refresh container, progress bar, empty-state layout and
 * list, found once in the given root view. Unlike the row holder, it is a plain object and does
 * not extend RecyclerView.ViewHolder.
 */
package eu.syrelio.features.menu.syvano.vh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import eu.syrelio.R;

public class SyvaNoFragmentViewHolder {

    public final SwipeRefreshLayout swipeRefresh;
    public final ProgressBar progress;
    public final LinearLayout vgEmptyState;
    public final RecyclerView listDrivers;

    public SyvaNoFragmentViewHolder(View view) {
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);
        progress = (ProgressBar) view.findViewById(R.id.progress);
        vgEmptyState = (LinearLayout) view.findViewById(R.id.vgEmptyState);
        listDrivers = (RecyclerView) view.findViewById(R.id.listDrivers);
    }
}
