package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.syrelio.customviews.imageview.TaxiImageView;
import app.res.IdResources;

/**
 * Wraps an already inflated ConstraintLayout-rooted layout with a TaxiImageView and three text
 * views; bind is the only way to build it. bind resolves the four children by ID and exposes the
 * root both through getRoot() and as container. It throws a NullPointerException naming the first
 * missing ID.
 */
public final class TaxiImageConstraintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TaxiImageView taxiImageView;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final ConstraintLayout container;

  private TaxiImageConstraintBinding(@NonNull ConstraintLayout rootView,
      @NonNull TaxiImageView taxiImageView, @NonNull TextView extraText,
      @NonNull TextView primaryText, @NonNull TextView secondaryText,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.taxiImageView = taxiImageView;
    this.extraText = extraText;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaxiImageConstraintBinding bind(@NonNull View rootView) {
    // id keeps the ID of the lookup in progress; a null result breaks out with that ID still set.
    int id;
    missingId: {
      // Order is taxiImage, extraText, primaryText, secondaryText. A missing primaryText, for
      // example, yields a message naming IdResources.primaryText and skips the secondaryText
      // lookup.
      id = IdResources.taxiImage;
      TaxiImageView taxiImageView = ViewBindings.findChildViewById(rootView, id);
      if (taxiImageView == null) {
        break missingId;
      }

      id = IdResources.extraText;
      TextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = IdResources.primaryText;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = IdResources.secondaryText;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a missing child is reported
      // before a wrong root type.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // container fills both the rootView and the container slots, so the two always refer to one
      // object.
      return new TaxiImageConstraintBinding(container, taxiImageView, extraText, primaryText,
          secondaryText, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
