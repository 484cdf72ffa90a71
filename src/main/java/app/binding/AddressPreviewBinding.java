/*
 * Holds typed references to the eleven child views of an address preview layout whose root is a
 * FrameLayout. The static bind method looks each child up by id in a fixed order. Only when every
 * lookup succeeds does it pass the views to the private constructor. The first id that is not
 * found ends the search and is named in a NullPointerException. Every field is final and set once,
 * so a binding stays tied to the view tree it was built from.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import eu.syrelio.features.maps.order.AddressPreviewView;

import app.res.IdResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AddressPreviewBinding implements ViewBinding {
  public final Button primaryButton;

  public final ImageView closeIcon;

  public final ConstraintLayout dropoffContainer;

  public final AddressPreviewView dropoffPreview;

  public final ImageView editIcon;

  public final TextView hintText;

  public final LinearLayout headerLayout;

  public final ConstraintLayout previewContainer;

  public final ImageView pinIcon;

  public final AddressPreviewView pickupPreview;

  /**
   * Kept private and exposed only through getRoot, which returns it typed as the FrameLayout that
   * bind cast it to.
   */
  private final FrameLayout rootView;

  public final ImageView swapIcon;

  private AddressPreviewBinding(final FrameLayout rootView,
      final Button primaryButton, final LinearLayout headerLayout,
      final ImageView closeIcon, final ConstraintLayout previewContainer,
      final ImageView pinIcon, final ImageView editIcon,
      final AddressPreviewView pickupPreview, final ImageView swapIcon,
      final ConstraintLayout dropoffContainer,
      final AddressPreviewView dropoffPreview, final TextView hintText) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.headerLayout = headerLayout;
    this.closeIcon = closeIcon;
    this.previewContainer = previewContainer;
    this.pinIcon = pinIcon;
    this.editIcon = editIcon;
    this.pickupPreview = pickupPreview;
    this.swapIcon = swapIcon;
    this.dropoffContainer = dropoffContainer;
    this.dropoffPreview = dropoffPreview;
    this.hintText = hintText;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static AddressPreviewBinding bind(final View rootView) {
    // Declared outside the labeled block so its last assigned value survives a break; the error
    // path reads it to name the view that was not found.
    int id;
    // Each failed lookup breaks out of this block and skips the return at its end, so control
    // reaches the code after the block only when some lookup returned null.
    missingId: {
      id = IdResources.primaryButton;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = IdResources.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = IdResources.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = IdResources.previewContainer;
      ConstraintLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = IdResources.pinIcon;
      ImageView pinIcon = ViewBindings.findChildViewById(rootView, id);
      if (pinIcon == null) {
        break missingId;
      }

      // The editIcon field is filled from the view with the markerIcon id, so the layout has to
      // give that image view the markerIcon id for binding to succeed.
      id = IdResources.markerIcon;
      ImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = IdResources.pickupPreview;
      AddressPreviewView pickupPreview = ViewBindings.findChildViewById(rootView, id);
      if (pickupPreview == null) {
        break missingId;
      }

      // The swapIcon field is filled from the view carrying the statusIcon id, the same id other
      // bindings use for their own icons; each lookup searches only within this root.
      id = IdResources.statusIcon;
      ImageView swapIcon = ViewBindings.findChildViewById(rootView, id);
      if (swapIcon == null) {
        break missingId;
      }

      id = IdResources.dropoffContainer;
      ConstraintLayout dropoffContainer = ViewBindings.findChildViewById(rootView, id);
      if (dropoffContainer == null) {
        break missingId;
      }

      id = IdResources.dropoffPreview;
      AddressPreviewView dropoffPreview = ViewBindings.findChildViewById(rootView, id);
      if (dropoffPreview == null) {
        break missingId;
      }

      id = IdResources.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The cast runs only after all eleven lookups pass, so a root that is not a FrameLayout
      // throws ClassCastException here rather than the missing-view error.
      return new AddressPreviewBinding((FrameLayout) rootView, primaryButton, headerLayout, closeIcon, previewContainer, pinIcon, editIcon, pickupPreview, swapIcon, dropoffContainer, dropoffPreview, hintText);
    }
    // For example, if every child but hintText is found, id still holds IdResources.hintText, and
    // getResourceName turns it into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
