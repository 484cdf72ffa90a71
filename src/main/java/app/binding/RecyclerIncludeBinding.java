/*
 * Binds the merge layout that adds one RecyclerView to a caller's container, which then serves as
 * the binding's root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.IdResources;
import app.res.LayoutResources;

/**
 * Binding for the recycler_include merge layout holding one list.
 */
public final class RecyclerIncludeBinding implements ViewBinding {
    private final View rootView;

    public final RecyclerView recyclerView;

    private RecyclerIncludeBinding(View rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates the merge layout into parent, which becomes the root.
     */
    public static RecyclerIncludeBinding inflateInto(LayoutInflater inflater, ViewGroup parent) {
        // Inflates with parent as the root and attaches at once, since a merge layout has no root
        // of its own; a null parent makes the inflater fail.
        inflater.inflate(LayoutResources.recyclerInclude, parent);
        return bind(parent);
    }

    /**
     * Works on any container type because no cast is made; the only failure is a missing
     * recyclerView, which is reported by its resource name.
     */
    public static RecyclerIncludeBinding bind(View rootView) {
        int id;
        missingId: {
            id = IdResources.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) break missingId;
            return new RecyclerIncludeBinding(rootView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
