/*
 * Binds a cost-center option row: a container, an icon, a title and a subtitle below a FrameLayout
 * root. All four views are required and are looked up in that order.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.IdResources;

/**
 * Binding for the map_item_mandatory_option_cost_center layout.
 */
public final class MapItemMandatoryOptionCostCenterBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final LinearLayout container;
    public final ImageView icon;
    public final TextView titleText;
    public final TextView subtitleText;

    private MapItemMandatoryOptionCostCenterBinding(FrameLayout rootView, LinearLayout container, ImageView icon, TextView titleText, TextView subtitleText) {
        this.rootView = rootView;
        this.container = container;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Each step overwrites id before calling findChildViewById, and a null result breaks out at
     * once, so a row lacking both icon and subtitleText reports only icon.
     */
    public static MapItemMandatoryOptionCostCenterBinding bind(View rootView) {
        int id;
        missingId: {
            id = IdResources.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) break missingId;
            id = IdResources.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) break missingId;
            id = IdResources.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) break missingId;
            id = IdResources.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) break missingId;
            // Reached only when all four views exist; the root cast throws ClassCastException if
            // the row root is not a FrameLayout.
            return new MapItemMandatoryOptionCostCenterBinding((FrameLayout) rootView, container, icon, titleText, subtitleText);
        }
        // The missing id is turned into its resource name, so the message identifies the absent
        // view instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
