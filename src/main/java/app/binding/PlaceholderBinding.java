/*
 * Binds a ConstraintLayout-rooted view to a Placeholder, two ImageViews and two TextViews. bind
 * looks up the five IDs in a fixed order inside a labeled block. Each miss breaks out with id
 * still holding the ID just tried, so the single throw after the block reports the first missing
 * view. The constructor runs only when all five are found.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Placeholder;

import app.res.IdResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlaceholderBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;

    public final Placeholder placeholder;

    public final ImageView firstImage;

    public final ImageView secondImage;

    public final TextView firstLabel;

    public final TextView secondLabel;

    private PlaceholderBinding(ConstraintLayout rootView, Placeholder placeholder,
            ImageView firstImage, ImageView secondImage,
            TextView firstLabel, TextView secondLabel) {
        this.rootLayout = rootView;
        this.placeholder = placeholder;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static PlaceholderBinding bind(View rootView) {
        int id;
        // The block ends in a return, so the code after it is reached only through a break, that
        // is, only when a lookup has failed.
        missingId: {
            id = IdResources.placeholder;
            Placeholder placeholder = ViewBindings.findChildViewById(rootView, id);
            if (placeholder == null) {
                break missingId;
            }

            // Example: if placeholder is found but first_image is not, id equals
            // IdResources.first_image at the break, and the exception message names that ID.
            id = IdResources.first_image;
            ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            id = IdResources.second_image;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            id = IdResources.first_label;
            TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
            if (firstLabel == null) {
                break missingId;
            }

            id = IdResources.second_label;
            TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
            if (secondLabel == null) {
                break missingId;
            }

            // The ConstraintLayout cast happens only after every lookup succeeds, so a wrong root
            // type surfaces as ClassCastException rather than as the missing-ID message.
            return new PlaceholderBinding((ConstraintLayout) rootView, placeholder, firstImage,
                    secondImage, firstLabel, secondLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
