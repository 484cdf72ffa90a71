/*
 * View binding for a LinearLayout row that holds an image button, an icon and two text views. bind
 * looks up each child by its FormViewIds id and stops at the first one it cannot find, throwing a
 * NullPointerException that names that id's resource. The root view is cast to LinearLayout, so a
 * root of any other type throws ClassCastException.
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

public final class ButtonIconTwoTextAltBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton actionReset;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView value;

  @NonNull
  public final TextView title;

  /**
   * Takes the title text before the subtitle, and stores the subtitle in value.
   */
  private ButtonIconTwoTextAltBinding(@NonNull LinearLayout rootView, @NonNull ImageButton button,
      @NonNull ImageView icon, @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.actionReset = button;
    this.icon = icon;
    this.value = subtitleText;
    this.title = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonIconTwoTextAltBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in a fixed order, so when several views are missing only the first of
      // titleViewId, iconViewId, rootViewId and checkViewId is reported.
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
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = FormViewIds.checkViewId;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Reached only after all four lookups found a view.
      return new ButtonIconTwoTextAltBinding((LinearLayout) rootView, button, icon, titleText,
          subtitleText);
    }
    // Each step assigns id before searching, so it holds the failed lookup here. getResourceName
    // itself throws if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
