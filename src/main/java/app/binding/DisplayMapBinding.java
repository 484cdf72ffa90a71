/*
 * Binds a LinearLayout-rooted layout that holds a DisplayMapView and a FrameLayout content area.
 * inflate creates the tree from LayoutResources.displayMap and hands it to bind. bind resolves the
 * map view and then the content layout, and builds the binding only when both exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.syrelio.features.map.DisplayMapView;
import app.res.IdResources;
import app.res.LayoutResources;

public final class DisplayMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DisplayMapView mapView;

  @NonNull
  public final FrameLayout contentLayout;

  private DisplayMapBinding(@NonNull LinearLayout rootView, @NonNull DisplayMapView mapView,
      @NonNull FrameLayout contentLayout) {
    this.rootView = rootView;
    this.mapView = mapView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DisplayMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so the call returns the layout's own root; parent, if given,
    // only supplies layout params until the optional addView below.
    View root = inflater.inflate(LayoutResources.displayMap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisplayMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the map view is missing, the content layout is never looked up and the error names
      // IdResources.mapView.
      id = IdResources.mapView;
      DisplayMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = IdResources.mapContentLayout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root cast happens only after both children are found, so a missing child is reported
      // before a wrong root type would be.
      return new DisplayMapBinding((LinearLayout) rootView, mapView, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
