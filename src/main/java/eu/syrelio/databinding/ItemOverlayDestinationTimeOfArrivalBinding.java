/*
 * Binds item_overlay_destination_time_of_arrival: a FrameLayout root holding a
 * ContentLoadingFrameLayout loadingFrame and the timeOfArrival text. inflate builds the tree and
 * hands the root to bind, which looks up loadingFrame first and timeOfArrival second. Only when
 * both are found is the binding constructed; otherwise bind throws a NullPointerException naming
 * the first one absent.
 */
package eu.syrelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.syrelio.R;
import eu.syrelio.features.maps.order.ContentLoadingFrameLayout;

/**
 * Binding for item_overlay_destination_time_of_arrival: the arrival-time label at the destination on the map.
 */
public final class ItemOverlayDestinationTimeOfArrivalBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ContentLoadingFrameLayout loadingFrame;

    @NonNull
    public final TextView timeOfArrival;

    private ItemOverlayDestinationTimeOfArrivalBinding(@NonNull FrameLayout rootView, @NonNull ContentLoadingFrameLayout loadingFrame,
            @NonNull TextView timeOfArrival) {
        this.rootView = rootView;
        this.loadingFrame = loadingFrame;
        this.timeOfArrival = timeOfArrival;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOverlayDestinationTimeOfArrivalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches here, parent only lends layout params; attachToParent true
        // adds the root afterwards and so needs a non-null parent.
        View root = inflater.inflate(R.layout.item_overlay_destination_time_of_arrival, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOverlayDestinationTimeOfArrivalBinding bind(@NonNull View rootView) {
        int id;
        // A null from either lookup breaks out of the block with id holding that view's ID, e.g. a
        // missing timeOfArrival yields a message ending in id/timeOfArrival.
        missingId: {
            id = R.id.loadingFrame;
            ContentLoadingFrameLayout loadingFrame = ViewBindings.findChildViewById(rootView, id);
            if (loadingFrame == null) {
                break missingId;
            }
            id = R.id.timeOfArrival;
            TextView timeOfArrival = ViewBindings.findChildViewById(rootView, id);
            if (timeOfArrival == null) {
                break missingId;
            }
            // Reached only after both lookups succeeded; the cast then requires a FrameLayout
            // root.
            return new ItemOverlayDestinationTimeOfArrivalBinding((FrameLayout) rootView, loadingFrame, timeOfArrival);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
