/*
 * Binds a group of three image buttons and three text views that are inflated straight into a
 * parent the caller supplies. inflate adds the layout's views to that parent and then binds the
 * parent itself, so the binding's root is the parent and getRoot returns a plain View. bind
 * fetches the six children one by one and, before any binding is built, throws an exception naming
 * the first missing resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdResources;
import app.res.LayoutResources;

public final class ImageButtonsBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class because inflate passes the caller's parent here,
   * whatever kind of group it is.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton firstImageButton;

  @NonNull
  public final ImageButton secondImageButton;

  @NonNull
  public final ImageButton thirdImageButton;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  private ImageButtonsBinding(@NonNull View rootView, @NonNull ImageButton firstImageButton,
      @NonNull ImageButton secondImageButton, @NonNull ImageButton thirdImageButton,
      @NonNull TextView firstTextView, @NonNull TextView secondTextView,
      @NonNull TextView thirdTextView) {
    this.rootView = rootView;
    this.firstImageButton = firstImageButton;
    this.secondImageButton = secondImageButton;
    this.thirdImageButton = thirdImageButton;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with a NullPointerException naming the argument, before anything
    // is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated views to it. That is
    // why the lookups that follow search the parent and not a separate inflated root.
    inflater.inflate(LayoutResources.imageButtons, parent);
    return bind(parent);
  }

  @NonNull
  public static ImageButtonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = IdResources.firstImageButton;
      ImageButton firstImageButton = ViewBindings.findChildViewById(rootView, id);
      if (firstImageButton == null) {
        break missingId;
      }

      id = IdResources.secondImageButton;
      ImageButton secondImageButton = ViewBindings.findChildViewById(rootView, id);
      if (secondImageButton == null) {
        break missingId;
      }

      id = IdResources.thirdImageButton;
      ImageButton thirdImageButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdImageButton == null) {
        break missingId;
      }

      id = IdResources.firstTextView;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = IdResources.secondTextView;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = IdResources.secondaryText;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      return new ImageButtonsBinding(rootView, firstImageButton, secondImageButton,
          thirdImageButton, firstTextView, secondTextView, thirdTextView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
