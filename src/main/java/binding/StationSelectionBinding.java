/*
 * Binds the station_selection screen: inflate builds the layout, and bind collects the toolbar
 * container, result list, content layout and bottom sheet. The toolbar container and bottom sheet
 * are bound through their own binding classes, so their children are checked too, and any missing
 * view ends in a NullPointerException that names it.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.IdResources;
import app.res.LayoutResources;

/**
 * Binding for the station_selection layout: map, search toolbar, result list and the chosen station sheet.
 */
public final class StationSelectionBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final StationToolbarBinding toolbarContainer;
    public final RecyclerView recyclerView;
    public final LinearLayout contentLayout;
    public final StationBottomSheetBinding bottomSheet;

    private StationSelectionBinding(FrameLayout rootView, StationToolbarBinding toolbarContainer, RecyclerView recyclerView, LinearLayout contentLayout, StationBottomSheetBinding bottomSheet) {
        this.rootView = rootView;
        this.toolbarContainer = toolbarContainer;
        this.recyclerView = recyclerView;
        this.contentLayout = contentLayout;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static StationSelectionBinding inflate(LayoutInflater inflater) {
        // Passing no parent means the root gets no layout params from one and is attached nowhere.
        return inflate(inflater, null, false);
    }

    public static StationSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutResources.stationSelection, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static StationSelectionBinding bind(View rootView) {
        int id;
        missingId: {
            id = IdResources.toolbarContainer;
            View toolbarContainerView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarContainerView == null) break missingId;
            // StationToolbarBinding.bind runs before recyclerView is checked, so a missing search
            // bar is reported ahead of any later missing view of this layout.
            StationToolbarBinding toolbarContainer = StationToolbarBinding.bind(toolbarContainerView);
            id = IdResources.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) break missingId;
            id = IdResources.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) break missingId;
            id = IdResources.bottomSheet;
            View bottomSheetView = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetView == null) break missingId;
            // A missing child of the bottom sheet throws from StationBottomSheetBinding.bind, with
            // that child's name.
            StationBottomSheetBinding bottomSheet = StationBottomSheetBinding.bind(bottomSheetView);
            return new StationSelectionBinding((FrameLayout) rootView, toolbarContainer, recyclerView, contentLayout, bottomSheet);
        }
        // Only ids checked directly here reach this point; nested bindings throw their own errors.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
