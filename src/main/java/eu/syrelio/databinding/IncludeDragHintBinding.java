/*
 * Turns the include_drag_hint layout into a typed handle: inflate builds the view tree and passes
 * its root to bind, which finds the TutorialTextView dragHint under the root and wraps both in a
 * binding. The binding is only ever built through these two factories, since the constructor is
 * private. If dragHint is absent, bind throws a NullPointerException naming that ID; if the root
 * is not a FrameLayout, the cast in bind fails instead.
 */
package eu.syrelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import eu.syrelio.features.TutorialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.syrelio.R;

/**
 * Binding for include_drag_hint: the swipe hint above the active order sheet.
 */
public final class IncludeDragHintBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TutorialTextView dragHint;

    private IncludeDragHintBinding(@NonNull FrameLayout rootView, @NonNull TutorialTextView dragHint) {
        this.rootView = rootView;
        this.dragHint = dragHint;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeDragHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view, while parent still supplies
        // layout params; the flag then decides attachment, so attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.include_drag_hint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeDragHintBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.dragHint;
            TutorialTextView dragHint = ViewBindings.findChildViewById(rootView, id);
            if (dragHint == null) {
                break missingId;
            }

            return new IncludeDragHintBinding((FrameLayout) rootView, dragHint);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
