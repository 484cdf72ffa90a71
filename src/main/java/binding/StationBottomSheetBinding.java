/*
 * Binds the station_bottom_sheet layout, requiring both text views under a LinearLayout root;
 * StationSelectionBinding builds it for its bottom sheet.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.IdResources;

/**
 * Binding for the station_bottom_sheet layout: name and distance of the chosen station.
 */
public final class StationBottomSheetBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView stationName;
    public final TextView stationDistance;

    private StationBottomSheetBinding(LinearLayout rootView, TextView stationName, TextView stationDistance) {
        this.rootView = rootView;
        this.stationName = stationName;
        this.stationDistance = stationDistance;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static StationBottomSheetBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so when a view is missing it still holds that view's id
        // for the error; stationName is checked before stationDistance.
        missingId: {
            id = IdResources.stationName;
            TextView stationName = ViewBindings.findChildViewById(rootView, id);
            if (stationName == null) break missingId;
            id = IdResources.stationDistance;
            TextView stationDistance = ViewBindings.findChildViewById(rootView, id);
            if (stationDistance == null) break missingId;
            // A root other than a LinearLayout fails this cast with ClassCastException.
            return new StationBottomSheetBinding((LinearLayout) rootView, stationName, stationDistance);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces as a NullPointerException carrying the missing view's resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
