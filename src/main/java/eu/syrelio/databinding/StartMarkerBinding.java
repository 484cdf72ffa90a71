/*
 * Binds the marker_start layout: a FrameLayout root with a duration row and two texts,
 * firstDetailText and timeOfArrival. inflate builds the tree and hands its root to bind, which
 * finds the three views in that order and builds the binding once all exist. A missing view ends
 * bind with a NullPointerException naming its ID.
 */
package eu.syrelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.syrelio.R;

/**
 * Binding for marker_start: the pickup marker over the order's route: the address, and the minutes until or the time of departure.
 */
public final class StartMarkerBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout duration;

    @NonNull
    public final TextView firstDetailText;

    @NonNull
    public final TextView timeOfArrival;

    private StartMarkerBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout duration, @NonNull TextView firstDetailText, @NonNull TextView timeOfArrival) {
        this.rootView = rootView;
        this.duration = duration;
        this.firstDetailText = firstDetailText;
        this.timeOfArrival = timeOfArrival;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StartMarkerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is marker_start although the class is StartMarkerBinding; inflating
        // unattached lets parent supply layout params, and a true flag requires a non-null parent.
        View root = inflater.inflate(R.layout.marker_start, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StartMarkerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // On a null lookup, id still holds that view's ID; e.g. with duration present but
            // firstDetailText missing, the message ends in id/firstDetailText and timeOfArrival is
            // not checked.
            id = R.id.duration;
            LinearLayout duration = ViewBindings.findChildViewById(rootView, id);
            if (duration == null) {
                break missingId;
            }

            id = R.id.firstDetailText;
            TextView firstDetailText = ViewBindings.findChildViewById(rootView, id);
            if (firstDetailText == null) {
                break missingId;
            }

            id = R.id.timeOfArrival;
            TextView timeOfArrival = ViewBindings.findChildViewById(rootView, id);
            if (timeOfArrival == null) {
                break missingId;
            }

            // The FrameLayout cast comes after all three lookups, so only a fully matched layout
            // reaches it.
            return new StartMarkerBinding((FrameLayout) rootView, duration, firstDetailText, timeOfArrival);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
