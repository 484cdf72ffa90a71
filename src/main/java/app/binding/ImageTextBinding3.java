/*
 * Binds a LinearLayout holding an icon and two text views into one object with typed public
 * fields. bind looks up each child in turn and records the id it is trying in a shared local. It
 * builds the binding once all three children are found, or throws naming the first id that was
 * absent.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdResources;

public final class ImageTextBinding3 implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView iconView;
    public final TextView titleText;
    public final TextView subtitleText;

    private ImageTextBinding3(
            LinearLayout rootView,
            ImageView iconView, TextView titleText, TextView subtitleText) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageTextBinding3 bind(@NonNull View rootView) {
        int id;
        // A missing view leaves this block and is reported below.
        missingId: {
            id = IdResources.iconView;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            // Lookups run in field order, so with the icon present and the labelText view absent,
            // id still holds labelText when the block is left, and that name is reported.
            if (iconView == null) break missingId;
            id = IdResources.labelText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) break missingId;
            id = IdResources.descriptionText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) break missingId;

            // The root is cast only after every child is found, so a root of the wrong type fails
            // with ClassCastException rather than a missing-view error.
            return new ImageTextBinding3((LinearLayout) rootView,
                    iconView, titleText, subtitleText
            );
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


}
