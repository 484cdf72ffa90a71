/*
 * Wraps a layout whose root is itself a CheckBox, and exposes that one view both as the root and
 * as checkBox.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class CheckBoxBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  @NonNull
  public final CheckBox checkBox;

  private CheckBoxBinding(@NonNull CheckBox rootView, @NonNull CheckBox checkBox) {
    this.rootView = rootView;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckBoxBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done here. The root is cast directly, so a root that is not a CheckBox
    // throws ClassCastException.
    CheckBox checkBox = (CheckBox) rootView;
    return new CheckBoxBinding((CheckBox) rootView, checkBox);
  }
}
