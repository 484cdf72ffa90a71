/*
 * Binds the order layout: a FrameLayout root with a nested content frame and a
 * ContentBlockingOverlay, both required. inflate creates the tree and bind finds the two views by
 * ID.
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
import eu.syrelio.common.ContentBlockingOverlay;

/**
 * Binding for fragment_order: the order steps' container over the map, with the overlay that blocks the map while a sheet is open.
 */
public final class FragmentOrderBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout nestedContent;

    @NonNull
    public final ContentBlockingOverlay blockingOverlay;

    private FragmentOrderBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout nestedContent, @NonNull ContentBlockingOverlay blockingOverlay) {
        this.rootView = rootView;
        this.nestedContent = nestedContent;
        this.blockingOverlay = blockingOverlay;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the parent only supplies layout params; the root is added below when
        // attachToParent is true, and that case needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOrderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // nestedContent is checked first, so if both views are missing the exception names
            // nestedContent.
            id = R.id.nestedContent;
            FrameLayout nestedContent = ViewBindings.findChildViewById(rootView, id);
            if (nestedContent == null) {
                break missingId;
            }

            id = R.id.blockingOverlay;
            // Typed as ContentBlockingOverlay, so a view of another class under this ID throws
            // ClassCastException here instead of breaking to the missing-ID path.
            ContentBlockingOverlay blockingOverlay = ViewBindings.findChildViewById(rootView, id);
            if (blockingOverlay == null) {
                break missingId;
            }

            // Requires a FrameLayout root for the cast.
            return new FragmentOrderBinding((FrameLayout) rootView, nestedContent, blockingOverlay);
        }
        // Reached only by a break; the message carries the resource name of the ID that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
