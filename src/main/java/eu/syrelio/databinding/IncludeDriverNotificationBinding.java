/*
 * Binds include_driver_notification, whose FrameLayout root holds a notification row with two
 * images, an overlap view, a favorite icon and a message text. inflate creates the tree and calls
 * bind, which resolves all six views in a fixed order and only constructs the binding once every
 * lookup has succeeded. The first view it cannot find stops the search and is named in a
 * NullPointerException; views after it are never looked up.
 */
package eu.syrelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.syrelio.R;

/**
 * Binding for include_driver_notification: driver pictures and the message shown over the map.
 */
public final class IncludeDriverNotificationBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout notificationLayout;

    @NonNull
    public final ImageView image1;

    @NonNull
    public final ImageView image2;

    @NonNull
    public final View overlap;

    @NonNull
    public final ImageView favoriteIcon;

    @NonNull
    public final TextView notificationMessage;

    private IncludeDriverNotificationBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout notificationLayout, @NonNull ImageView image1, @NonNull ImageView image2, @NonNull View overlap, @NonNull ImageView favoriteIcon, @NonNull TextView notificationMessage) {
        this.rootView = rootView;
        this.notificationLayout = notificationLayout;
        this.image1 = image1;
        this.image2 = image2;
        this.overlap = overlap;
        this.favoriteIcon = favoriteIcon;
        this.notificationMessage = notificationMessage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeDriverNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach the view itself; addView runs only for attachToParent true,
        // which therefore requires a non-null parent.
        View root = inflater.inflate(R.layout.include_driver_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeDriverNotificationBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so after a break it holds the view that was absent.
        // Example: with image2 and overlap both missing, notificationLayout and image1 are found,
        // the image2 lookup returns null, and the message names image2 while overlap is never
        // checked.
        missingId: {
            id = R.id.notificationLayout;
            LinearLayout notificationLayout = ViewBindings.findChildViewById(rootView, id);
            if (notificationLayout == null) {
                break missingId;
            }

            id = R.id.image1;
            ImageView image1 = ViewBindings.findChildViewById(rootView, id);
            if (image1 == null) {
                break missingId;
            }

            id = R.id.image2;
            ImageView image2 = ViewBindings.findChildViewById(rootView, id);
            if (image2 == null) {
                break missingId;
            }

            id = R.id.overlap;
            View overlap = ViewBindings.findChildViewById(rootView, id);
            if (overlap == null) {
                break missingId;
            }

            id = R.id.favoriteIcon;
            ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
            if (favoriteIcon == null) {
                break missingId;
            }

            id = R.id.notificationMessage;
            TextView notificationMessage = ViewBindings.findChildViewById(rootView, id);
            if (notificationMessage == null) {
                break missingId;
            }

            // The root cast happens last, so a wrongly typed root fails with ClassCastException
            // only after all six children were found.
            return new IncludeDriverNotificationBinding((FrameLayout) rootView, notificationLayout, image1, image2, overlap, favoriteIcon, notificationMessage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
