/*
 * Wraps a LinearLayout row and its one Button with id row_button; with bind as the only factory,
 * callers must pass a view that already exists.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.syrelio.R;

public final class ButtonRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  private ButtonRowBinding(@NonNull LinearLayout rootView, @NonNull Button actionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonRowBinding bind(@NonNull View rootView) {
    int id = R.id.row_button;
    Button actionButton = ViewBindings.findChildViewById(rootView, id);
    // A missing button becomes a NullPointerException whose message carries the resource name of
    // row_button instead of its integer id.
    if (actionButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ButtonRowBinding((LinearLayout) rootView, actionButton);
  }
}
