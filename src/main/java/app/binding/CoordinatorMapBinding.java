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
import res.LayoutResources;

import eu.syrelio.common.ProgressButton;
import eu.syrelio.features.map.DisplayMapView;

import j1.a_2;
import j1.b_2;

/**
 * Binding for the map screen under a CoordinatorLayout root, holding its app bar, toolbar, list,
 * map and progress button.
 */
public final class CoordinatorMapBinding implements a_2 {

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
    public CoordinatorLayout a() {
        return this.rootView;
    }

    /**
     * Checks the seven required children in order and throws on the first missing one. The root
     * must be a CoordinatorLayout for the final cast to succeed.
     */
    @NonNull
    public static CoordinatorMapBinding bind(@NonNull View rootView) {
        int reID;
        ProgressButton progressButton = (ProgressButton) b_2.a(rootView, IdResources.progressButton);
        if (progressButton != null) {
            AppBarLayout appBarLayout = (AppBarLayout) b_2.a(rootView, IdResources.appBar);
            if (appBarLayout != null) {
                FrameLayout frameLayout = (FrameLayout) b_2.a(rootView, IdResources.contentFrame);
                if (frameLayout != null) {
                    CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) b_2.a(rootView, IdResources.collapsingToolbar);
                    if (collapsingToolbarLayout != null) {
                        DisplayMapView displayMapView = (DisplayMapView) b_2.a(rootView, IdResources.mapView);
                        if (displayMapView != null) {
                            RecyclerView recyclerView = (RecyclerView) b_2.a(rootView, IdResources.recyclerView);
                            if (recyclerView != null) {
                                Toolbar toolbar = (Toolbar) b_2.a(rootView, IdResources.toolbar);
                                if (toolbar != null) {
                                    // Reached only when every lookup returned non-null, so all
                                    // public fields are non-null.
                                    return new CoordinatorMapBinding((CoordinatorLayout) rootView, progressButton, appBarLayout, frameLayout, collapsingToolbarLayout, displayMapView, recyclerView, toolbar);
                                }
                                reID = IdResources.toolbar;
                            } else {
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
        // Only the first missing ID is named; lookups after it were skipped.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(reID)));
    }

    @NonNull
    public static CoordinatorMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        View inflatedView = inflater.inflate(LayoutResources.coordinatorMap, parent, false);
        if (attach) {
            parent.addView(inflatedView);
        }
        return bind(inflatedView);
    }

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
