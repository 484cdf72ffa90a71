/*
 * View binding for a LinearLayout row with an image button, an icon and two text views. bind
 * checks four FormViewIds ids in order and, at the first one that finds no view, throws a
 * NullPointerException naming that id's resource. The root is cast to LinearLayout, so a root of
 * any other type throws ClassCastException.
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

public final class IconTwoTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton actionReset;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  /**
   * Takes the subtitle before the title, matching bind's lookup order of labelViewId then
   * rootViewId. The subtitle is stored in text.
   */
  private IconTwoTextBinding(@NonNull LinearLayout rootView, @NonNull ImageButton button,
      @NonNull ImageView icon, @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionReset = button;
    this.icon = icon;
    this.text = subtitleText;
    this.title = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconTwoTextBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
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

      // The subtitle text view comes from labelViewId, not rootViewId.
      id = FormViewIds.labelViewId;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = FormViewIds.rootViewId;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after the button, icon, subtitle and title were all found.
      return new IconTwoTextBinding((LinearLayout) rootView, button, icon, subtitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
