package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.res.IdResources;
import app.res.LayoutResources;

/**
 * Binds a LinearLayout-rooted layout with a button and a text input made of a TextInputEditText
 * inside its TextInputLayout. inflate builds the tree from LayoutResources.textInput and passes it
 * to bind. bind resolves the three children by ID and throws a NullPointerException naming the
 * first missing ID.
 */
public final class TextInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final TextInputLayout editTextLayout;

  private TextInputBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull TextInputEditText editText, @NonNull TextInputLayout editTextLayout) {
    this.rootView = rootView;
    this.button = button;
    this.editText = editText;
    this.editTextLayout = editTextLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root; parent only supplies layout
    // params until the optional addView.
    View root = inflater.inflate(LayoutResources.textInput, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextInputBinding bind(@NonNull View rootView) {
    // id records the lookup in progress so the throw below can report which view was absent.
    int id;
    missingId: {
      // Order is button, edit text, layout. The edit text and its wrapping layout are looked up
      // separately, so both IDs must exist under the root.
      id = IdResources.inputButton;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = IdResources.inputEditText;
      TextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = IdResources.inputLayout;
      TextInputLayout editTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTextLayout == null) {
        break missingId;
      }

      // Built only after all three lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new TextInputBinding((LinearLayout) rootView, button, editText, editTextLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
