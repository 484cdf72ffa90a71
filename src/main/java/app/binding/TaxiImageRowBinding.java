/*
 * Binds a TaxiImageView with id taxi_row_image and two TextViews with ids primary_text and label
 * inside a LinearLayout root from taxi_image_row. inflate may attach the root to parent and then
 * calls bind, which resolves the three children in order and builds the binding only when each
 * exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.syrelio.R;

import eu.syrelio.customviews.imageview.TaxiImageView;

public final class TaxiImageRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TaxiImageView taxiImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private TaxiImageRowBinding(@NonNull LinearLayout rootView, @NonNull TaxiImageView taxiImage,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.taxiImage = taxiImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaxiImageRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the row root rather than parent, so bind gets that root;
    // attaching is done only through addView.
    View root = inflater.inflate(R.layout.taxi_image_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaxiImageRowBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so if taxi_row_image and primary_text exist but label does
    // not, the error names label.
    missingId: {
      id = R.id.taxi_row_image;
      TaxiImageView taxiImage = ViewBindings.findChildViewById(rootView, id);
      if (taxiImage == null) {
        break missingId;
      }

      id = R.id.primary_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.label;
      // subtitleText takes the view with id label; titleText took primary_text.
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new TaxiImageRowBinding((LinearLayout) rootView, taxiImage, titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
