/*
 * View binding for a LinearLayout row with an image button, an icon, a label and a value. bind
 * resolves the four children in turn and, on the first miss, throws a NullPointerException
 * carrying the missing id's resource name. The root view is cast to LinearLayout, so binding a
 * root of any other type fails with ClassCastException.
 */
package view.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.syrelio.forms.FormViewIds;

public final class ButtonIconTwoTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton button;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView value;

  /**
   * Arguments follow the lookup order in bind: button, icon, label, then value.
   */
  private ButtonIconTwoTextBinding(@NonNull LinearLayout rootView, @NonNull ImageButton button,
      @NonNull ImageView icon, @NonNull TextView label, @NonNull TextView value) {
    this.rootView = rootView;
    this.button = button;
    this.icon = icon;
    this.label = label;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonIconTwoTextBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // The button is looked up under titleViewId, and when several children are missing this one
      // is reported first.
      id = FormViewIds.titleViewId;
      ImageButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = FormViewIds.iconViewId;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = FormViewIds.rootViewId;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = FormViewIds.checkViewId;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // Reached only when none of the four lookups returned null.
      return new ButtonIconTwoTextBinding((LinearLayout) rootView, button, icon, label, value);
    }
    // id was set just before the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
