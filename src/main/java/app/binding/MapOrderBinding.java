/*
 * Binds a map order screen rooted in a FrameLayout and exposes twenty-seven typed references:
 * plain views, custom views and three nested bindings for included layouts. bind walks the ids in
 * one fixed order and reassigns a shared id before each lookup. The first null lookup leaves the
 * labeled block, and the method throws a NullPointerException carrying that id's resource name.
 * Included layouts are found as plain Views and passed to their own binding's bind, so the outer
 * object holds the nested binding objects rather than the include roots. The constructor is
 * private, so bind is the only way to get an instance.
 */
package app.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.syrelio.common.ContentBlockingOverlay;
import eu.syrelio.customviews.Divider;
import eu.syrelio.customviews.order.driverinfo.DriverInfoLayout;
import eu.syrelio.features.maps.OverlayFrameLayout;
import eu.syrelio.features.maps.order.AddressPreviewView;
import eu.syrelio.processinganimation.ProcessingHeaderLayout;

import app.res.IdResources;

public final class MapOrderBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final TextView titleText;
    /**
     * This Divider comes from the divider id; footerDivider is a second Divider with its own id,
     * so the two are told apart only by id.
     */
    public final Divider divider;
    /**
     * Filled from the general container id, which SearchBarBinding also reads for its
     * LinearLayout, so the field name does not match the id.
     */
    public final ConstraintLayout constraintContainer;
    public final LinearLayout bottomPanel;
    public final FrameLayout headerContainer;
    public final TextView subtitleText;
    public final CoordinatorLayout coordinator;
    public final LinearLayout infoPanel;
    /**
     * addressPreview and destinationPreview share the AddressPreviewView type and differ only in
     * the ids they are read from.
     */
    public final AddressPreviewView addressPreview;
    public final ImageView mapMarker;
    public final ContentBlockingOverlay blockingOverlay;
    public final ImageView closeIcon;
    /**
     * If the stub is later inflated, ViewStub removes itself from its parent, so this field keeps
     * pointing at the detached stub rather than at the inflated content.
     */
    public final ViewStub stub;
    public final FrameLayout mapContainer;
    /**
     * These three fields are nested bindings built from the include roots; views inside each
     * include are reached through them, not through this class.
     */
    public final SimpleViewBinding includeBottomSheet;
    public final TutorialTextBinding includeDetail;
    public final ConstraintBarrierBinding includeRating;
    public final RecyclerView recyclerView;
    public final OverlayFrameLayout overlayLayout;
    public final FrameLayout sheetContainer;
    public final ProcessingHeaderLayout processingHeader;
    public final ProgressBar progressBar;
    public final Divider footerDivider;
    public final AddressPreviewView destinationPreview;
    public final ImageView pinIcon;
    public final FrameLayout fragmentContainer;
    public final DriverInfoLayout driverInfo;

    private MapOrderBinding(
            FrameLayout rootView,
            TextView titleText, Divider divider, ConstraintLayout constraintContainer,
            LinearLayout bottomPanel, FrameLayout headerContainer, TextView subtitleText,
            CoordinatorLayout coordinator, LinearLayout infoPanel, AddressPreviewView addressPreview,
            ImageView mapMarker, ContentBlockingOverlay blockingOverlay, ImageView closeIcon,
            ViewStub stub, FrameLayout mapContainer, SimpleViewBinding includeBottomSheet,
            TutorialTextBinding includeDetail, ConstraintBarrierBinding includeRating, RecyclerView recyclerView,
            OverlayFrameLayout overlayLayout, FrameLayout sheetContainer, ProcessingHeaderLayout processingHeader,
            ProgressBar progressBar, Divider footerDivider, AddressPreviewView destinationPreview,
            ImageView pinIcon, FrameLayout fragmentContainer, DriverInfoLayout driverInfo) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.divider = divider;
        this.constraintContainer = constraintContainer;
        this.bottomPanel = bottomPanel;
        this.headerContainer = headerContainer;
        this.subtitleText = subtitleText;
        this.coordinator = coordinator;
        this.infoPanel = infoPanel;
        this.addressPreview = addressPreview;
        this.mapMarker = mapMarker;
        this.blockingOverlay = blockingOverlay;
        this.closeIcon = closeIcon;
        this.stub = stub;
        this.mapContainer = mapContainer;
        this.includeBottomSheet = includeBottomSheet;
        this.includeDetail = includeDetail;
        this.includeRating = includeRating;
        this.recyclerView = recyclerView;
        this.overlayLayout = overlayLayout;
        this.sheetContainer = sheetContainer;
        this.processingHeader = processingHeader;
        this.progressBar = progressBar;
        this.footerDivider = footerDivider;
        this.destinationPreview = destinationPreview;
        this.pinIcon = pinIcon;
        this.fragmentContainer = fragmentContainer;
        this.driverInfo = driverInfo;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MapOrderBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress so the error path below can name it; it is
        // assigned before every findChildViewById call.
        int id;
        // A missing view leaves this block and is reported below.
        missingId: {
            // Order decides only which absent view is reported: with both titleText and divider
            // absent, only titleText is named, because the search stops at the first failure.
            id = IdResources.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) break missingId;
            id = IdResources.divider;
            Divider divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) break missingId;
            id = IdResources.container;
            ConstraintLayout constraintContainer = ViewBindings.findChildViewById(rootView, id);
            if (constraintContainer == null) break missingId;
            id = IdResources.bottomPanel;
            LinearLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
            if (bottomPanel == null) break missingId;
            id = IdResources.headerContainer;
            FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
            if (headerContainer == null) break missingId;
            id = IdResources.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) break missingId;
            id = IdResources.coordinator;
            CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
            if (coordinator == null) break missingId;
            id = IdResources.infoPanel;
            LinearLayout infoPanel = ViewBindings.findChildViewById(rootView, id);
            if (infoPanel == null) break missingId;
            id = IdResources.addressPreview;
            AddressPreviewView addressPreview = ViewBindings.findChildViewById(rootView, id);
            if (addressPreview == null) break missingId;
            id = IdResources.mapMarker;
            ImageView mapMarker = ViewBindings.findChildViewById(rootView, id);
            if (mapMarker == null) break missingId;
            id = IdResources.blockingOverlay;
            ContentBlockingOverlay blockingOverlay = ViewBindings.findChildViewById(rootView, id);
            if (blockingOverlay == null) break missingId;
            id = IdResources.closeIcon;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) break missingId;
            id = IdResources.stub;
            ViewStub stub = ViewBindings.findChildViewById(rootView, id);
            if (stub == null) break missingId;
            id = IdResources.mapContainer;
            FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
            if (mapContainer == null) break missingId;
            id = IdResources.includeBottomSheet;
            // The include is located as a plain View because only its root id is used here; its
            // contents are resolved by the nested bind on the next line.
            View includeBottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (includeBottomSheet == null) break missingId;
            // The nested bind runs as soon as the include is found. Anything it throws propagates
            // straight out of this method instead of reaching the report below, and the later
            // lookups are not attempted.
            SimpleViewBinding bindingBottomSheet = SimpleViewBinding.bind(includeBottomSheet);
            id = IdResources.includeDetail;
            View includeDetail = ViewBindings.findChildViewById(rootView, id);
            if (includeDetail == null) break missingId;
            // Same pattern as the bottom sheet include: the nested bind runs before the remaining
            // ids are checked.
            TutorialTextBinding bindingDetail = TutorialTextBinding.bind(includeDetail);
            id = IdResources.includeRating;
            View includeRating = ViewBindings.findChildViewById(rootView, id);
            if (includeRating == null) break missingId;
            // Third and last nested binding; after it, lookups return to plain views.
            ConstraintBarrierBinding bindingRating = ConstraintBarrierBinding.bind(includeRating);
            id = IdResources.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) break missingId;
            id = IdResources.overlayLayout;
            OverlayFrameLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
            if (overlayLayout == null) break missingId;
            id = IdResources.sheetContainer;
            FrameLayout sheetContainer = ViewBindings.findChildViewById(rootView, id);
            if (sheetContainer == null) break missingId;
            id = IdResources.processingHeader;
            ProcessingHeaderLayout processingHeader = ViewBindings.findChildViewById(rootView, id);
            if (processingHeader == null) break missingId;
            // The progressBar id is also the one ProgressTextBinding reads for its loadingBar
            // field.
            id = IdResources.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) break missingId;
            id = IdResources.footerDivider;
            Divider footerDivider = ViewBindings.findChildViewById(rootView, id);
            if (footerDivider == null) break missingId;
            id = IdResources.destinationPreview;
            AddressPreviewView destinationPreview = ViewBindings.findChildViewById(rootView, id);
            if (destinationPreview == null) break missingId;
            id = IdResources.pinIcon;
            ImageView pinIcon = ViewBindings.findChildViewById(rootView, id);
            if (pinIcon == null) break missingId;
            id = IdResources.fragmentContainer;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) break missingId;
            id = IdResources.driverInfo;
            DriverInfoLayout driverInfo = ViewBindings.findChildViewById(rootView, id);
            if (driverInfo == null) break missingId;

            // Reached only when all twenty-seven lookups succeed. The root is then cast to
            // FrameLayout, which throws ClassCastException for any other root type.
            return new MapOrderBinding((FrameLayout) rootView,
                    titleText, divider, constraintContainer,
                    bottomPanel, headerContainer, subtitleText,
                    coordinator, infoPanel, addressPreview,
                    mapMarker, blockingOverlay, closeIcon,
                    stub, mapContainer, bindingBottomSheet,
                    bindingDetail, bindingRating, recyclerView,
                    overlayLayout, sheetContainer, processingHeader,
                    progressBar, footerDivider, destinationPreview,
                    pinIcon, fragmentContainer, driverInfo
            );
        }

        // getResourceName gives the package-qualified entry name, so a screen lacking, say, the
        // pin icon reports the full name of IdResources.pinIcon in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
