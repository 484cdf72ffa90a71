/*
 * Binds a date option row that holds a TimePickerView under IdResources.timePicker inside a
 * FrameLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.IdResources;
import eu.syrelio.features.maps.order.mandatory.TimePickerView;

/**
 * Binding for the map_item_mandatory_option_date layout.
 */
public final class MapItemMandatoryOptionDateBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final TimePickerView timePicker;

    private MapItemMandatoryOptionDateBinding(FrameLayout rootView, TimePickerView timePicker) {
        this.rootView = rootView;
        this.timePicker = timePicker;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Only one view is required; when it is absent, id still holds IdResources.timePicker, and the
     * exception below names it.
     */
    public static MapItemMandatoryOptionDateBinding bind(View rootView) {
        int id;
        missingId: {
            id = IdResources.timePicker;
            TimePickerView timePicker = ViewBindings.findChildViewById(rootView, id);
            if (timePicker == null) break missingId;
            // Casting the root throws ClassCastException if the layout's root is not a
            // FrameLayout.
            return new MapItemMandatoryOptionDateBinding((FrameLayout) rootView, timePicker);
        }
        // Builds the message from the resource name of the missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
