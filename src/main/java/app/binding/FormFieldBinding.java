/*
 * Gives typed access to a text input field, its input layout and an agreement checkbox inside a
 * LinearLayout root. Only bind is offered, so the caller supplies an already inflated view. bind
 * looks up the three children in order and throws a NullPointerException naming the first missing
 * id.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.res.IdResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FormFieldBinding implements ViewBinding {
  public final CheckBox agreeCheckBox;

  public final TextInputEditText inputField;

  public final TextInputLayout inputLayout;

  private final LinearLayout rootView;

  private FormFieldBinding(final LinearLayout rootView,
      final TextInputEditText inputField, final TextInputLayout inputLayout,
      final CheckBox agreeCheckBox) {
    this.rootView = rootView;
    this.inputField = inputField;
    this.inputLayout = inputLayout;
    this.agreeCheckBox = agreeCheckBox;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FormFieldBinding bind(final View rootView) {
    int id;
    // The lookup order decides which id is reported: if both inputLayout and agreeCheckBox are
    // absent, the break happens at inputLayout and only that name appears in the message.
    missingId: {
      id = IdResources.inputField;
      TextInputEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = IdResources.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = IdResources.agreeCheckBox;
      CheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheckBox == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three children are found; any other root
      // type throws ClassCastException here.
      return new FormFieldBinding((LinearLayout) rootView, inputField, inputLayout, agreeCheckBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
