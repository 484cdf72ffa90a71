/*
 * Binds a LinearLayout row to its title text and a CircleTaxiImageView avatar, using the root
 * itself as contentLayout. inflate builds the layout and hands it to bind, which checks the two
 * children in order and throws a NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdResources;
import app.res.LayoutResources;
import eu.syrelio.customviews.imageview.CircleTaxiImageView;

public final class AvatarRowBinding implements ViewBinding {
    public final CircleTaxiImageView avatarView;

    public final LinearLayout contentLayout;

    public final TextView titleView;

    private final LinearLayout rootView;

    private AvatarRowBinding(LinearLayout rootView, TextView titleView, CircleTaxiImageView avatarView, LinearLayout contentLayout) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.avatarView = avatarView;
        this.contentLayout = contentLayout;
    }

    public static AvatarRowBinding bind(View view) {
        int id = IdResources.avatarRowTitle;
        TextView titleView = (TextView) ViewBindings.findChildViewById(view, id);
        if (titleView != null) {
            id = IdResources.avatarImage;
            CircleTaxiImageView avatarView = (CircleTaxiImageView) ViewBindings.findChildViewById(view, id);
            if (avatarView != null) {
                // The root layout doubles as the content layout.
                LinearLayout contentLayout = (LinearLayout) view;
                // rootView and contentLayout are the same object, so getRoot() and the
                // contentLayout field always return one instance.
                return new AvatarRowBinding(contentLayout, titleView, avatarView, contentLayout);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        String message = "Missing required view with ID: ".concat(resourceName);
        throw new NullPointerException(message);
    }

    public static AvatarRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater take layout parameters from
        // parent without adding the view. Attaching is done separately by addView, so a true
        // attachToParent with a null parent fails at addView.
        View view = inflater.inflate(LayoutResources.avatarRow, parent, false);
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
