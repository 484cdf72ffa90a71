/*
 * Binds the map screen: a LinearLayout root holding a toolbar, a map view with its container, a
 * pin marker, pickup and destination address inputs, a suggestion list, and several buttons and
 * icons. Both inflate overloads end in bind, and the shorter one delegates with no parent. bind
 * looks up fifteen children by id in a fixed order and either builds the binding or throws a
 * NullPointerException naming the first child missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.res.IdResources;
import app.res.LayoutResources;

import eu.syrelio.features.map.ScaleLockedMapView;
import eu.syrelio.features.maps.address.PinMarkerView;
import eu.syrelio.features.maps.order.target.AddressInputView;
import eu.syrelio.widgets.centerlocationbutton.CenterLocationButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MapScreenBinding implements ViewBinding {
  public final Button confirmButton;

  public final AddressInputView destinationInput;

  public final Button doneButton;

  public final CenterLocationButton locationButton;

  public final RecyclerView suggestionList;

  /**
   * Kept private and exposed only through getRoot, typed as the LinearLayout that bind casts it
   * to.
   */
  private final LinearLayout rootView;

  public final ImageView backIcon;

  public final RelativeLayout container;

  public final FrameLayout mapContainer;

  public final ImageView markerIcon;

  public final ImageView clearIcon;

  public final ImageView locationIcon;

  public final AddressInputView pickupInput;

  public final PinMarkerView pinMarker;

  public final ScaleLockedMapView mapView;

  public final Toolbar toolbar;

  private MapScreenBinding(final LinearLayout rootView,
      final CenterLocationButton locationButton, final Button confirmButton,
      final AddressInputView pickupInput, final ImageView markerIcon,
      final ImageView backIcon, final FrameLayout mapContainer,
      final ScaleLockedMapView mapView, final ImageView locationIcon,
      final PinMarkerView pinMarker, final RecyclerView suggestionList,
      final Button doneButton, final AddressInputView destinationInput,
      final ImageView clearIcon, final Toolbar toolbar,
      final RelativeLayout container) {
    this.rootView = rootView;
    this.locationButton = locationButton;
    this.confirmButton = confirmButton;
    this.pickupInput = pickupInput;
    this.markerIcon = markerIcon;
    this.backIcon = backIcon;
    this.mapContainer = mapContainer;
    this.mapView = mapView;
    this.locationIcon = locationIcon;
    this.pinMarker = pinMarker;
    this.suggestionList = suggestionList;
    this.doneButton = doneButton;
    this.destinationInput = destinationInput;
    this.clearIcon = clearIcon;
    this.toolbar = toolbar;
    this.container = container;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The lookups follow the constructor's parameter order, not the order the fields are declared
   * in, and that order decides which id appears in the error when several are missing.
   */
  public static MapScreenBinding bind(final View rootView) {
    int id;
    missingId: {
      id = IdResources.locationButton;
      CenterLocationButton locationButton = ViewBindings.findChildViewById(rootView, id);
      if (locationButton == null) {
        break missingId;
      }

      id = IdResources.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = IdResources.pickupInput;
      AddressInputView pickupInput = ViewBindings.findChildViewById(rootView, id);
      if (pickupInput == null) {
        break missingId;
      }

      id = IdResources.markerIcon;
      ImageView markerIcon = ViewBindings.findChildViewById(rootView, id);
      if (markerIcon == null) {
        break missingId;
      }

      id = IdResources.backIcon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      // The map container and the map view are checked separately, so a layout with mapView but no
      // view under the mapContainer id still fails to bind.
      id = IdResources.mapContainer;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = IdResources.mapView;
      // findChildViewById is generic, so assigning its result to ScaleLockedMapView inserts a
      // cast; a view with this id but another class throws ClassCastException here instead of the
      // missing-view error.
      ScaleLockedMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = IdResources.locationIcon;
      ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      // The same implicit cast applies to the custom PinMarkerView and AddressInputView lookups,
      // so each id must sit on a view of exactly that type or a subclass.
      id = IdResources.pinMarker;
      PinMarkerView pinMarker = ViewBindings.findChildViewById(rootView, id);
      if (pinMarker == null) {
        break missingId;
      }

      id = IdResources.suggestionList;
      RecyclerView suggestionList = ViewBindings.findChildViewById(rootView, id);
      if (suggestionList == null) {
        break missingId;
      }

      id = IdResources.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = IdResources.destinationInput;
      AddressInputView destinationInput = ViewBindings.findChildViewById(rootView, id);
      if (destinationInput == null) {
        break missingId;
      }

      id = IdResources.clearIcon;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = IdResources.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // container is the last lookup, so it is named in the error only when all fourteen earlier
      // views were found.
      id = IdResources.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all fifteen lookups succeed.
      return new MapScreenBinding((LinearLayout) rootView, locationButton, confirmButton, pickupInput, markerIcon, backIcon, mapContainer, mapView, locationIcon, pinMarker, suggestionList, doneButton, destinationInput, clearIcon, toolbar, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Delegates with a null parent and no attachment, so no layout params come from a parent, and
   * the caller has to add getRoot() to a view hierarchy itself.
   */
  public static MapScreenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MapScreenBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false here even when a parent is given, so the inflater only uses parent for
    // layout params, and the root passed to bind is always the inflated layout.
    View root = inflater.inflate(LayoutResources.mapScreen, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
