/*
 * Binds a card laid out as a LinearLayout to a title, an icon, a TaxiImageView photo, three texts,
 * a first row and a footer, with the root also serving as contentLayout. bind walks eight child
 * lookups in a fixed nesting, each guarded by a null check, and builds the binding only when all
 * of them succeed. Otherwise it throws a NullPointerException naming the first missing id. inflate
 * creates the card layout, optionally adds it to the parent, then delegates to bind. The public
 * fields are final, so a binding keeps pointing at the same views for its whole lifetime.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdResources;
import app.res.LayoutResources;
import eu.syrelio.customviews.imageview.TaxiImageView;

public final class DetailCardBinding implements ViewBinding {
    public final LinearLayout contentLayout;

    public final LinearLayout firstRowLayout;

    public final TextView firstTextView;

    public final ImageView iconView;

    public final LinearLayout footerLayout;

    public final TextView secondTextView;

    public final TaxiImageView photoView;

    public final TextView thirdTextView;

    public final TextView titleView;

    private final LinearLayout rootView;

    private DetailCardBinding(LinearLayout rootView, TextView titleView, ImageView iconView, TaxiImageView photoView, TextView firstTextView, TextView secondTextView, TextView thirdTextView, LinearLayout firstRowLayout, LinearLayout contentLayout, LinearLayout footerLayout) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.iconView = iconView;
        this.photoView = photoView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.firstRowLayout = firstRowLayout;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
    }

    /**
     * Lookups run title, icon, photo, the three texts, first row and footer. Since id is updated
     * just before each one, a layout missing both the photo and the footer reports the photo, the
     * earlier of the two.
     */
    public static DetailCardBinding bind(View view) {
        int id = IdResources.cardTitle;
        TextView titleView = (TextView) ViewBindings.findChildViewById(view, id);
        if (titleView != null) {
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
                                LinearLayout firstRowLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                if (firstRowLayout != null) {
                                    // The root layout doubles as the content layout.
                                    LinearLayout contentLayout = (LinearLayout) view;
                                    // The root is cast rather than searched for because
                                    // findChildViewById only looks beneath the view it is given.
                                    // If the root is not a LinearLayout, that cast throws
                                    // ClassCastException before the footer is ever checked.
                                    id = IdResources.cardFooter;
                                    LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                    if (footerLayout != null)
                                        return new DetailCardBinding(contentLayout, titleView, iconView, photoView, firstTextView, secondTextView, thirdTextView, firstRowLayout, contentLayout, footerLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        // id here still holds the lookup that returned null, and getResourceName converts it into
        // the resource name used in the exception message.
        String resourceName = view.getResources().getResourceName(id);
        String message = "Missing required view with ID: ".concat(resourceName);
        throw new NullPointerException(message);
    }

    public static DetailCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The false flag keeps the inflater from attaching; the parent is used only for layout
        // parameters.
        View view = inflater.inflate(LayoutResources.detailCard, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
