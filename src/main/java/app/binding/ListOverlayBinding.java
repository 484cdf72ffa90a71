/*
 * Builds and binds the list overlay layout: inflate creates the view tree, and bind then resolves
 * a list, a button, two side frames and a centre layout below a FrameLayout root. All five views
 * are required. bind stops at the first absent one and throws an exception naming it, so a layout
 * edit that drops or retypes a view shows up at bind time rather than later at use.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.IdResources;
import app.res.LayoutResources;

/**
 * Binding for the list_overlay layout: a list with loading, error and empty frames over it.
 */
public final class ListOverlayBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final RecyclerView recyclerView;
    public final Button button;
    public final FrameLayout leftFrame;
    public final FrameLayout rightFrame;
    public final LinearLayout centerLayout;

    private ListOverlayBinding(FrameLayout rootView, RecyclerView recyclerView, Button button, FrameLayout leftFrame, FrameLayout rightFrame, LinearLayout centerLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.button = button;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.centerLayout = centerLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToRoot false, so parent supplies layout params without the view being
     * added, then adds the view only when asked; parent must be non-null if attachToParent is
     * true.
     */
    public static ListOverlayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutResources.listOverlay, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ListOverlayBinding bind(View rootView) {
        int id;
        missingId: {
            // The lookups run in field order; if both button and leftFrame were absent, only
            // button is reported, because the block breaks at the first null.
            id = IdResources.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) break missingId;
            id = IdResources.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) break missingId;
            id = IdResources.leftFrame;
            FrameLayout leftFrame = ViewBindings.findChildViewById(rootView, id);
            if (leftFrame == null) break missingId;
            id = IdResources.rightFrame;
            FrameLayout rightFrame = ViewBindings.findChildViewById(rootView, id);
            if (rightFrame == null) break missingId;
            id = IdResources.centerLayout;
            LinearLayout centerLayout = ViewBindings.findChildViewById(rootView, id);
            if (centerLayout == null) break missingId;
            // Throws ClassCastException if the inflated root is not a FrameLayout.
            return new ListOverlayBinding((FrameLayout) rootView, recyclerView, button, leftFrame, rightFrame, centerLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
