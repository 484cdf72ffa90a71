/*
 * Looks up the history detail screen's toolbar, its title and subtitle text views and the content
 * frame once from an Activity, and keeps them in final fields so callers need no repeated lookups
 * or casts.
 */
package eu.syrelio.features.menu.history.detail.vh;

import android.app.Activity;
import androidx.appcompat.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.TextView;

import eu.syrelio.R;

/**
 * View Holder for HistoryDetailActivity
 */
public class HistoryDetailActivityViewHolder {

    public final Toolbar toolbar;
    public final TextView tvToolbarTitle;
    public final TextView tvToolbarSubtitle;
    public final FrameLayout vwContainer;

    /**
     * Build this only after the activity's content view is set, because before that each lookup
     * returns null. A view whose class differs from its cast throws ClassCastException here.
     */
    public HistoryDetailActivityViewHolder(Activity activity) {
        this.toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        this.tvToolbarTitle = (TextView) activity.findViewById(R.id.tvToolbarTitle);
        this.tvToolbarSubtitle = (TextView) activity.findViewById(R.id.tvToolbarSubtitle);
        this.vwContainer = (FrameLayout) activity.findViewById(R.id.vwContainer);
    }
}
