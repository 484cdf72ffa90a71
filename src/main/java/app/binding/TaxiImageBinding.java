package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.syrelio.customviews.imageview.TaxiImageView;
import app.res.IdResources;

/**
 * Wraps an already inflated LinearLayout-rooted layout with a TaxiImageView, two text views and a
 * nested content layout. bind is the only way to build it. It resolves the children by ID and
 * stores the root both as rootView and as container. It throws a NullPointerException naming the
 * first missing ID.
 */
public final class TaxiImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TaxiImageView taxiImageView;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout contentLayout;

  private TaxiImageBinding(@NonNull LinearLayout rootView, @NonNull TaxiImageView taxiImageView,
      @NonNull TextView primaryText, @NonNull TextView secondaryText,
      @NonNull LinearLayout container, @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.taxiImageView = taxiImageView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.container = container;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaxiImageBinding bind(@NonNull View rootView) {
    // id holds the ID of the current lookup, so after a break it names the missing view.
    int id;
    missingId: {
      // Lookups run in the order taxiImage, primaryText, secondaryText, contentLayout.
      id = IdResources.taxiImage;
      TaxiImageView taxiImageView = ViewBindings.findChildViewById(rootView, id);
      if (taxiImageView == null) {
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

      // This cast sits between lookups. A root of another type throws ClassCastException before
      // contentLayout is checked, even if contentLayout is also missing.
      LinearLayout container = (LinearLayout) rootView;

      id = IdResources.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // container is passed twice, so getRoot() and the container field return the same
      // LinearLayout, while contentLayout is a separate descendant.
      return new TaxiImageBinding(container, taxiImageView, primaryText, secondaryText, container,
          contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
