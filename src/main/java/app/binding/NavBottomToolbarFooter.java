/*
 * Wraps a footer layout whose LinearLayout root is the only view held; no child is looked up, so
 * bind throws only if the root is of another type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import app.res.LayoutResources;

/**
 * Binding for the nav_bottom_toolbar_footer layout, the destination footer in branding mode.
 */
public final class NavBottomToolbarFooter implements ViewBinding {
    private final LinearLayout rootView;

    private NavBottomToolbarFooter(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The view is inflated detached with parent's layout params and added only when attachToParent
     * is true, which then needs a non-null parent.
     */
    public static NavBottomToolbarFooter inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutResources.navBottomToolbarFooter, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static NavBottomToolbarFooter bind(View rootView) {
        return new NavBottomToolbarFooter((LinearLayout) rootView);
    }
}
