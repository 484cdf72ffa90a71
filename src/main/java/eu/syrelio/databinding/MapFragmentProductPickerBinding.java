/*
 * Binds the product sheet layout to typed fields, including two nested bindings for the included
 * callOnly card and drag hint. Unlike the smaller bindings it has only bind, so the caller must
 * already hold the inflated root. bind resolves sixteen children in alphabetical field order,
 * wrapping the two includes with their own bind methods, and builds the binding only when
 * everything is present. The first absent view stops the search with a NullPointerException naming
 * it, and the root must be a CoordinatorLayout.
 */
package eu.syrelio.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.CallOnlyCardBinding;
import eu.syrelio.R;
import eu.syrelio.common.ProgressButton;
import eu.syrelio.features.maps.order.product.ProductPickerView;

/**
 * Binding for map_fragment_product_picker: the product sheet of the order flow.
 */
public final class MapFragmentProductPickerBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ProgressButton actionContinue;
    @NonNull
    public final ImageButton actionPreOrder;
    @NonNull
    public final LinearLayout bottomSheet;
    /**
     * Holds the binding of the included card, not the card's root view; the card's views are
     * reached through this object.
     */
    @NonNull
    public final CallOnlyCardBinding callOnly;
    @NonNull
    public final LinearLayout cardActions;
    @NonNull
    public final FrameLayout content;
    /**
     * Wraps the include found under dragHintContainer; its dragHint field is the TutorialTextView
     * inside it.
     */
    @NonNull
    public final IncludeDragHintBinding dragHintContainer;
    @NonNull
    public final TextView errorInfoMessage;
    @NonNull
    public final ViewStub errorLayout;
    @NonNull
    public final LinearLayout peek;
    @NonNull
    public final View peekDivider;
    @NonNull
    public final RecyclerView productOptions;
    @NonNull
    public final ProductPickerView productPicker;
    @NonNull
    public final LinearLayout productSelection;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final FrameLayout stateLayouts;

    private MapFragmentProductPickerBinding(@NonNull CoordinatorLayout rootView, @NonNull ProgressButton actionContinue,
            @NonNull ImageButton actionPreOrder, @NonNull LinearLayout bottomSheet, @NonNull CallOnlyCardBinding callOnly,
            @NonNull LinearLayout cardActions, @NonNull FrameLayout content, @NonNull IncludeDragHintBinding dragHintContainer,
            @NonNull TextView errorInfoMessage, @NonNull ViewStub errorLayout, @NonNull LinearLayout peek,
            @NonNull View peekDivider, @NonNull RecyclerView productOptions, @NonNull ProductPickerView productPicker,
            @NonNull LinearLayout productSelection, @NonNull ProgressBar progress, @NonNull FrameLayout stateLayouts) {
        this.rootView = rootView;
        this.actionContinue = actionContinue;
        this.actionPreOrder = actionPreOrder;
        this.bottomSheet = bottomSheet;
        this.callOnly = callOnly;
        this.cardActions = cardActions;
        this.content = content;
        this.dragHintContainer = dragHintContainer;
        this.errorInfoMessage = errorInfoMessage;
        this.errorLayout = errorLayout;
        this.peek = peek;
        this.peekDivider = peekDivider;
        this.productOptions = productOptions;
        this.productPicker = productPicker;
        this.productSelection = productSelection;
        this.progress = progress;
        this.stateLayouts = stateLayouts;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MapFragmentProductPickerBinding bind(@NonNull View rootView) {
        int id;
        // After any break, id still holds the ID of the view just looked up, so the message names
        // the first absent view and none after it are checked.
        missingId: {
            id = R.id.actionContinue;
            ProgressButton actionContinue = ViewBindings.findChildViewById(rootView, id);
            if (actionContinue == null) break missingId;
            id = R.id.actionPreOrder;
            ImageButton actionPreOrder = ViewBindings.findChildViewById(rootView, id);
            if (actionPreOrder == null) break missingId;
            id = R.id.bottomSheet;
            LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheet == null) break missingId;
            id = R.id.callOnly;
            View callOnly = ViewBindings.findChildViewById(rootView, id);
            if (callOnly == null) break missingId;
            // Wrapped at once, before the remaining lookups run, so the outer binding keeps the
            // card's binding rather than its bare view.
            CallOnlyCardBinding binding_callOnly = CallOnlyCardBinding.bind(callOnly);
            id = R.id.cardActions;
            LinearLayout cardActions = ViewBindings.findChildViewById(rootView, id);
            if (cardActions == null) break missingId;
            id = R.id.content;
            FrameLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) break missingId;
            id = R.id.dragHintContainer;
            View dragHintContainer = ViewBindings.findChildViewById(rootView, id);
            if (dragHintContainer == null) break missingId;
            // IncludeDragHintBinding.bind looks for dragHint inside the include and throws its own
            // NullPointerException naming dragHint if it is absent, before errorInfoMessage and
            // the later views are checked; the include's root must also be a FrameLayout.
            IncludeDragHintBinding binding_dragHintContainer = IncludeDragHintBinding.bind(dragHintContainer);
            id = R.id.errorInfoMessage;
            TextView errorInfoMessage = ViewBindings.findChildViewById(rootView, id);
            if (errorInfoMessage == null) break missingId;
            id = R.id.errorLayout;
            // The stub is found by its own ID, and an inflated ViewStub removes itself from its
            // parent, so bind has to run while errorLayout is still an uninflated stub or this
            // lookup no longer finds a ViewStub.
            ViewStub errorLayout = ViewBindings.findChildViewById(rootView, id);
            if (errorLayout == null) break missingId;
            id = R.id.peek;
            LinearLayout peek = ViewBindings.findChildViewById(rootView, id);
            if (peek == null) break missingId;
            id = R.id.peekDivider;
            View peekDivider = ViewBindings.findChildViewById(rootView, id);
            if (peekDivider == null) break missingId;
            id = R.id.productOptions;
            RecyclerView productOptions = ViewBindings.findChildViewById(rootView, id);
            if (productOptions == null) break missingId;
            id = R.id.productPicker;
            ProductPickerView productPicker = ViewBindings.findChildViewById(rootView, id);
            if (productPicker == null) break missingId;
            id = R.id.productSelection;
            LinearLayout productSelection = ViewBindings.findChildViewById(rootView, id);
            if (productSelection == null) break missingId;
            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) break missingId;
            id = R.id.stateLayouts;
            FrameLayout stateLayouts = ViewBindings.findChildViewById(rootView, id);
            if (stateLayouts == null) break missingId;
            // Only reached when all sixteen lookups succeeded; the nested bindings, not their root
            // views, go into the constructor.
            return new MapFragmentProductPickerBinding((CoordinatorLayout) rootView, actionContinue, actionPreOrder,
                    bottomSheet, binding_callOnly, cardActions, content, binding_dragHintContainer, errorInfoMessage,
                    errorLayout, peek, peekDivider, productOptions, productPicker, productSelection, progress, stateLayouts);
        }
        // getResourceName gives the package-qualified name, e.g. one ending in id/peekDivider when
        // that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
