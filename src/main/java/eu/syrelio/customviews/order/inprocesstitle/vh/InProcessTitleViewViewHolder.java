package eu.syrelio.customviews.order.inprocesstitle.vh;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import eu.syrelio.R;

/**
 * The view holder for the {@link eu.syrelio.customviews.order.inprocesstitle.InProcessTitleView}.
 */
public class InProcessTitleViewViewHolder {

    /**
     * The background of the in process title view.
     */
    public final FrameLayout vgOrdering;

    /**
     * The ordering title text view.
     */
    public final TextView tvOrderingTitle;

    /**
     * Called with the base view of the in process title view.
     *
     * @param view - the base view of the in process title view.
     */
    public InProcessTitleViewViewHolder(View view) {
        // Both lookups run against the given base view, so it must be the inflated in-process
        // title layout. An absent id yields a null field.
        this.vgOrdering = view.findViewById(R.id.vgOrdering);
        this.tvOrderingTitle = view.findViewById(R.id.tvOrderingTitle);
    }
}
