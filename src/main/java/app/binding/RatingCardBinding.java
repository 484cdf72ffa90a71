/*
 * Binds a LinearLayout card to an action button, a TaxiImageView photo, a RatingBar, and title and
 * subtitle texts. bind looks these up in that order, each guarded by a null check, and throws a
 * NullPointerException naming the first id that is not found. inflate creates the card from its
 * layout resource, adds it to the parent when asked and then delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdResources;
import app.res.LayoutResources;
import eu.syrelio.customviews.imageview.TaxiImageView;
import eu.syrelio.features.maps.rating.RatingBar;

public final class RatingCardBinding implements ViewBinding {
    public final Button actionButton;

    public final TaxiImageView photoView;

    public final RatingBar ratingBar;

    public final TextView titleView;

    public final TextView subtitleView;

    private final LinearLayout rootView;

    private RatingCardBinding(LinearLayout rootView, Button actionButton, TaxiImageView photoView, RatingBar ratingBar, TextView titleView, TextView subtitleView) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.photoView = photoView;
        this.ratingBar = ratingBar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public static RatingCardBinding bind(View view) {
        int id = IdResources.ratingActionButton;
        Button actionButton = (Button) ViewBindings.findChildViewById(view, id);
        if (actionButton != null) {
            id = IdResources.ratingPhoto;
            TaxiImageView photoView = (TaxiImageView) ViewBindings.findChildViewById(view, id);
            if (photoView != null) {
                id = IdResources.ratingBar;
                // The lookup casts to the imported RatingBar class, so a view of another class
                // under that id fails the cast rather than reaching the null check.
                RatingBar ratingBar = (RatingBar) ViewBindings.findChildViewById(view, id);
                if (ratingBar != null) {
                    id = IdResources.ratingTitle;
                    TextView titleView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (titleView != null) {
                        id = IdResources.ratingSubtitle;
                        TextView subtitleView = (TextView) ViewBindings.findChildViewById(view, id);
                        if (subtitleView != null)
                            return new RatingCardBinding((LinearLayout) view, actionButton, photoView, ratingBar, titleView, subtitleView);
                    }
                }
            }
        }
        // For example, if only the subtitle is missing, the four earlier lookups succeed and id
        // holds ratingSubtitle when the message is built.
        String resourceName = view.getResources().getResourceName(id);
        String message = "Missing required view with ID: ".concat(resourceName);
        throw new NullPointerException(message);
    }

    public static RatingCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only; with attachToParent true and a null parent,
        // addView throws.
        View view = inflater.inflate(LayoutResources.ratingCard, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
