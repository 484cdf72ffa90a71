/*
 * Inflates or binds a LinearLayout-rooted scan screen. It holds a button, title and subtitle text,
 * a FrameLayout container and a barcode view. bind performs five lookups in a fixed order and
 * constructs the binding only when all of them succeed. inflate leads into the same bind after
 * inflating the view detached.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import app.res.IdResources;
import app.res.LayoutResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by IdResources.scanButton. titleText, subtitleText and container likewise use ids that
   * start with scan.
   */
  @NonNull
  public final Button button;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final DecoratedBarcodeView barcodeView;

  private ScanBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull FrameLayout container,
      @NonNull DecoratedBarcodeView barcodeView) {
    this.rootView = rootView;
    this.button = button;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.container = container;
    this.barcodeView = barcodeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing true for attachToParent with a null parent fails in addView, so callers without a
    // parent must pass false.
    View root = inflater.inflate(LayoutResources.scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The order matters only for the error. If both the button and the barcode view are missing,
    // id is left at IdResources.scanButton, and that name is reported.
    missingId: {
      id = IdResources.scanButton;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = IdResources.scanTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = IdResources.scanSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = IdResources.scanContainer;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = IdResources.barcodeView;
      DecoratedBarcodeView barcodeView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeView == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout happens last, so a root of the wrong type is caught
      // only after all five views were found.
      return new ScanBinding((LinearLayout) rootView, button, titleText, subtitleText, container,
          barcodeView);
    }
    // getResourceName converts the stored id into a name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
