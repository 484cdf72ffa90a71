/*
 * Binds a search UI made of an input field, a clear button, placeholder and empty-state texts, and
 * containers for the bar and its results. The root is held as a plain View. inflate puts the
 * layout straight into a required parent and binds that parent, so the parent becomes the
 * binding's root. bind looks up the six children in a fixed order under whatever root it receives,
 * and throws with the resource name of the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdResources;
import app.res.LayoutResources;

public final class SearchBarBinding implements ViewBinding {
    /**
     * No cast is applied, so any View root is accepted, including the parent that inflate passes
     * in.
     */
    private final View rootView;

    public final LinearLayout searchContainer;
    public final ImageButton clearButton;
    public final TextView placeholderText;
    public final EditText searchInput;
    public final FrameLayout resultsContainer;
    public final TextView emptyText;

    private SearchBarBinding(
            View rootView,
            LinearLayout searchContainer, ImageButton clearButton, TextView placeholderText,
            EditText searchInput, FrameLayout resultsContainer, TextView emptyText) {
        this.rootView = rootView;
        this.searchContainer = searchContainer;
        this.clearButton = clearButton;
        this.placeholderText = placeholderText;
        this.searchInput = searchInput;
        this.resultsContainer = resultsContainer;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchBarBinding bind(@NonNull View rootView) {
        int id;
        // A missing view leaves this block and is reported below.
        missingId: {
            // searchContainer is found through the general container id, the same id
            // MapOrderBinding reads for its ConstraintLayout.
            id = IdResources.container;
            LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
            if (searchContainer == null) break missingId;
            id = IdResources.clearButton;
            ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) break missingId;
            id = IdResources.placeholderText;
            TextView placeholderText = ViewBindings.findChildViewById(rootView, id);
            if (placeholderText == null) break missingId;
            id = IdResources.searchInput;
            EditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) break missingId;
            id = IdResources.resultsContainer;
            FrameLayout resultsContainer = ViewBindings.findChildViewById(rootView, id);
            if (resultsContainer == null) break missingId;
            id = IdResources.emptyText;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) break missingId;

            // rootView is stored as given, so with inflate it is the caller's parent rather than a
            // view created by this class.
            return new SearchBarBinding(rootView,
                    searchContainer, clearButton, placeholderText,
                    searchInput, resultsContainer, emptyText
            );
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SearchBarBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent) {
        // A null parent is rejected before inflation because the layout's views are added directly
        // into parent, and parent is then bound.
        if (parent == null) {
        throw new NullPointerException("parent");
        }
        // With a non-null root, this inflate overload attaches the inflated views to parent; bind
        // then searches parent, including any children it already had.
        inflater.inflate(LayoutResources.searchBar, parent);
        return bind(parent);
    }

}
