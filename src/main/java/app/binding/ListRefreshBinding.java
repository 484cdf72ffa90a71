/*
 * Inflates and binds a pull-to-refresh list layout whose FrameLayout root holds the refresh
 * container, its list, a progress bar, an empty-state text and a footer. inflate delegates to
 * bind, so both paths share the same checks, and any absent view stops binding with an exception
 * naming its resource id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.IdResources;
import app.res.LayoutResources;

/**
 * Binding for the list_refresh layout: a pull-to-refresh list with progress, empty text and footer.
 */
public final class ListRefreshBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView list;
    public final ProgressBar progressBar;
    public final TextView emptyText;
    public final LinearLayout footerLayout;

    private ListRefreshBinding(FrameLayout rootView, SwipeRefreshLayout refreshLayout, RecyclerView list, ProgressBar progressBar, TextView emptyText, LinearLayout footerLayout) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.list = list;
        this.progressBar = progressBar;
        this.emptyText = emptyText;
        this.footerLayout = footerLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Passing false to the inflater keeps the new root detached while still sizing it with
     * parent's layout params; addView then attaches it only when attachToParent is set, which
     * needs a non-null parent.
     */
    public static ListRefreshBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutResources.listRefresh, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ListRefreshBinding bind(View rootView) {
        int id;
        missingId: {
            // The views are checked from refreshLayout down to footerLayout; id is reassigned
            // before each lookup, so at a break it holds exactly the id that came back null.
            id = IdResources.refreshLayout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) break missingId;
            id = IdResources.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) break missingId;
            id = IdResources.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) break missingId;
            id = IdResources.emptyText;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) break missingId;
            id = IdResources.footerLayout;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) break missingId;
            // With all five views found, the root is cast to FrameLayout, which fails with
            // ClassCastException for any other root type.
            return new ListRefreshBinding((FrameLayout) rootView, refreshLayout, list, progressBar, emptyText, footerLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
