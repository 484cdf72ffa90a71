/*
 * Binds a map screen laid out in a CoordinatorLayout: two buttons, a frame, a collapsing toolbar,
 * a DisplayMapView, a RecyclerView, a SwipeRefreshLayout and a toolbar. inflate creates the layout
 * detached and hands the root to bind. bind resolves the eight children in a fixed nested order.
 * It either returns a binding with all of them non-null or throws with the first missing ID.
 * getRoot returns the root typed as a CoordinatorLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import eu.syrelio.features.map.DisplayMapView;
import app.res.IdResources;
import app.res.LayoutResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MapCoordinatorBinding implements ViewBinding {
   private final CoordinatorLayout rootView;

   public final Button firstButton;

   public final Button secondButton;

   public final FrameLayout frame;

   public final CollapsingToolbarLayout collapsingToolbar;

   public final DisplayMapView mapView;

   public final RecyclerView recyclerView;

   public final SwipeRefreshLayout refreshLayout;

   public final Toolbar toolbar;

   private MapCoordinatorBinding(
       CoordinatorLayout rootView,
       Button firstButton,
       Button secondButton,
       FrameLayout frame,
       CollapsingToolbarLayout collapsingToolbar,
       DisplayMapView mapView,
       RecyclerView recyclerView,
       SwipeRefreshLayout refreshLayout,
       Toolbar toolbar
   ) {
      this.rootView = rootView;
      this.firstButton = firstButton;
      this.secondButton = secondButton;
      this.frame = frame;
      this.collapsingToolbar = collapsingToolbar;
      this.mapView = mapView;
      this.recyclerView = recyclerView;
      this.refreshLayout = refreshLayout;
      this.toolbar = toolbar;
   }

   /**
    * Each step sets i before it searches, so after a failed check i holds that step's ID. For
    * example, with both buttons and the frame present but no collapsing toolbar, the message names
    * collapsingToolbar. The order here decides which view is reported when several are missing.
    */
   public static MapCoordinatorBinding bind(View rootView) {
      int i = IdResources.mapFirstButton;
      Button firstButton = (Button) ViewBindings.findChildViewById(rootView, i);
      if (firstButton != null) {
         i = IdResources.mapSecondButton;
         Button secondButton = (Button) ViewBindings.findChildViewById(rootView, i);
         if (secondButton != null) {
            i = IdResources.mapFrame;
            FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
            if (frame != null) {
               i = IdResources.collapsingToolbar;
               CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, i);
               if (collapsingToolbar != null) {
                  i = IdResources.mapView;
                  DisplayMapView mapView = (DisplayMapView) ViewBindings.findChildViewById(rootView, i);
                  if (mapView != null) {
                     i = IdResources.recyclerView;
                     RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
                     if (recyclerView != null) {
                        i = IdResources.refreshLayout;
                        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, i);
                        if (refreshLayout != null) {
                           i = IdResources.toolbar;
                           Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, i);
                           if (toolbar != null) {
                              // Reached only when all eight children were found. The root is cast
                              // here, so a root that is not a CoordinatorLayout fails only after
                              // every lookup has succeeded.
                              return new MapCoordinatorBinding((CoordinatorLayout) rootView, firstButton, secondButton, frame,
                                  collapsingToolbar, mapView, recyclerView, refreshLayout, toolbar);
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // The shared exit for every failed check; it converts the int ID in i to its resource name
      // for the message.
      String resourceName = rootView.getResources().getResourceName(i);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Passes parent with attachToRoot false, so parent shapes the layout params while inflate
    * returns the new root rather than parent. addView then attaches the root if requested, which
    * needs a non-null parent. bind runs after attaching, so a missing view throws with the root
    * already added.
    */
   public static MapCoordinatorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(LayoutResources.mapCoordinator, parent, false);
      if (attachToParent) parent.addView(root);
      return bind(root);
   }

   /**
    * Narrows the ViewBinding return type so callers get the CoordinatorLayout directly.
    */
   @Override
   public CoordinatorLayout getRoot() {
      return this.rootView;
   }
}
