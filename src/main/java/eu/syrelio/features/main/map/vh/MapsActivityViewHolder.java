/*
 * Looks up the map screen's views from the activity once and keeps them in public final fields, so
 * other code reads them directly instead of calling findViewById each time.
 */
package eu.syrelio.features.main.map.vh;

import android.app.Activity;
import com.google.android.material.navigation.NavigationView;
import androidx.drawerlayout.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import eu.syrelio.R;
import eu.syrelio.customviews.map.errorview.MapErrorView;
import eu.syrelio.customviews.map.locationbutton.MyLocationButton;
import eu.syrelio.customviews.map.mapmarker.UltimateMarker;
import eu.syrelio.customviews.map.multiorder.MultiOrderIndicator;
import eu.syrelio.customviews.maxheightlayout.MaxHeightLinearLayout;
import eu.syrelio.customviews.menubutton.MenuButtonView;
import eu.syrelio.customviews.order.DriverInfoAnimatedLayout;
import eu.syrelio.customviews.order.inprocesstitle.InProcessTitleView;
import eu.syrelio.customviews.order.orderbuttonlayout.OrderButtonsView;
import eu.syrelio.customviews.order.ratingview.RatingLayout;
import eu.syrelio.customviews.productinfo.productinfolayout.ProductInfoView;
import eu.syrelio.customviews.productpicker.ProductPickerView;
import eu.syrelio.customviews.touchhelpers.TouchableWrapper;
import eu.syrelio.features.main.bottomlayout.optionsrecyclerview.OptionsRecyclerView;

public class MapsActivityViewHolder {

    /**
     * Public and final: callers use these views but cannot swap them, and each must be assigned
     * exactly once in the constructor. A holder stays tied to the layout present when it was
     * built, so a layout set again later needs a new holder.
     */
    public final DrawerLayout drawerLayout;
    public final RelativeLayout vgMainContent;
    public final FrameLayout mapLayout;
    public final TouchableWrapper helperView;
    public final UltimateMarker vgUltimateMarker;
    // top elements
    public final MapErrorView vgError;
    public final MenuButtonView vgMenuButton;
    public final MultiOrderIndicator vgMultiOrderIndicator;
    public final MyLocationButton vgMyLocation;
    // bottom sheet
    public final FrameLayout vgBottomSheet;
    public final ProgressBar loadingProgress;
    public final LinearLayout vgErrorSheet;
    public final Button btForceReload;

    public final MaxHeightLinearLayout vgProductContainer;
    public final InProcessTitleView vgInProcessTitle;
    public final DriverInfoAnimatedLayout vgAnimatedDriverInfo;
    public final ProductInfoView vgProductInfo;
    public final ProductPickerView vgProductPicker;
    public final View vgDividerView;
    public final OptionsRecyclerView optionRecyclerView;
    public final OrderButtonsView vgOrderButtons;
    public final FrameLayout vgLoadingState;

    public final RatingLayout vgRating;

    public final NavigationView navigationView;

    /**
     * Must run after the activity's content view is set. Activity.findViewById searches that
     * hierarchy and returns null for an id it lacks, leaving that field null for the holder's
     * lifetime. The generic findViewById infers each field's type, so a layout view of a different
     * class makes this constructor throw ClassCastException.
     */
    public MapsActivityViewHolder(Activity activity) {
        this.drawerLayout = activity.findViewById(R.id.drawerLayout);
        this.vgMainContent = activity.findViewById(R.id.vgMainContent);
        this.mapLayout = activity.findViewById(R.id.mapLayout);
        this.helperView = activity.findViewById(R.id.helperView);
        this.vgUltimateMarker = activity.findViewById(R.id.vgUltimateMarker);
        this.vgError = activity.findViewById(R.id.vgError);
        this.vgMenuButton = activity.findViewById(R.id.vgMenuButton);
        this.vgMultiOrderIndicator = activity.findViewById(R.id.vgMultiOrderIndicator);
        this.vgMyLocation = activity.findViewById(R.id.vgMyLocation);
        this.vgBottomSheet = activity.findViewById(R.id.vgBottomSheet);
        this.loadingProgress = activity.findViewById(R.id.loadingProgress);
        this.vgErrorSheet = activity.findViewById(R.id.vgErrorSheet);
        this.btForceReload = activity.findViewById(R.id.btForceReload);
        this.vgProductContainer = activity.findViewById(R.id.vgProductContainer);
        this.vgInProcessTitle = activity.findViewById(R.id.vgInProcessTitle);
        this.vgAnimatedDriverInfo = activity.findViewById(R.id.vgAnimatedDriverInfo);
        this.vgProductInfo = activity.findViewById(R.id.vgProductInfo);

        this.vgProductPicker = activity.findViewById(R.id.vgProductPicker);
        this.vgDividerView = activity.findViewById(R.id.vgDividerView);
        this.optionRecyclerView = activity.findViewById(R.id.optionRecyclerView);

        this.vgOrderButtons = activity.findViewById(R.id.vgOrderButtons);
        this.vgLoadingState = activity.findViewById(R.id.vgLoadingState);

        this.vgRating = activity.findViewById(R.id.vgRating);

        // Assigned without the this prefix used above, with the same effect on the final field.
        navigationView = activity.findViewById(R.id.navigationView);
    }
}
