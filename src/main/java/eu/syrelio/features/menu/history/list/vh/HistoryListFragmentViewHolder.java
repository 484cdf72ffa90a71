/*
 * Finds the history list fragment's views from its root once: a SwipeRefreshLayout, the
 * RecyclerView of orders, a loading frame, and an empty state with its text and a book-now action.
 */
package eu.syrelio.features.menu.history.list.vh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import eu.syrelio.R;

/**
 * View Holder for {@link HistoryListFragment}
 */
public class HistoryListFragmentViewHolder {

    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView listHistory;
    public final FrameLayout vgLoadingState;
    public final LinearLayout vgEmptyState;
    public final TextView tvEmptyState;
    public final TextView btnBookNow;

    /**
     * The RecyclerView gets no adapter or layout manager here. The code that uses this holder sets
     * them.
     */
    public HistoryListFragmentViewHolder(View rootView) {
        this.swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefresh);
        this.listHistory = (RecyclerView) rootView.findViewById(R.id.listHistory);
        this.vgLoadingState = (FrameLayout) rootView.findViewById(R.id.vgLoadingState);
        this.vgEmptyState = (LinearLayout) rootView.findViewById(R.id.vgEmptyState);
        this.tvEmptyState = (TextView) rootView.findViewById(R.id.tvEmptyState);
        this.btnBookNow = (TextView) rootView.findViewById(R.id.btnBookNow);
    }
}
