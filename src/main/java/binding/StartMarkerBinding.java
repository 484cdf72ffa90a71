/*
 * Binds the start_marker layout, which exposes only its FrameLayout root; inflate can also attach
 * it to a parent.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import app.res.LayoutResources;

/**
 * Binding for the start_marker layout of the route overlay; RouteOverlay looks its views up by id.
 */
public final class StartMarkerBinding implements ViewBinding {
    private final FrameLayout rootView;

    private StartMarkerBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static StartMarkerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching keeps the parent's layout params, and
        // addView then attaches the view only when asked; parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(LayoutResources.startMarker, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static StartMarkerBinding bind(View rootView) {
        return new StartMarkerBinding((FrameLayout) rootView);
    }
}
