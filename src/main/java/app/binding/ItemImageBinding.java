/*
 * Inflates or binds an item layout rooted in a RelativeLayout, and holds its image view and its
 * title text. The root also serves as the container field. inflate always inflates the view
 * unattached and then adds it itself, so both paths end in bind, which does every lookup and cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import eu.syrelio.customviews.imageview.TaxiImageView;

import app.res.IdResources;
import app.res.LayoutResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TaxiImageView imageView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout container;

  private ItemImageBinding(@NonNull RelativeLayout rootView, @NonNull TaxiImageView imageView,
      @NonNull TextView titleText, @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.titleText = titleText;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false still lets the inflater use the parent's layout
    // params and leaves the view detached. addView below attaches it when asked, and that step
    // needs a non-null parent.
    View root = inflater.inflate(LayoutResources.itemImage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = IdResources.itemImage;
      TaxiImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = IdResources.labelText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The container is the root itself, so container and getRoot() return the same view.
      RelativeLayout container = (RelativeLayout) rootView;

      // This cast throws ClassCastException if the root is not a RelativeLayout, even after both
      // child lookups have succeeded.
      return new ItemImageBinding((RelativeLayout) rootView, imageView, titleText, container);
    }
    // Reached only through a break. At that point id holds the last id tried, which is either
    // itemImage or labelText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
