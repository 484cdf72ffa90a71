/*
 * Binds the station_toolbar layout: its FrameLayout root must hold the search bar, which is bound
 * in turn to SearchBarBinding.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.SearchBarBinding;
import app.res.IdResources;

/**
 * Binding for the station_toolbar layout: the toolbar holding the station search bar.
 */
public final class StationToolbarBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final SearchBarBinding searchBar;

    private StationToolbarBinding(FrameLayout rootView, SearchBarBinding searchBar) {
        this.rootView = rootView;
        this.searchBar = searchBar;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static StationToolbarBinding bind(View rootView) {
        int id;
        missingId: {
            // id is assigned before the lookup so the error below can name the view.
            id = IdResources.searchBar;
            View searchBarView = ViewBindings.findChildViewById(rootView, id);
            if (searchBarView == null) break missingId;
            // The search bar view is wrapped in its own binding, reached through searchBar.
            SearchBarBinding searchBar = SearchBarBinding.bind(searchBarView);
            return new StationToolbarBinding((FrameLayout) rootView, searchBar);
        }
        // A missing search bar throws a NullPointerException with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
