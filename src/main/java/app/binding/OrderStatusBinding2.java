/*
 * Binds an order status layout with a ConstraintLayout root to eleven typed child views: six text
 * views, two image views, a details container, a loading frame and a progress bar. inflate creates
 * the view tree, optionally attaches it to a parent and then delegates to bind. bind resolves each
 * child by resource id in a fixed order. It either returns a fully filled binding or throws a
 * NullPointerException naming the first missing resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdResources;
import app.res.LayoutResources;

import eu.syrelio.features.maps.order.ContentLoadingFrameLayout;

public final class OrderStatusBinding2 implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot, which returns it as a
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ContentLoadingFrameLayout loadingFrame;

  @NonNull
  public final ImageView iconView;

  /**
   * detailsContainer is found by id under the root, and so are the two detail texts, so bind does
   * not require them to be children of this container.
   */
  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final TextView firstDetailText;

  @NonNull
  public final TextView secondDetailText;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView footerText;

  private OrderStatusBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull ContentLoadingFrameLayout loadingFrame, @NonNull ImageView iconView,
      @NonNull LinearLayout detailsContainer, @NonNull TextView firstDetailText,
      @NonNull TextView secondDetailText, @NonNull ImageView statusIcon,
      @NonNull ProgressBar progressBar, @NonNull TextView priceText, @NonNull TextView totalText,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.loadingFrame = loadingFrame;
    this.iconView = iconView;
    this.detailsContainer = detailsContainer;
    this.firstDetailText = firstDetailText;
    this.secondDetailText = secondDetailText;
    this.statusIcon = statusIcon;
    this.progressBar = progressBar;
    this.priceText = priceText;
    this.totalText = totalText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderStatusBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters here. The view is attached below, and
    // only if attachToParent is true.
    View root = inflater.inflate(LayoutResources.orderStatus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root rather than the parent, so lookups stay inside this layout
    // even when it has been added to a larger tree.
    return bind(root);
  }

  @NonNull
  public static OrderStatusBinding2 bind(@NonNull View rootView) {
    int id;
    // All eleven lookups share the single id variable, and each assignment comes before its
    // lookup. When a break leaves the block, id names the view that failed. For example, a missing
    // status icon leaves id at IdResources.statusIcon after seven lookups.
    missingId: {
      id = IdResources.orderTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = IdResources.loadingFrame;
      ContentLoadingFrameLayout loadingFrame = ViewBindings.findChildViewById(rootView, id);
      if (loadingFrame == null) {
        break missingId;
      }

      id = IdResources.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = IdResources.detailsContainer;
      LinearLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = IdResources.firstDetailText;
      TextView firstDetailText = ViewBindings.findChildViewById(rootView, id);
      if (firstDetailText == null) {
        break missingId;
      }

      id = IdResources.secondDetailText;
      TextView secondDetailText = ViewBindings.findChildViewById(rootView, id);
      if (secondDetailText == null) {
        break missingId;
      }

      id = IdResources.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = IdResources.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = IdResources.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = IdResources.infoText;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = IdResources.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Reached only once every lookup has returned non-null. The cast of the root to
      // ConstraintLayout happens last and throws ClassCastException for any other root type.
      return new OrderStatusBinding2((ConstraintLayout) rootView, titleText, loadingFrame, iconView,
          detailsContainer, firstDetailText, secondDetailText, statusIcon, progressBar, priceText,
          totalText, footerText);
    }
    // getResourceName gives the full package:type/entry name and throws
    // Resources.NotFoundException if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
