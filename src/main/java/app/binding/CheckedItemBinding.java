/*
 * Binds a checked row whose FrameLayout root holds a CheckedTextView under the platform id
 * android.R.id.text1.
 */
package app.binding;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the checked_item layout: a row with one CheckedTextView.
 */
public final class CheckedItemBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final CheckedTextView text1;

    private CheckedItemBinding(FrameLayout rootView, CheckedTextView text1) {
        this.rootView = rootView;
        this.text1 = text1;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * This looks up the platform id, not one from IdResources; when the view is absent, the break
     * leaves id at android.R.id.text1, so the message names it.
     */
    public static CheckedItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = android.R.id.text1;
            CheckedTextView text1 = ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) break missingId;
            // The root must be a FrameLayout, or the cast throws ClassCastException.
            return new CheckedItemBinding((FrameLayout) rootView, text1);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
