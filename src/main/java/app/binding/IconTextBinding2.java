/*
 * Binds a LinearLayout row holding an icon, a title and a subtitle, exposing the root LinearLayout
 * both as root and as container. Missing children cause a NullPointerException naming the first
 * absent id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.IdResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IconTextBinding2 implements ViewBinding {

    private final LinearLayout root;
    public final ImageView icon;
    public final LinearLayout container;
    public final TextView titleText;
    public final TextView subtitleText;

    private IconTextBinding2(
            LinearLayout root,
            ImageView icon,
            LinearLayout container,
            TextView titleText,
            TextView subtitleText) {
        this.root = root;
        this.icon = icon;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static IconTextBinding2 bindViews(View root) {
        int id = IdResources.iconTextIcon;


        ImageView icon = (ImageView) ViewBindings.findChildViewById(root, id);
        if (icon != null) {
            // The root cast happens right after the icon is found, so a non-LinearLayout root
            // fails with ClassCastException before the text lookups run.
            LinearLayout rv = (LinearLayout) root;

            id = IdResources.iconTextTitle;


            TextView titleText = (TextView) ViewBindings.findChildViewById(root, id);
            if (titleText != null) {

                id = IdResources.iconTextSubtitle;


                TextView subtitleText = (TextView) ViewBindings.findChildViewById(root, id);
                if (subtitleText != null) {
                    // rv fills both the root and container slots, so these two fields reference
                    // the same view.
                    return new IconTextBinding2(rv, icon, rv, titleText, subtitleText);
                }

            }

        }
        // id holds whichever of iconTextIcon, iconTextTitle or iconTextSubtitle was searched last,
        // which is the one missing.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
