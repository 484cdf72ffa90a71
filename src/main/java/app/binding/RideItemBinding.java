/*
 * Binds one ride item view rooted in a LinearLayout: a close button, an avatar, name, phone, plate
 * and price texts, and a details and an actions layout. The details layout is not looked up; it is
 * the root itself, so the binding holds that object twice. inflate creates the layout, optionally
 * adds it to a parent, and calls bind. bind throws a NullPointerException naming the first missing
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import eu.syrelio.customviews.imageview.TaxiImageView;

import app.res.IdResources;
import app.res.LayoutResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RideItemBinding implements ViewBinding {
  public final LinearLayout actionsLayout;

  /**
   * A custom image view type; the lookup's implicit cast throws ClassCastException if the view
   * with the avatar id has another class.
   */
  public final TaxiImageView avatar;

  public final ImageButton closeButton;

  public final LinearLayout detailsLayout;

  public final TextView nameText;

  public final TextView phoneText;

  public final TextView plateText;

  public final TextView priceText;

  private final LinearLayout rootView;

  private RideItemBinding(final LinearLayout rootView,
      final ImageButton closeButton, final TaxiImageView avatar,
      final TextView nameText, final TextView phoneText,
      final TextView plateText, final TextView priceText,
      final LinearLayout detailsLayout, final LinearLayout actionsLayout) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.avatar = avatar;
    this.nameText = nameText;
    this.phoneText = phoneText;
    this.plateText = plateText;
    this.priceText = priceText;
    this.detailsLayout = detailsLayout;
    this.actionsLayout = actionsLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RideItemBinding bind(final View rootView) {
    int id;
    missingId: {
      id = IdResources.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = IdResources.avatar;
      TaxiImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = IdResources.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = IdResources.phoneText;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = IdResources.plateText;
      TextView plateText = ViewBindings.findChildViewById(rootView, id);
      if (plateText == null) {
        break missingId;
      }

      id = IdResources.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // The root view itself serves as the details layout.
      LinearLayout detailsLayout = (LinearLayout) rootView;

      // The detailsLayout cast above runs before this lookup. A root that is not a LinearLayout
      // therefore throws ClassCastException even when actionsLayout is missing, whereas the other
      // bindings cast only after every lookup passes.
      id = IdResources.actionsLayout;
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      // The first argument and detailsLayout are the same object, so getRoot() and detailsLayout
      // return one view, and a change through either, such as visibility, affects the whole item.
      return new RideItemBinding((LinearLayout) rootView, closeButton, avatar, nameText, phoneText, plateText, priceText, detailsLayout, actionsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static RideItemBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params, and bind always receives
    // the inflated root.
    View root = inflater.inflate(LayoutResources.rideItem, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }
}
