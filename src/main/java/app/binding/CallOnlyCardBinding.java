/*
 * Binds the call-only card layout by finding its card and its product view under a FrameLayout
 * root, and fails at once when either is absent.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.IdResources;
import eu.syrelio.features.maps.order.callonly.CallOnlyView;

/**
 * Binding for the call_only_card layout: the card shown instead of ordering when a product is phone-only.
 */
public final class CallOnlyCardBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final CardView callOnlyCard;
    public final CallOnlyView productView;

    private CallOnlyCardBinding(FrameLayout rootView, CardView callOnlyCard, CallOnlyView productView) {
        this.rootView = rootView;
        this.callOnlyCard = callOnlyCard;
        this.productView = productView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The ids are checked in the order callOnlyCard, then productView; the first null breaks out
     * of the missingId block with id still holding that lookup's id.
     */
    public static CallOnlyCardBinding bind(View rootView) {
        int id;
        missingId: {
            id = IdResources.callOnlyCard;
            CardView callOnlyCard = ViewBindings.findChildViewById(rootView, id);
            if (callOnlyCard == null) break missingId;
            id = IdResources.productView;
            CallOnlyView productView = ViewBindings.findChildViewById(rootView, id);
            if (productView == null) break missingId;
            // The cast throws ClassCastException if the root is not a FrameLayout.
            return new CallOnlyCardBinding((FrameLayout) rootView, callOnlyCard, productView);
        }
        // For example, a missing productView leaves id at IdResources.productView, so the message
        // names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
