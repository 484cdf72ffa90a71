/*
 * Binds an image button, an image view and two text views under a LinearLayout root that the
 * caller has already inflated, since this class offers no inflate method. bind looks each child up
 * by id in order and throws NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.IdResources;

public final class HeaderViewBinding implements androidx.viewbinding.ViewBinding {
  private final LinearLayout rootView;

  public final ImageButton imageButton;

  public final ImageView imageView;

  public final TextView titleView;

  public final TextView subtitleView;

  private HeaderViewBinding(LinearLayout rootView, ImageButton imageButton, ImageView imageView,
      TextView titleView, TextView subtitleView) {
    this.rootView = rootView;
    this.imageButton = imageButton;
    this.imageView = imageView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A root that is not a LinearLayout passes every lookup but fails the cast when the binding is
   * built.
   */
  public static HeaderViewBinding bind(View rootView) {
    int id;
    // A lookup that finds no view breaks out, leaving its id for the error below.
    missingId: {
      id = IdResources.headerImageButton;
      ImageButton imageButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = IdResources.headerImageView;
      ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = IdResources.headerTitle;
      TextView titleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = IdResources.headerSubtitle;
      TextView subtitleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      return new HeaderViewBinding((LinearLayout) rootView, imageButton, imageView, titleView,
          subtitleView);
    }
    // getResourceName turns the numeric id into its resource name, so the message shows a readable
    // id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
