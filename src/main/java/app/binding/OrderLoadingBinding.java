/*
 * Gathers the views of a loading screen rooted at a ConstraintLayout: a loading frame, a logo, an
 * icon, a progress bar and four text views. bindViews finds each one below the root in a fixed
 * order and throws a NullPointerException with the resource name of the first that is absent; only
 * after all eight are found is the root cast. inflateViews inflates the layout detached, adds it
 * to the parent on request, and binds the inflated root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.IdResources;
import app.res.LayoutResources;
import eu.syrelio.features.maps.order.ContentLoadingFrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OrderLoadingBinding implements ViewBinding {

    private final ConstraintLayout root;
    public final ContentLoadingFrameLayout loadingFrame;
    public final ImageView logo;
    public final TextView titleText;
    public final ImageView icon;
    public final ProgressBar progressBar;
    public final TextView primaryText;
    public final TextView secondaryText;
    public final TextView footerText;

    private OrderLoadingBinding(
            ConstraintLayout root,
            ContentLoadingFrameLayout loadingFrame,
            ImageView logo,
            TextView titleText,
            ImageView icon,
            ProgressBar progressBar,
            TextView primaryText,
            TextView secondaryText,
            TextView footerText) {
        this.root = root;
        this.loadingFrame = loadingFrame;
        this.logo = logo;
        this.titleText = titleText;
        this.icon = icon;
        this.progressBar = progressBar;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.footerText = footerText;
    }

    public static OrderLoadingBinding bindViews(View root) {
        // Each id assignment precedes its lookup so that id, read on the failure path, names the
        // missing view; for example, if only footerText is absent, the message names
        // orderFooterText.
        int id = IdResources.orderLoadingFrame;

        ContentLoadingFrameLayout loadingFrame = (ContentLoadingFrameLayout) ViewBindings.findChildViewById(root, id);
        if (loadingFrame != null) {

            id = IdResources.orderLogo;

            ImageView logo = (ImageView) ViewBindings.findChildViewById(root, id);
            if (logo != null) {

                id = IdResources.orderTitleText;

                TextView titleText = (TextView) ViewBindings.findChildViewById(root, id);
                if (titleText != null) {

                    id = IdResources.orderIcon;

                    ImageView icon = (ImageView) ViewBindings.findChildViewById(root, id);
                    if (icon != null) {

                        // Uses the shared id progressBar rather than an order-prefixed one;
                        // WebViewBinding2 looks up the same id.
                        id = IdResources.progressBar;

                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(root, id);
                        if (progressBar != null) {

                            id = IdResources.orderPrimaryText;

                            TextView primaryText = (TextView) ViewBindings.findChildViewById(root, id);
                            if (primaryText != null) {

                                id = IdResources.orderSecondaryText;

                                TextView secondaryText = (TextView) ViewBindings.findChildViewById(root, id);
                                if (secondaryText != null) {

                                    id = IdResources.orderFooterText;

                                    TextView footerText = (TextView) ViewBindings.findChildViewById(root, id);
                                    if (footerText != null) {
                                        // The ConstraintLayout cast is deferred until every child
                                        // is found, so a missing child is reported before a wrong
                                        // root type is.
                                        ConstraintLayout rv = (ConstraintLayout) root;
                                        return new OrderLoadingBinding(rv, loadingFrame, logo, titleText, icon, progressBar, primaryText, secondaryText, footerText);
                                    }

                                }

                            }

                        }

                    }

                }

            }

        }
        // Reached from any of the eight failed checks, so no partially filled binding is ever
        // returned.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * parent may be null only when attachToParent is false, since addView is otherwise called on
     * it.
     */
    public static OrderLoadingBinding inflateViews(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflated ConstraintLayout is returned and used as the
        // binding root, while parent can still supply layout parameters.
        View root = layoutInflater.inflate(LayoutResources.orderLoadingLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bindViews(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
