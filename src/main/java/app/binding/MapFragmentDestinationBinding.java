/*
 * Binds the destination screen layout: a marker view over the map and an overlay holding an
 * account picker, a greeting, search and skip buttons, a recents list, a footer container and the
 * included call-only card. bind makes thirteen lookups in declaration order under a FrameLayout
 * root, then hands the included card's root to CallOnlyCardBinding.bind, so that nested binding
 * runs its own checks. The resulting object only holds references; it keeps no state and changes
 * no view.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.IdResources;
import eu.syrelio.customviews.imageview.CircleTaxiImageView;
import eu.syrelio.features.maps.order.target.DestinationMarkerView;

/**
 * Binding for the map_fragment_destination layout: the destination pin over the map and the bottom overlay with account, search and recent targets.
 */
public final class MapFragmentDestinationBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final DestinationMarkerView destinationMarkerView;
    public final LinearLayout overlay;
    public final LinearLayout accountPicker;
    public final CircleTaxiImageView avatarView;
    public final TextView nameText;
    public final TextView detailText;
    public final TextView greetingText;
    public final Button searchButton;
    public final Button skipTargetAddressButton;
    public final View skipTargetAddressDivider;
    public final RecyclerView recentsList;
    public final FrameLayout footerContainer;
    /**
     * The nested binding for the included card, built from the view found under the callOnly id
     * rather than from this root.
     */
    public final CallOnlyCardBinding callOnly;

    private MapFragmentDestinationBinding(FrameLayout rootView, DestinationMarkerView destinationMarkerView, LinearLayout overlay, LinearLayout accountPicker, CircleTaxiImageView avatarView, TextView nameText, TextView detailText, TextView greetingText, Button searchButton, Button skipTargetAddressButton, View skipTargetAddressDivider, RecyclerView recentsList, FrameLayout footerContainer, CallOnlyCardBinding callOnly) {
        this.rootView = rootView;
        this.destinationMarkerView = destinationMarkerView;
        this.overlay = overlay;
        this.accountPicker = accountPicker;
        this.avatarView = avatarView;
        this.nameText = nameText;
        this.detailText = detailText;
        this.greetingText = greetingText;
        this.searchButton = searchButton;
        this.skipTargetAddressButton = skipTargetAddressButton;
        this.skipTargetAddressDivider = skipTargetAddressDivider;
        this.recentsList = recentsList;
        this.footerContainer = footerContainer;
        this.callOnly = callOnly;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Each lookup first stores its id, then breaks out of missingId on null, so the exception
     * below always names the first view that was not found; a layout without greetingText fails
     * with that name even if later views are also absent.
     */
    public static MapFragmentDestinationBinding bind(View rootView) {
        int id;
        missingId: {
            id = IdResources.destinationMarkerView;
            DestinationMarkerView destinationMarkerView = ViewBindings.findChildViewById(rootView, id);
            if (destinationMarkerView == null) break missingId;
            id = IdResources.overlay;
            LinearLayout overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) break missingId;
            id = IdResources.accountPicker;
            LinearLayout accountPicker = ViewBindings.findChildViewById(rootView, id);
            if (accountPicker == null) break missingId;
            id = IdResources.avatarView;
            CircleTaxiImageView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) break missingId;
            id = IdResources.nameText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) break missingId;
            id = IdResources.detailText;
            TextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) break missingId;
            id = IdResources.greetingText;
            TextView greetingText = ViewBindings.findChildViewById(rootView, id);
            if (greetingText == null) break missingId;
            id = IdResources.searchButton;
            Button searchButton = ViewBindings.findChildViewById(rootView, id);
            if (searchButton == null) break missingId;
            id = IdResources.skipTargetAddressButton;
            Button skipTargetAddressButton = ViewBindings.findChildViewById(rootView, id);
            if (skipTargetAddressButton == null) break missingId;
            id = IdResources.skipTargetAddressDivider;
            // Looked up as a plain View, so any view type carrying this id passes the check.
            View skipTargetAddressDivider = ViewBindings.findChildViewById(rootView, id);
            if (skipTargetAddressDivider == null) break missingId;
            id = IdResources.recentsList;
            RecyclerView recentsList = ViewBindings.findChildViewById(rootView, id);
            if (recentsList == null) break missingId;
            id = IdResources.footerContainer;
            FrameLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
            if (footerContainer == null) break missingId;
            // The include's root is found by its own id; its type is only checked later, by the
            // cast inside CallOnlyCardBinding.bind.
            id = IdResources.callOnly;
            View callOnlyView = ViewBindings.findChildViewById(rootView, id);
            if (callOnlyView == null) break missingId;
            // Failures in this call come from CallOnlyCardBinding: a missing callOnlyCard or
            // productView throws with that inner id, and an include root that is not a FrameLayout
            // throws ClassCastException, both before this binding is created.
            CallOnlyCardBinding callOnly = CallOnlyCardBinding.bind(callOnlyView);
            // The outer root is cast to FrameLayout; any other root type fails here with
            // ClassCastException.
            return new MapFragmentDestinationBinding((FrameLayout) rootView, destinationMarkerView, overlay, accountPicker, avatarView, nameText, detailText, greetingText, searchButton, skipTargetAddressButton, skipTargetAddressDivider, recentsList, footerContainer, callOnly);
        }
        // This runs only after a break, so id is the missing view's id, and getResourceName turns
        // it into a package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
