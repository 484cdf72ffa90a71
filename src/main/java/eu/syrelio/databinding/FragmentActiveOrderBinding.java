/*
 * Binds the active order layout: a CoordinatorLayout root with a processing header, three included
 * layouts, a bottom sheet, its header and background, driver info, start and destination
 * addresses, an options list, a cancel action, and a frame of loading and error states. inflate
 * builds the tree and hands it to bind, which looks up every view in a fixed order, wraps each
 * included layout in its own binding, and throws for the first required view it cannot find. Only
 * topSpacer may be absent, so it is the one nullable field.
 */
package eu.syrelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import eu.syrelio.customviews.order.driverinfo.DriverInfoLayout;
import eu.syrelio.features.maps.OverlayFrameLayout;
import eu.syrelio.features.maps.order.AddressPreviewView;
import eu.syrelio.processinganimation.ProcessingHeaderLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.syrelio.R;

/**
 * Binding for fragment_active_order: the active order on the map with its bottom sheet.
 */
public final class FragmentActiveOrderBinding implements ViewBinding {

    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ProcessingHeaderLayout processingHeader;

    /**
     * Holds the binding that bind builds by passing the view found under driverNotification to
     * IncludeDriverNotificationBinding.bind, not the bare view.
     */
    @NonNull
    public final IncludeDriverNotificationBinding driverNotification;

    /**
     * Built like driverNotification: the view found under this ID is wrapped by
     * IncludeDragHintBinding.bind.
     */
    @NonNull
    public final IncludeDragHintBinding dragHintContainer;

    @NonNull
    public final LinearLayout bottomSheet;

    @NonNull
    public final OverlayFrameLayout headerBackground;

    @NonNull
    public final LinearLayout header;

    /**
     * Also a wrapped included layout, built by IncludeDragIndicatorBinding.bind from the view
     * found under this ID.
     */
    @NonNull
    public final IncludeDragIndicatorBinding dragIndicatorContainer;

    @NonNull
    public final TextView cardTitle;

    @NonNull
    public final DriverInfoLayout driverInfo;

    @NonNull
    public final LinearLayout addressLayout;

    @NonNull
    public final ImageView startIcon;

    @NonNull
    public final AddressPreviewView startAddress;

    /**
     * Typed as plain View, so bind accepts a view of any class under this ID.
     */
    @NonNull
    public final View dots;

    /**
     * Like dots, a plain View that bind accepts whatever its class.
     */
    @NonNull
    public final View separator;

    @NonNull
    public final ImageView destinationIcon;

    @NonNull
    public final AddressPreviewView destinationAddress;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final RecyclerView optionsList;

    @NonNull
    public final LinearLayout cardActions;

    @NonNull
    public final View actionCancelDivider;

    @NonNull
    public final Button actionCancel;

    @NonNull
    public final FrameLayout stateLayouts;

    @NonNull
    public final ProgressBar progress;

    /**
     * Holds the ViewStub itself, not the layout it inflates. Inflating a stub removes it from the
     * hierarchy, so after that this field still points to the detached stub.
     */
    @NonNull
    public final ViewStub errorLayout;

    /**
     * Nullable because bind never requires it; callers must check for null before use.
     */
    @Nullable
    public final View topSpacer;

    private FragmentActiveOrderBinding(@NonNull CoordinatorLayout rootView, @NonNull ProcessingHeaderLayout processingHeader, @NonNull IncludeDriverNotificationBinding driverNotification, @NonNull IncludeDragHintBinding dragHintContainer, @NonNull LinearLayout bottomSheet, @NonNull OverlayFrameLayout headerBackground, @NonNull LinearLayout header, @NonNull IncludeDragIndicatorBinding dragIndicatorContainer, @NonNull TextView cardTitle, @NonNull DriverInfoLayout driverInfo, @NonNull LinearLayout addressLayout, @NonNull ImageView startIcon, @NonNull AddressPreviewView startAddress, @NonNull View dots, @NonNull View separator, @NonNull ImageView destinationIcon, @NonNull AddressPreviewView destinationAddress, @NonNull LinearLayout content, @NonNull RecyclerView optionsList, @NonNull LinearLayout cardActions, @NonNull View actionCancelDivider, @NonNull Button actionCancel, @NonNull FrameLayout stateLayouts, @NonNull ProgressBar progress, @NonNull ViewStub errorLayout, @Nullable View topSpacer) {
        this.rootView = rootView;
        this.processingHeader = processingHeader;
        this.driverNotification = driverNotification;
        this.dragHintContainer = dragHintContainer;
        this.bottomSheet = bottomSheet;
        this.headerBackground = headerBackground;
        this.header = header;
        this.dragIndicatorContainer = dragIndicatorContainer;
        this.cardTitle = cardTitle;
        this.driverInfo = driverInfo;
        this.addressLayout = addressLayout;
        this.startIcon = startIcon;
        this.startAddress = startAddress;
        this.dots = dots;
        this.separator = separator;
        this.destinationIcon = destinationIcon;
        this.destinationAddress = destinationAddress;
        this.content = content;
        this.optionsList = optionsList;
        this.cardActions = cardActions;
        this.actionCancelDivider = actionCancelDivider;
        this.actionCancel = actionCancel;
        this.stateLayouts = stateLayouts;
        this.progress = progress;
        this.errorLayout = errorLayout;
        this.topSpacer = topSpacer;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        // The same object that bind cast to CoordinatorLayout: the tree the inflater created, or
        // the view the caller passed to bind.
        return rootView;
    }

    @NonNull
    public static FragmentActiveOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here so the parent only supplies layout params; the root is added below
        // when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_active_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentActiveOrderBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress; after a break it names the missing view, so it
        // is set before every lookup.
        int id;
        missingId: {
            // Lookups run in this order, so when several views are missing only the first one here
            // is reported.
            id = R.id.processingHeader;
            ProcessingHeaderLayout processingHeader = ViewBindings.findChildViewById(rootView, id);
            if (processingHeader == null) {
                break missingId;
            }

            id = R.id.driverNotification;
            // The included layout's root is looked up as a plain View under the include's ID, and
            // only then handed to the include's own binding class.
            View driverNotificationView = ViewBindings.findChildViewById(rootView, id);
            if (driverNotificationView == null) {
                break missingId;
            }
            IncludeDriverNotificationBinding driverNotification = IncludeDriverNotificationBinding.bind(driverNotificationView);

            id = R.id.dragHintContainer;
            // Same two steps as driverNotification: find the included root, then bind it with
            // IncludeDragHintBinding.
            View dragHintContainerView = ViewBindings.findChildViewById(rootView, id);
            if (dragHintContainerView == null) {
                break missingId;
            }
            IncludeDragHintBinding dragHintContainer = IncludeDragHintBinding.bind(dragHintContainerView);

            id = R.id.bottomSheet;
            LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheet == null) {
                break missingId;
            }

            id = R.id.headerBackground;
            // The generic lookup casts to the local variable's type, so a view of another class
            // under this ID throws ClassCastException here instead of reaching the missing-ID
            // path.
            OverlayFrameLayout headerBackground = ViewBindings.findChildViewById(rootView, id);
            if (headerBackground == null) {
                break missingId;
            }

            id = R.id.header;
            LinearLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.dragIndicatorContainer;
            // Same two steps again: find the included root, then bind it with
            // IncludeDragIndicatorBinding.
            View dragIndicatorContainerView = ViewBindings.findChildViewById(rootView, id);
            if (dragIndicatorContainerView == null) {
                break missingId;
            }
            IncludeDragIndicatorBinding dragIndicatorContainer = IncludeDragIndicatorBinding.bind(dragIndicatorContainerView);

            id = R.id.cardTitle;
            TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
            if (cardTitle == null) {
                break missingId;
            }

            id = R.id.driverInfo;
            // Custom view type: as with headerBackground, a view of another class under this ID
            // fails at this assignment.
            DriverInfoLayout driverInfo = ViewBindings.findChildViewById(rootView, id);
            if (driverInfo == null) {
                break missingId;
            }

            id = R.id.addressLayout;
            LinearLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
            if (addressLayout == null) {
                break missingId;
            }

            id = R.id.startIcon;
            ImageView startIcon = ViewBindings.findChildViewById(rootView, id);
            if (startIcon == null) {
                break missingId;
            }

            id = R.id.startAddress;
            // The start and destination addresses use the same AddressPreviewView class under two
            // different IDs.
            AddressPreviewView startAddress = ViewBindings.findChildViewById(rootView, id);
            if (startAddress == null) {
                break missingId;
            }

            id = R.id.dots;
            View dots = ViewBindings.findChildViewById(rootView, id);
            if (dots == null) {
                break missingId;
            }

            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.destinationIcon;
            ImageView destinationIcon = ViewBindings.findChildViewById(rootView, id);
            if (destinationIcon == null) {
                break missingId;
            }

            id = R.id.destinationAddress;
            AddressPreviewView destinationAddress = ViewBindings.findChildViewById(rootView, id);
            if (destinationAddress == null) {
                break missingId;
            }

            id = R.id.content;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.optionsList;
            RecyclerView optionsList = ViewBindings.findChildViewById(rootView, id);
            if (optionsList == null) {
                break missingId;
            }

            id = R.id.cardActions;
            LinearLayout cardActions = ViewBindings.findChildViewById(rootView, id);
            if (cardActions == null) {
                break missingId;
            }

            id = R.id.actionCancelDivider;
            View actionCancelDivider = ViewBindings.findChildViewById(rootView, id);
            if (actionCancelDivider == null) {
                break missingId;
            }

            id = R.id.actionCancel;
            Button actionCancel = ViewBindings.findChildViewById(rootView, id);
            if (actionCancel == null) {
                break missingId;
            }

            id = R.id.stateLayouts;
            FrameLayout stateLayouts = ViewBindings.findChildViewById(rootView, id);
            if (stateLayouts == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.errorLayout;
            // Typed as ViewStub, so any view found under this ID must still be the stub or the
            // assignment throws ClassCastException.
            ViewStub errorLayout = ViewBindings.findChildViewById(rootView, id);
            if (errorLayout == null) {
                break missingId;
            }

            // Looked up without setting id and without a null check, so its absence never reaches
            // the exception path and the field simply stays null.
            View topSpacer = ViewBindings.findChildViewById(rootView, R.id.topSpacer);

            // The root must be a CoordinatorLayout; every other argument except topSpacer is known
            // non-null here, because any failed lookup would already have left the block.
            return new FragmentActiveOrderBinding((CoordinatorLayout) rootView, processingHeader, driverNotification, dragHintContainer, bottomSheet, headerBackground, header, dragIndicatorContainer, cardTitle, driverInfo, addressLayout, startIcon, startAddress, dots, separator, destinationIcon, destinationAddress, content, optionsList, cardActions, actionCancelDivider, actionCancel, stateLayouts, progress, errorLayout, topSpacer);
        }
        // Reached only by a break; getResourceName turns the numeric ID in id into the readable
        // name shown in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
