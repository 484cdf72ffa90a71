/*
 * Looks up the help screen's list, loading, error, reload button and empty-state views once from
 * the inflated layout. It is a plain holder, not a RecyclerView.ViewHolder, and keeps no state
 * beyond these references.
 */
package eu.syrelio.features.menu.help.vh;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import eu.syrelio.R;

public class HelpFragmentViewHolder {

    public final RecyclerView listHelp;
    public final FrameLayout vgLoadingState;
    public final LinearLayout vgErrorState;
    public final Button btReload;
    public final FrameLayout vgEmptyState;

    public HelpFragmentViewHolder(View view) {
        listHelp = (RecyclerView) view.findViewById(R.id.listHelp);
        vgLoadingState = (FrameLayout) view.findViewById(R.id.vgLoadingState);
        vgErrorState = (LinearLayout) view.findViewById(R.id.vgErrorState);
        btReload = (Button) view.findViewById(R.id.btReload);
        vgEmptyState = (FrameLayout) view.findViewById(R.id.vgEmptyState);
    }
}
