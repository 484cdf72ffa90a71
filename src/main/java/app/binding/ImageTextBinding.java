package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdResources;
import app.res.LayoutResources;

/**
 * Binds a LinearLayout-rooted row with an image and two text rows, built from
 * LayoutResources.imageText by either inflate overload or from an existing root by bind. bind
 * reuses the icon and title IDs that other layouts in this package also use. Lookups are limited
 * to rootView's own descendants, so the same ID in a different layout does not interfere.
 */
public final class ImageTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView row1;

  @NonNull
  public final TextView row2;

  private ImageTextBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView row1, @NonNull TextView row2) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.row1 = row1;
    this.row2 = row2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and carries no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the method gets the layout root back; the optional attach is done by
    // hand below and needs a non-null parent.
    View root = inflater.inflate(LayoutResources.imageText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextBinding bind(@NonNull View rootView) {
    // id keeps the ID of the lookup in progress, so a break leaves the failing one behind for the
    // message.
    int id;
    missingId: {
      id = IdResources.icon;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // row1 is the title view and row2 the subtitle view; the field names follow display order,
      // not the IDs.
      id = IdResources.title;
      TextView row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = IdResources.subtitle;
      TextView row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all three views were found.
      return new ImageTextBinding((LinearLayout) rootView, imageView, row1, row2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
