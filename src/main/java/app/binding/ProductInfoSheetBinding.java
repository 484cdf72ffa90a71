package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.syrelio.common.ContentBlockingFrameLayout;
import eu.syrelio.features.main.map.productinfo.MaxHeightFrameLayout;
import app.res.IdResources;
import app.res.LayoutResources;

/**
 * Binds a sheet layout whose root is a ContentBlockingFrameLayout and which holds a
 * MaxHeightFrameLayout, a title, a button and the bar containing it. inflate builds the tree from
 * LayoutResources.productInfoSheet and passes the root to bind. bind resolves the four children by
 * ID and returns a binding only when all are present. It throws a NullPointerException naming the
 * first missing ID otherwise.
 */
public final class ProductInfoSheetBinding implements ViewBinding {
  @NonNull
  private final ContentBlockingFrameLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final LinearLayout buttonBar;

  @NonNull
  public final MaxHeightFrameLayout sheetLayout;

  @NonNull
  public final TextView titleView;

  private ProductInfoSheetBinding(@NonNull ContentBlockingFrameLayout rootView,
      @NonNull Button button, @NonNull LinearLayout buttonBar,
      @NonNull MaxHeightFrameLayout sheetLayout, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.button = button;
    this.buttonBar = buttonBar;
    this.sheetLayout = sheetLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ContentBlockingFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductInfoSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the sheet root; parent only supplies layout params
    // unless attachToParent adds the view below.
    View root = inflater.inflate(LayoutResources.productInfoSheet, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductInfoSheetBinding bind(@NonNull View rootView) {
    // After any break, id still names the lookup that failed, and that ID is what the exception
    // reports.
    int id;
    missingId: {
      // Order is action button, button bar, sheet layout, title. A missing button bar, for
      // example, stops the search there and the message names IdResources.buttonBar.
      id = IdResources.actionButton;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = IdResources.buttonBar;
      LinearLayout buttonBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }

      id = IdResources.sheetLayout;
      MaxHeightFrameLayout sheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (sheetLayout == null) {
        break missingId;
      }

      id = IdResources.title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast to ContentBlockingFrameLayout only after every child is found; a root of
      // another type throws ClassCastException.
      return new ProductInfoSheetBinding((ContentBlockingFrameLayout) rootView, button, buttonBar,
          sheetLayout, titleView);
    }
    // getResourceName converts the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
