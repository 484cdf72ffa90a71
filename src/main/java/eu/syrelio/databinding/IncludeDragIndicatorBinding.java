/*
 * Binds the include_drag_indicator layout: inflate creates the tree from the layout and optionally
 * adds it to a parent, then bind finds the dragIndicator view below the FrameLayout root and
 * stores both. getRoot returns that same root, so callers add or remove the whole indicator
 * through it.
 */
package eu.syrelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.syrelio.R;

/**
 * Binding for include_drag_indicator: the handle on top of a bottom sheet.
 */
public final class IncludeDragIndicatorBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View dragIndicator;

    private IncludeDragIndicatorBinding(@NonNull FrameLayout rootView, @NonNull View dragIndicator) {
        this.rootView = rootView;
        this.dragIndicator = dragIndicator;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeDragIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.include_drag_indicator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeDragIndicatorBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block turns a failed lookup into a jump past the constructor call, with id
        // still set to the lookup that failed, so the error names the absent view, e.g. one ending
        // in id/dragIndicator.
        missingId: {
            id = R.id.dragIndicator;
            View dragIndicator = ViewBindings.findChildViewById(rootView, id);
            if (dragIndicator == null) {
                break missingId;
            }

            return new IncludeDragIndicatorBinding((FrameLayout) rootView, dragIndicator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
