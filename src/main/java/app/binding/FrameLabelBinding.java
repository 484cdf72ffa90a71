/*
 * Binds a FrameLayout root to a single label TextView, throwing a NullPointerException that names
 * the label's id if the label is absent.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdResources;

public final class FrameLabelBinding implements ViewBinding {
    public final TextView labelView;

    private final FrameLayout rootView;

    private FrameLabelBinding(FrameLayout rootView, TextView labelView) {
        this.rootView = rootView;
        this.labelView = labelView;
    }

    /**
     * No inflate method exists, so the view must already be inflated; a root that is not a
     * FrameLayout fails the cast with ClassCastException.
     */
    public static FrameLabelBinding bind(View view) {
        int id = IdResources.frameLabel;
        TextView labelView = (TextView) ViewBindings.findChildViewById(view, id);
        if (labelView != null)
            return new FrameLabelBinding((FrameLayout) view, labelView);
        String resourceName = view.getResources().getResourceName(id);
        String message = "Missing required view with ID: ".concat(resourceName);
        throw new NullPointerException(message);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
