/*
 * Gathers the bookmark screen's list, loading overlay and empty-state container from the
 * fragment's root view, so the fragment can switch between these states without repeated lookups.
 */
package eu.syrelio.features.menu.bookmarks.vh;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import eu.syrelio.R;

public class BookmarksFragmentViewHolder {
    public final RecyclerView listBookmarks;

    public final FrameLayout vgLoadingState;

    public final LinearLayout vgEmptyState;

    public BookmarksFragmentViewHolder(final View root) {
        listBookmarks = root.findViewById(R.id.listBookmarks);

        vgLoadingState = root.findViewById(R.id.vgLoadingState);

        vgEmptyState = root.findViewById(R.id.vgEmptyState);
    }
}
