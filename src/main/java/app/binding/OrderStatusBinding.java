/*
 * Binds a status layout rooted in a ConstraintLayout: an action button, a title, a status icon and
 * a subtitle. inflate creates the layout, optionally adds it to a parent, and passes the root to
 * bind. bind finds the four children by id and either builds the binding or throws a
 * NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.IdResources;
import app.res.LayoutResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OrderStatusBinding implements ViewBinding {
  public final Button actionButton;

  private final ConstraintLayout rootView;

  public final ImageView statusIcon;

  public final TextView subtitleText;

  public final TextView titleText;

  private OrderStatusBinding(final ConstraintLayout rootView,
      final Button actionButton, final TextView titleText,
      final ImageView statusIcon, final TextView subtitleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.statusIcon = statusIcon;
    this.subtitleText = subtitleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static OrderStatusBinding bind(final View rootView) {
    int id;
    missingId: {
      id = IdResources.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = IdResources.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = IdResources.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      // The subtitleText field is filled from the view carrying the hintText id, the same id other
      // bindings here look up for their own text views.
      id = IdResources.hintText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all four lookups succeed; a root of another type
      // throws ClassCastException here.
      return new OrderStatusBinding((ConstraintLayout) rootView, actionButton, titleText, statusIcon, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static OrderStatusBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Passing parent with attachToRoot false gives the new view layout params from parent without
    // attaching it, so bind always gets the inflated root.
    View root = inflater.inflate(LayoutResources.orderStatus, parent, false);
    // When true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
