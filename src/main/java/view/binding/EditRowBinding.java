/*
 * View binding for an editable row made of an icon and an EditText inside a LinearLayout. The
 * inflate overloads inflate FormLayoutIds.rowLayoutId and pass the result to bind. bind finds both
 * children by id and throws a NullPointerException naming the first one it cannot find.
 */
package view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.syrelio.forms.FormLayoutIds;
import eu.syrelio.forms.FormViewIds;

public final class EditRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final EditText input;

  private EditRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull EditText input) {
    this.rootView = rootView;
    this.icon = icon;
    this.input = input;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditRowBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = FormViewIds.iconViewId;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = FormViewIds.inputViewId;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      return new EditRowBinding((LinearLayout) rootView, icon, input);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EditRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach set to false even when attaching is requested, so the call returns the
    // row itself rather than parent, and bind receives the row.
    View root = inflater.inflate(FormLayoutIds.rowLayoutId, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child still throws even though the row has
    // already been added to parent.
    return bind(root);
  }
}
