/*
 * Binds a LinearLayout row holding a custom RatingBar, a label and a count text. bind finds the
 * three children in order under the root and remembers the id being tried. It builds the binding
 * only when all three are present; otherwise it throws with the first absent resource name.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.syrelio.features.maps.rating.RatingBar;

import app.res.IdResources;

public final class RatingBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final RatingBar ratingBar;
    public final TextView ratingLabel;
    public final TextView ratingCount;

    private RatingBinding(
            LinearLayout rootView,
            RatingBar ratingBar, TextView ratingLabel, TextView ratingCount) {
        this.rootView = rootView;
        this.ratingBar = ratingBar;
        this.ratingLabel = ratingLabel;
        this.ratingCount = ratingCount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RatingBinding bind(@NonNull View rootView) {
        int id;
        // A missing view leaves this block and is reported below.
        missingId: {
            // With the rating bar present but the label absent, the break leaves id at
            // ratingLabel, so that name appears in the exception message.
            id = IdResources.ratingBar;
            RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) break missingId;
            id = IdResources.ratingLabel;
            TextView ratingLabel = ViewBindings.findChildViewById(rootView, id);
            if (ratingLabel == null) break missingId;
            // ratingCount is read from the valueText id, the same id TwoTextBinding2 uses for its
            // secondText.
            id = IdResources.valueText;
            TextView ratingCount = ViewBindings.findChildViewById(rootView, id);
            if (ratingCount == null) break missingId;

            return new RatingBinding((LinearLayout) rootView,
                    ratingBar, ratingLabel, ratingCount
            );
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


}
