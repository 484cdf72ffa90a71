/*
 * View binding for a LinearLayout row holding an image button and a checkbox. bind finds both
 * children by their FormViewIds ids and throws a NullPointerException naming the first missing
 * one. The root is cast to LinearLayout, so any other root type throws ClassCastException.
 */
package view.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.syrelio.forms.FormViewIds;

public final class CheckBoxRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton button;

  @NonNull
  public final CheckBox checkBox;

  private CheckBoxRowBinding(@NonNull LinearLayout rootView, @NonNull ImageButton button,
      @NonNull CheckBox checkBox) {
    this.rootView = rootView;
    this.button = button;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckBoxRowBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // The button comes from titleViewId and is checked before the checkbox, so it is the one
      // reported if both are missing.
      id = FormViewIds.titleViewId;
      ImageButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = FormViewIds.listViewId;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // Both children were found, so every public field is non-null.
      return new CheckBoxRowBinding((LinearLayout) rootView, button, checkBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
