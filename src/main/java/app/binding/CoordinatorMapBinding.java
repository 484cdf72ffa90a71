/*
 * Binds a coordinator screen that combines an app bar, a collapsing toolbar, a map view, a list, a
 * content frame and a progress button. inflate creates the layout and can attach it to a parent,
 * then hands the inflated root to bind. bind looks up the seven children in a fixed order and
 * builds the binding only if all of them exist; otherwise it throws with the name of the first
 * missing ID. The root must be a CoordinatorLayout, which the cast checks only after every child
 * has been found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.res.IdResources;
import app.res.LayoutResources;

import eu.syrelio.common.ProgressButton;
import eu.syrelio.features.map.DisplayMapView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CoordinatorMapBinding implements ViewBinding {

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final DisplayMapView mapView;

    @NonNull
    public final ProgressButton progressButton;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    /**
     * The checks run in a fixed order: progress button, app bar, content frame, collapsing
     * toolbar, map, list, toolbar. This order decides which ID is reported when more than one view
     * is missing.
     */
    @NonNull
    public static CoordinatorMapBinding bind(@NonNull View rootView) {
        int reID;
        // The progress button is checked first, even though it is declared after the other view
        // fields. A layout missing both it and the toolbar therefore reports the progress button.
        ProgressButton progressButton = (ProgressButton) ViewBindings.findChildViewById(rootView, IdResources.progressButton);
        if (progressButton != null) {
            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, IdResources.appBar);
            if (appBarLayout != null) {
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, IdResources.contentFrame);
                if (frameLayout != null) {
                    CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, IdResources.collapsingToolbar);
                    if (collapsingToolbarLayout != null) {
                        DisplayMapView displayMapView = (DisplayMapView) ViewBindings.findChildViewById(rootView, IdResources.mapView);
                        if (displayMapView != null) {
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, IdResources.recyclerView);
                            if (recyclerView != null) {
                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, IdResources.toolbar);
                                if (toolbar != null) {
                                    // The CoordinatorLayout cast happens only after all seven
                                    // lookups succeed. A root of the wrong type then throws
                                    // ClassCastException rather than the missing-view exception.
                                    return new CoordinatorMapBinding((CoordinatorLayout) rootView, progressButton, appBarLayout, frameLayout, collapsingToolbarLayout, displayMapView, recyclerView, toolbar);
                                }
                                reID = IdResources.toolbar;
                            } else {
                                // Reached when the five earlier views exist but the RecyclerView
                                // does not.
                                reID = IdResources.recyclerView;
                            }
                        } else {
                            reID = IdResources.mapView;
                        }
                    } else {
                        reID = IdResources.collapsingToolbar;
                    }
                } else {
                    reID = IdResources.contentFrame;
                }
            } else {
                reID = IdResources.appBar;
            }
        } else {
            reID = IdResources.progressButton;
        }
        // Builds the message from the resource name of the single ID left in reID. Views that
        // would have been checked later are never examined.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(reID)));
    }

    /**
     * parent may be null only when attach is false. With attach true, parent.addView is called on
     * it.
     */
    @NonNull
    public static CoordinatorMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        // Passing the parent with attachToRoot false lets the inflater build layout params from
        // the parent without adding the view. bind then receives the inflated root itself, not the
        // parent.
        View inflatedView = inflater.inflate(LayoutResources.coordinatorMap, parent, false);
        if (attach) {
            // Attaching happens here instead of inside inflate, so the value passed to bind is
            // always the new layout's root.
            parent.addView(inflatedView);
        }
        return bind(inflatedView);
    }

    /**
     * Private. The only caller is bind, which supplies views that have already been checked.
     */
    private CoordinatorMapBinding(
            @NonNull CoordinatorLayout coordinatorLayout, @NonNull ProgressButton progressButton,
            @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout contentFrame,
            @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
            @NonNull DisplayMapView displayMapView,
            @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
        this.rootView = coordinatorLayout;
        this.progressButton = progressButton;
        this.appBar = appBarLayout;
        this.contentFrame = contentFrame;
        this.collapsingToolbar = collapsingToolbarLayout;
        this.mapView = displayMapView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
