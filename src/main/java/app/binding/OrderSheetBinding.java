/*
 * Binds a FrameLayout-rooted order sheet by looking up twelve required child views by id in a
 * fixed order. The views are stored as public final fields for callers to fill in. The bottom
 * panel is an included layout, so it is wrapped in a CallOnlyBinding rather than kept as a raw
 * view. There is no inflate method, so callers pass an already inflated tree to bind, which either
 * returns a complete binding or throws naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import eu.syrelio.customviews.Divider;
import eu.syrelio.customviews.imageview.CircleTaxiImageView;
import eu.syrelio.features.maps.order.target.DestinationMarkerView;

import app.res.IdResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OrderSheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final CircleTaxiImageView avatarImage;

  @NonNull
  public final TextView addressText;

  /**
   * Holds the CallOnlyBinding built from the view with id bottomPanel, so the panel's child views
   * are reached through this object.
   */
  @NonNull
  public final CallOnlyBinding bottomPanel;

  @NonNull
  public final DestinationMarkerView destinationMarker;

  @NonNull
  public final Divider divider;

  /**
   * Found by the id IdResources.panelContainer, not by an id matching this field's name.
   */
  @NonNull
  public final LinearLayout footerLayout;

  /**
   * Found by IdResources.mainContainer. ProductSheetBinding uses the same id for a
   * CoordinatorLayout.
   */
  @NonNull
  public final LinearLayout headerLayout;

  /**
   * Looked up by IdResources.orderItemList.
   */
  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView emptyText;

  /**
   * The parameters follow the lookup order in bind, not the order the fields are declared in. Any
   * new argument must be added at matching positions in both places.
   */
  private OrderSheetBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout contentContainer, @NonNull LinearLayout headerLayout,
      @NonNull CircleTaxiImageView avatarImage, @NonNull TextView nameText,
      @NonNull TextView priceText, @NonNull DestinationMarkerView destinationMarker,
      @NonNull TextView addressText, @NonNull CallOnlyBinding bottomPanel,
      @NonNull LinearLayout footerLayout, @NonNull TextView emptyText,
      @NonNull RecyclerView itemList, @NonNull Divider divider) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.headerLayout = headerLayout;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.priceText = priceText;
    this.destinationMarker = destinationMarker;
    this.addressText = addressText;
    this.bottomPanel = bottomPanel;
    this.footerLayout = footerLayout;
    this.emptyText = emptyText;
    this.itemList = itemList;
    this.divider = divider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderSheetBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Because the lookups run in this order, only the earliest missing view is reported when
    // several are absent. For example, if both priceText and divider are missing, the exception
    // names priceText's resource.
    missingId: {
      id = IdResources.contentContainer;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = IdResources.mainContainer;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = IdResources.avatarImage;
      CircleTaxiImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = IdResources.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = IdResources.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = IdResources.destinationMarker;
      DestinationMarkerView destinationMarker = ViewBindings.findChildViewById(rootView, id);
      if (destinationMarker == null) {
        break missingId;
      }

      id = IdResources.addressText;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = IdResources.bottomPanel;
      View bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }
      // The panel is wrapped as soon as it is found, so CallOnlyBinding.bind has already run even
      // if a later lookup, such as panelContainer, fails.
      CallOnlyBinding binding_bottomPanel = CallOnlyBinding.bind(bottomPanel);

      id = IdResources.panelContainer;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = IdResources.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = IdResources.orderItemList;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = IdResources.divider;
      Divider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after all the
      // lookups have succeeded.
      return new OrderSheetBinding((FrameLayout) rootView, contentContainer, headerLayout,
          avatarImage, nameText, priceText, destinationMarker, addressText, binding_bottomPanel,
          footerLayout, emptyText, itemList, divider);
    }
    // getResourceName turns the numeric id left in id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
