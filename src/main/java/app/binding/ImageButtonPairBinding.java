package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdResources;

/**
 * Wraps an already inflated LinearLayout-rooted layout with two image buttons, a title and a
 * subtitle; bind is the only way to build it. bind resolves each child by ID in order and throws a
 * NullPointerException naming the first one missing.
 */
public final class ImageButtonPairBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton firstButton;

  @NonNull
  public final ImageButton secondButton;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  private ImageButtonPairBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton firstButton, @NonNull ImageButton secondButton,
      @NonNull TextView subtitleView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageButtonPairBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order is first button, second button, subtitle, title. If the second button is missing,
      // the error names IdResources.secondImageButton and the text views are never searched.
      id = IdResources.firstImageButton;
      ImageButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = IdResources.secondImageButton;
      ImageButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = IdResources.subtitleText;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = IdResources.titleText;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Runs only when all four children were found; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new ImageButtonPairBinding((LinearLayout) rootView, firstButton, secondButton,
          subtitleView, titleView);
    }
    // The message carries the resource name of the failing ID, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
