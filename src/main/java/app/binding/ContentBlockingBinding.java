/*
 * Binds a FrameLayout-rooted layout by looking up an overlay view and a content container beneath
 * the root, failing fast if either is absent. Callers pass an already-inflated view, since no
 * inflation happens here.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import app.res.IdResources;
import eu.syrelio.common.ContentBlockingOverlay;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContentBlockingBinding implements ViewBinding {

    private final FrameLayout root;
    public final ContentBlockingOverlay overlay;
    public final FrameLayout container;

    private ContentBlockingBinding(
            FrameLayout root,
            ContentBlockingOverlay overlay,
            FrameLayout container) {
        this.root = root;
        this.overlay = overlay;
        this.container = container;
    }

    public static ContentBlockingBinding bindViews(View root) {
        // id is reassigned before each lookup so that, on failure, it still names the view that
        // was missing.
        int id = IdResources.contentBlockingOverlay;

        ContentBlockingOverlay overlay = (ContentBlockingOverlay) ViewBindings.findChildViewById(root, id);
        if (overlay != null) {

            id = IdResources.contentContainer;

            FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(root, id);
            if (container != null) {
                // The cast throws ClassCastException if root is not a FrameLayout, and it only
                // runs after both children were found.
                FrameLayout rv = (FrameLayout) root;
                return new ContentBlockingBinding(rv, overlay, container);
            }

        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
