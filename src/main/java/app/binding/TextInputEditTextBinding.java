package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Binds a layout whose root view is itself a TextInputEditText, so there are no children to look
 * up. bind casts the root and stores it twice, as rootView and as textInputEditText.
 */
public final class TextInputEditTextBinding implements ViewBinding {
  @NonNull
  private final TextInputEditText rootView;

  @NonNull
  public final TextInputEditText textInputEditText;

  private TextInputEditTextBinding(@NonNull TextInputEditText rootView,
      @NonNull TextInputEditText textInputEditText) {
    this.rootView = rootView;
    this.textInputEditText = textInputEditText;
  }

  @Override
  @NonNull
  public TextInputEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static TextInputEditTextBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is "rootView", before the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException; on success both fields refer to
    // this one object.
    TextInputEditText rootEditText = (TextInputEditText) rootView;
    TextInputEditText textInputEditText = rootEditText;
    return new TextInputEditTextBinding(rootEditText, textInputEditText);
  }
}
