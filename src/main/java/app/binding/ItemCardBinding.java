/*
 * Binds a LinearLayout card to a title, a close ImageButton, an icon, a TaxiImageView photo, three
 * texts and two inner layouts, with the root also kept as secondLayout. bind runs nine child
 * lookups in a fixed nested order and returns only when each one finds its view. The first lookup
 * that fails leaves its id for the exception message. No inflate method is present, so the card
 * must be inflated elsewhere before bind. The ids from cardTitle to cardFooter are the same
 * constants the detail card uses, with cardCloseButton added after the title.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdResources;
import eu.syrelio.customviews.imageview.TaxiImageView;

public final class ItemCardBinding implements ViewBinding {
    public final ImageButton closeButton;

    public final TextView firstTextView;

    public final LinearLayout firstLayout;

    public final ImageView iconView;

    public final TextView secondTextView;

    public final LinearLayout secondLayout;

    public final TaxiImageView photoView;

    public final TextView thirdTextView;

    public final LinearLayout thirdLayout;

    public final TextView titleView;

    private final LinearLayout rootView;

    private ItemCardBinding(LinearLayout rootView, TextView titleView, ImageButton closeButton, ImageView iconView, TaxiImageView photoView, TextView firstTextView, TextView secondTextView, TextView thirdTextView, LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.closeButton = closeButton;
        this.iconView = iconView;
        this.photoView = photoView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
    }

    /**
     * As an example of the order, a layout lacking the close button throws naming cardCloseButton
     * even if the icon and photo are missing too, since those are never searched.
     */
    public static ItemCardBinding bind(View view) {
        int id = IdResources.cardTitle;
        TextView titleView = (TextView) ViewBindings.findChildViewById(view, id);
        if (titleView != null) {
            id = IdResources.cardCloseButton;
            ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(view, id);
            if (closeButton != null) {
                id = IdResources.cardIcon;
                ImageView iconView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (iconView != null) {
                    id = IdResources.cardPhoto;
                    TaxiImageView photoView = (TaxiImageView) ViewBindings.findChildViewById(view, id);
                    if (photoView != null) {
                        id = IdResources.cardFirstText;
                        TextView firstTextView = (TextView) ViewBindings.findChildViewById(view, id);
                        if (firstTextView != null) {
                            id = IdResources.cardSecondText;
                            TextView secondTextView = (TextView) ViewBindings.findChildViewById(view, id);
                            if (secondTextView != null) {
                                id = IdResources.cardThirdText;
                                TextView thirdTextView = (TextView) ViewBindings.findChildViewById(view, id);
                                if (thirdTextView != null) {
                                    id = IdResources.cardFirstRow;
                                    LinearLayout firstLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                    if (firstLayout != null) {
                                        // The root layout doubles as the second layout.
                                        LinearLayout secondLayout = (LinearLayout) view;
                                        // The root is cast rather than searched for because
                                        // findChildViewById looks only beneath the view it is
                                        // given; a root of another type fails here with
                                        // ClassCastException.
                                        id = IdResources.cardFooter;
                                        LinearLayout thirdLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                        // secondLayout is passed twice, as rootView and as
                                        // secondLayout, so getRoot() and the secondLayout field
                                        // return the same view.
                                        if (thirdLayout != null)
                                            return new ItemCardBinding(secondLayout, titleView, closeButton, iconView, photoView, firstTextView, secondTextView, thirdTextView, firstLayout, secondLayout, thirdLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the failing lookup; getResourceName turns it into the name placed in the
        // message.
        String resourceName = view.getResources().getResourceName(id);
        String message = "Missing required view with ID: ".concat(resourceName);
        throw new NullPointerException(message);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
