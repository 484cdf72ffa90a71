package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.res.IdResources;
import app.res.LayoutResources;

/**
 * Binds a LinearLayout-rooted form with a label and two text inputs. Each input is a
 * TextInputEditText paired with its TextInputLayout. inflate builds the tree from
 * LayoutResources.dualInput, then bind resolves the five children by ID. The result exposes each
 * input's field and layout separately, so callers can set text on one and error or hint state on
 * the other.
 */
public final class DualInputBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText editText1;

  @NonNull
  public final TextInputEditText editText2;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextInputLayout textInputLayout1;

  @NonNull
  public final TextInputLayout textInputLayout2;

  private DualInputBinding2(@NonNull LinearLayout rootView, @NonNull TextInputEditText editText1,
      @NonNull TextInputEditText editText2, @NonNull TextView label,
      @NonNull TextInputLayout textInputLayout1, @NonNull TextInputLayout textInputLayout2) {
    this.rootView = rootView;
    this.editText1 = editText1;
    this.editText2 = editText2;
    this.label = label;
    this.textInputLayout1 = textInputLayout1;
    this.textInputLayout2 = textInputLayout2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DualInputBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view as the layout root and lets parent supply layout
    // params; attaching, if asked, happens in the next step.
    View root = inflater.inflate(LayoutResources.dualInput, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here, before any
    // binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DualInputBinding2 bind(@NonNull View rootView) {
    // id tracks the lookup in progress; whichever lookup returns null leaves its own ID here for
    // the error message.
    int id;
    missingId: {
      // Order is first edit text, second edit text, label, first layout, second layout. With both
      // edit texts present but the label missing, the error names IdResources.inputLabel and the
      // layouts are never searched.
      id = IdResources.firstEditText;
      TextInputEditText editText1 = ViewBindings.findChildViewById(rootView, id);
      if (editText1 == null) {
        break missingId;
      }

      id = IdResources.secondEditText;
      TextInputEditText editText2 = ViewBindings.findChildViewById(rootView, id);
      if (editText2 == null) {
        break missingId;
      }

      id = IdResources.inputLabel;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = IdResources.firstInputLayout;
      TextInputLayout textInputLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout1 == null) {
        break missingId;
      }

      id = IdResources.secondInputLayout;
      TextInputLayout textInputLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout2 == null) {
        break missingId;
      }

      // Built only after every lookup succeeded; the cast to LinearLayout fails with
      // ClassCastException for any other root type.
      return new DualInputBinding2((LinearLayout) rootView, editText1, editText2, label,
          textInputLayout1, textInputLayout2);
    }
    // The numeric ID is resolved to its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
