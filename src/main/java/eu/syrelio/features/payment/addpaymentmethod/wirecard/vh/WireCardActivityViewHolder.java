/*
 * Looks up the toolbar, title texts, web view and progress bar of the card form screen once, so
 * the activity can reach them through fields.
 */
package eu.syrelio.features.payment.addpaymentmethod.wirecard.vh;

import android.app.Activity;
import androidx.appcompat.widget.Toolbar;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import eu.syrelio.R;

public class WireCardActivityViewHolder {

    public final Toolbar toolbar;
    public final TextView tvToolbarTitle;
    public final TextView tvToolbarSubtitle;
    public final WebView web;
    public final ProgressBar progress;

    /**
     * Must run after the activity has set its content view; otherwise findViewById finds nothing
     * and the fields stay null.
     */
    public WireCardActivityViewHolder(Activity activity) {
        // Each cast throws ClassCastException if the layout's view under that ID is of another
        // type.
        toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        tvToolbarTitle = (TextView) activity.findViewById(R.id.tvToolbarTitle);
        tvToolbarSubtitle = (TextView) activity.findViewById(R.id.tvToolbarSubtitle);
        web = (WebView) activity.findViewById(R.id.web);
        progress = (ProgressBar) activity.findViewById(R.id.progress);
    }
}
