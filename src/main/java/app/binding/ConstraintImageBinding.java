/*
 * Wraps an already inflated view tree rooted at a ConstraintLayout that holds an image and two
 * text views; bind is the only way to build it. bind resolves the children by ID and either builds
 * the binding or throws a NullPointerException naming the missing ID.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdResources;

public final class ConstraintImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView detailView;

  @NonNull
  public final TextView titleView;

  private ConstraintImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView iconView,
      @NonNull TextView detailView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.container = container;
    this.iconView = iconView;
    this.detailView = detailView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type fails with
      // ClassCastException even when every child exists. The same object is later stored as both
      // rootView and container.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Lookups run in the order icon, detailText, title. The first missing view ends the block
      // with id still holding its value for the message below.
      id = IdResources.icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = IdResources.detailText;
      TextView detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      id = IdResources.title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ConstraintImageBinding(container, container, iconView, detailView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
