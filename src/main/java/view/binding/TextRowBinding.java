/*
 * View binding for a LinearLayout row that shows a single text label. bind looks the label up
 * under checkViewId and, if it is missing, throws a NullPointerException carrying that id's
 * resource name.
 */
package view.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.syrelio.forms.FormViewIds;

public final class TextRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label;

  private TextRowBinding(@NonNull LinearLayout rootView, @NonNull TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextRowBinding bind(@NonNull View rootView) {
    // There is only one lookup, so the failure case is handled inline.
    int id = FormViewIds.checkViewId;
    TextView label = ViewBindings.findChildViewById(rootView, id);
    if (label == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast to LinearLayout, so any other root type throws ClassCastException.
    return new TextRowBinding((LinearLayout) rootView, label);
  }
}
