/*
 * Binds the map error merge layout, whose views are inflated into the caller's container, which
 * then serves as the binding's root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.IdResources;
import app.res.LayoutResources;

/**
 * Binding for the map_error merge layout of MapErrorView.
 */
public final class MapErrorBinding implements ViewBinding {
    private final View rootView;

    public final TextView tvTitle;

    private MapErrorBinding(View rootView, TextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates the merge layout into parent, which becomes the root.
     */
    public static MapErrorBinding inflateInto(LayoutInflater inflater, ViewGroup parent) {
        // Given a root and no attach flag, inflate attaches the merge children to parent; the
        // inflater rejects a null parent for merge layouts.
        inflater.inflate(LayoutResources.mapError, parent);
        return bind(parent);
    }

    public static MapErrorBinding bind(View rootView) {
        int id;
        missingId: {
            id = IdResources.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            // The root is kept as a plain View, so any container type is accepted here.
            return new MapErrorBinding(rootView, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
