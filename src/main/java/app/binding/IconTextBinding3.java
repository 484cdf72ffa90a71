/*
 * Binds a LinearLayout root to an icon and two texts, with the root also stored as
 * containerLayout. bind checks the icon first, casts the root, then checks both texts; the first
 * missing id is named in a thrown NullPointerException. No inflate method is offered, so callers
 * pass a view inflated elsewhere.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdResources;

public final class IconTextBinding3 implements ViewBinding {
    public final LinearLayout containerLayout;

    public final TextView firstTextView;

    public final ImageView iconView;

    public final TextView secondTextView;

    private final LinearLayout rootView;

    private IconTextBinding3(LinearLayout rootView, ImageView iconView, LinearLayout containerLayout, TextView firstTextView, TextView secondTextView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.containerLayout = containerLayout;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }

    public static IconTextBinding3 bind(View view) {
        int id = IdResources.iconTextIcon;
        ImageView iconView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (iconView != null) {
            // The root layout doubles as the container layout.
            LinearLayout containerLayout = (LinearLayout) view;
            // The root cast happens between the icon and first-text lookups, so a root of the
            // wrong type fails with ClassCastException only after the icon has been found.
            id = IdResources.iconTextFirst;
            TextView firstTextView = (TextView) ViewBindings.findChildViewById(view, id);
            if (firstTextView != null) {
                id = IdResources.iconTextSecond;
                TextView secondTextView = (TextView) ViewBindings.findChildViewById(view, id);
                if (secondTextView != null)
                    return new IconTextBinding3(containerLayout, iconView, containerLayout, firstTextView, secondTextView);
            }
        }
        // id still names the first lookup to return null; for a missing second text it is
        // iconTextSecond.
        String resourceName = view.getResources().getResourceName(id);
        String message = "Missing required view with ID: ".concat(resourceName);
        throw new NullPointerException(message);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
