/*
 * Holds the progress bar of the list's loading row, found by its id once when the RecyclerView
 * holder is created.
 */
package eu.syrelio.features.menu.history.list.vh;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import eu.syrelio.R;

/**
 * View Holder for loading item of {@link HistoryListAdapter}
 */
public class AdapterProgressViewHolder extends RecyclerView.ViewHolder {

    public final ProgressBar progress;

    public AdapterProgressViewHolder(View view) {
        super(view);
        this.progress = (ProgressBar) view.findViewById(R.id.progress);
    }
}
