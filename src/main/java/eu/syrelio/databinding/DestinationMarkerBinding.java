/*
 * Binds the destination marker layout, keeping its FrameLayout root and the arrival time TextView;
 * inflate creates the tree and leaves the lookup to bind.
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

/**
 * Binding for marker_destination: the destination marker over the order's route: the address and the time of arrival.
 */
public final class DestinationMarkerBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView timeOfArrival;

    private DestinationMarkerBinding(@NonNull FrameLayout rootView, @NonNull TextView timeOfArrival) {
        this.rootView = rootView;
        this.timeOfArrival = timeOfArrival;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DestinationMarkerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When a parent is given, it only supplies layout params here; the view is added to it
        // below when attachToParent is true, and that case requires parent to be non-null.
        View root = inflater.inflate(R.layout.marker_destination, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DestinationMarkerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.timeOfArrival;
            TextView timeOfArrival = ViewBindings.findChildViewById(rootView, id);
            if (timeOfArrival == null) {
                break missingId;
            }

            // The root is cast to FrameLayout, so bind throws ClassCastException for a root of
            // another type.
            return new DestinationMarkerBinding((FrameLayout) rootView, timeOfArrival);
        }
        // Reached only through the break, when timeOfArrival is missing; the exception names its
        // resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
