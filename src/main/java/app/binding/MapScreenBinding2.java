/*
 * Inflates or wraps a map screen whose root is a DrawerLayout and exposes typed references to its
 * map view, overlay and container frames, toolbar and title, navigation view, accuracy view,
 * center location button, info layout, inset frame and map error view. inflate builds the tree
 * from the mapsActivity layout, may add it to a parent, and then hands the root to bind. bind
 * resolves twelve children by id one after another and stops at the first missing one with a
 * NullPointerException naming that id. Only when all twelve are present does it call the private
 * constructor, passing the root twice. The binding keeps just these references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;

import eu.syrelio.customviews.TransparentToolbar;
import eu.syrelio.customviews.map.errorview.MapErrorView;
import eu.syrelio.features.main.map.LocationAccuracyView;
import eu.syrelio.features.map.ScaleLockedMapView;
import eu.syrelio.features.maps.InsetAwareFrameLayout;
import eu.syrelio.features.maps.MapOverlayLayout;
import eu.syrelio.widgets.centerlocationbutton.CenterLocationButton;

import app.res.IdResources;
import app.res.LayoutResources;

public final class MapScreenBinding2 implements ViewBinding {

   /**
    * Returned by getRoot; it holds the same object as drawerLayout, because both come from the
    * view given to bind.
    */
   private final DrawerLayout rootDrawer;
   public final CenterLocationButton centerLocationButton;
   public final FrameLayout mapContainer;
   public final InsetAwareFrameLayout insetLayout;
   /**
    * Not looked up by id: bind fills it by casting the root view, so it gives public access to the
    * same DrawerLayout that getRoot returns.
    */
   public final DrawerLayout drawerLayout;
   public final LinearLayout infoLayout;
   public final LocationAccuracyView accuracyView;
   public final FrameLayout overlayFrame;
   public final MapOverlayLayout mapOverlay;
   public final ScaleLockedMapView mapView;
   public final NavigationView navigationView;
   public final TextView titleText;
   public final TransparentToolbar toolbar;
   public final MapErrorView errorView;

   private MapScreenBinding2(DrawerLayout rootDrawer, CenterLocationButton centerLocationButton, FrameLayout mapContainer, InsetAwareFrameLayout insetLayout, DrawerLayout drawerLayout, LinearLayout infoLayout, LocationAccuracyView accuracyView, FrameLayout overlayFrame, MapOverlayLayout mapOverlay, ScaleLockedMapView mapView, NavigationView navigationView, TextView titleText, TransparentToolbar toolbar, MapErrorView errorView) {
      this.rootDrawer = rootDrawer;
      this.centerLocationButton = centerLocationButton;
      this.mapContainer = mapContainer;
      this.insetLayout = insetLayout;
      this.drawerLayout = drawerLayout;
      this.infoLayout = infoLayout;
      this.accuracyView = accuracyView;
      this.overlayFrame = overlayFrame;
      this.mapOverlay = mapOverlay;
      this.mapView = mapView;
      this.navigationView = navigationView;
      this.titleText = titleText;
      this.toolbar = toolbar;
      this.errorView = errorView;
   }

   @Override
   public DrawerLayout getRoot() {
      return rootDrawer;
   }

   /**
    * Inflates with attachToRoot false so the parent still supplies layout params, then attaches by
    * hand only when attachToParent is true. In that case parent must be non-null, or addView throws
    * NullPointerException.
    */
   public static MapScreenBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The root of mapsActivity must be a DrawerLayout, because bind casts it to that type
      // partway through its lookups.
      View rootView = inflater.inflate(LayoutResources.mapsActivity, parent, false);

      if (attachToParent) {
         parent.addView(rootView);
      }

      // Binding happens after addView, so when a child is missing the tree may already be inside
      // parent when bind throws.
      return MapScreenBinding2.bind(rootView);
   }

   public static MapScreenBinding2 bind(View view) {
      // The lookup order decides which id is reported when several are absent: the center location
      // button is checked first and the error view last. For example, if both the toolbar and the
      // map view are missing, the message names the map view, because it is checked earlier.
      int centerId = IdResources.centerLocationButton;

      CenterLocationButton centerLocationButton = (CenterLocationButton)ViewBindings.findChildViewById(view, centerId);

      if (centerLocationButton != null) {
         int mapContainerId = IdResources.mapContainer;

         FrameLayout mapContainer = (FrameLayout)ViewBindings.findChildViewById(view, mapContainerId);

         if (mapContainer != null) {
            int insetId = IdResources.insetLayout;

            InsetAwareFrameLayout insetLayout = (InsetAwareFrameLayout)ViewBindings.findChildViewById(view, insetId);

            if (insetLayout != null) {
               // This cast runs only after the first three lookups succeed and before the rest, so
               // a root that is not a DrawerLayout throws ClassCastException here even when
               // infoLayout or later children are also missing.
               DrawerLayout drawerLayout = (DrawerLayout)view;
               int infoId = IdResources.infoLayout;

               LinearLayout infoLayout = (LinearLayout)ViewBindings.findChildViewById(view, infoId);

               if (infoLayout != null) {
                  int accuracyId = IdResources.accuracyView;

                  LocationAccuracyView accuracyView = (LocationAccuracyView)ViewBindings.findChildViewById(view, accuracyId);

                  if (accuracyView != null) {
                     int overlayFrameId = IdResources.overlayFrame;

                     FrameLayout overlayFrame = (FrameLayout)ViewBindings.findChildViewById(view, overlayFrameId);

                     if (overlayFrame != null) {
                        int mapOverlayId = IdResources.mapOverlay;

                        MapOverlayLayout mapOverlay = (MapOverlayLayout)ViewBindings.findChildViewById(view, mapOverlayId);

                        if (mapOverlay != null) {
                           int mapViewId = IdResources.mapView;

                           // Each result is cast to the field's class, so a view with the right id
                           // but an unrelated class throws ClassCastException rather than the
                           // NullPointerException below.
                           ScaleLockedMapView mapView = (ScaleLockedMapView)ViewBindings.findChildViewById(view, mapViewId);

                           if (mapView != null) {
                              int navigationId = IdResources.navigationView;

                              NavigationView navigationView = (NavigationView)ViewBindings.findChildViewById(view, navigationId);

                              if (navigationView != null) {
                                 // The field is titleText, but the id read is
                                 // IdResources.mapTitleText; the layout must declare that id for
                                 // this lookup to succeed.
                                 int titleId = IdResources.mapTitleText;

                                 TextView titleText = (TextView)ViewBindings.findChildViewById(view, titleId);

                                 if (titleText != null) {
                                    int toolbarId = IdResources.toolbar;

                                    TransparentToolbar toolbar = (TransparentToolbar)ViewBindings.findChildViewById(view, toolbarId);

                                    if (toolbar != null) {
                                       // errorView is the last required child, so reaching the
                                       // constructor means all twelve lookups returned non-null
                                       // views.
                                       int errorViewId = IdResources.errorView;

                                       MapErrorView errorView = (MapErrorView)ViewBindings.findChildViewById(view, errorViewId);

                                       if (errorView != null) {
                                          // The root goes in twice, once as rootDrawer and once as
                                          // drawerLayout; the second cast repeats the earlier one
                                          // on the same object.
                                          return new MapScreenBinding2((DrawerLayout)view, centerLocationButton, mapContainer, insetLayout, drawerLayout, infoLayout, accuracyView, overlayFrame, mapOverlay, mapView, navigationView, titleText, toolbar, errorView);
                                       } else {
                                          throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(errorViewId)));
                                       }
                                    } else {
                                       throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(toolbarId)));
                                    }
                                 } else {
                                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(titleId)));
                                 }
                              } else {
                                 throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(navigationId)));
                              }
                           } else {
                              throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(mapViewId)));
                           }
                        } else {
                           throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(mapOverlayId)));
                        }
                     } else {
                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(overlayFrameId)));
                     }
                  } else {
                     throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(accuracyId)));
                  }
               } else {
                  throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(infoId)));
               }
            } else {
               throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(insetId)));
            }
         } else {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(mapContainerId)));
         }
      } else {
         // Every else branch names exactly the id whose lookup sits directly above it, so the
         // message always points at the first missing view in the order described at the start of
         // bind.
         throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(centerId)));
      }
   }
}
