/*
 * Holds typed references to the close button, hint text and barcode scanner view inside a
 * FrameLayout root, so callers skip repeated id lookups. inflate builds the
 * payment_barcode_scanner layout, adds it to parent only on request, and hands the root to bind,
 * which resolves the three children in order or throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.syrelio.R;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public final class BarcodeScannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final DecoratedBarcodeView scannerView;

  private BarcodeScannerBinding(@NonNull FrameLayout rootView, @NonNull ImageButton closeButton,
      @NonNull TextView hintText, @NonNull DecoratedBarcodeView scannerView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.hintText = hintText;
    this.scannerView = scannerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarcodeScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without attaching, and makes inflate return
    // the new root rather than parent, so bind gets the right view; attaching is left to addView.
    View root = inflater.inflate(R.layout.payment_barcode_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarcodeScannerBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before searching, so a break leaves id holding the first view not
    // found; if close_button exists but hint_text does not, the error names hint_text.
    missingId: {
      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.scanner_view;
      DecoratedBarcodeView scannerView = ViewBindings.findChildViewById(rootView, id);
      if (scannerView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after all three children
      // were found.
      return new BarcodeScannerBinding((FrameLayout) rootView, closeButton, hintText, scannerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
