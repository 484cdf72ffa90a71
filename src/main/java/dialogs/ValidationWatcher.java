/*
 * Text watcher that TextPrompt attaches to its input field so the OK button's enabled state
 * follows validation.
 */
package dialogs;

import android.widget.Button;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import textwatch.SimpleTextWatcher;

/** Enables the button only while the typed text passes validation. */
public final class ValidationWatcher extends SimpleTextWatcher {
  final Button button;
  final Function1<String, Boolean> validate;

  ValidationWatcher(Button button, Function1<? super String, Boolean> function1) {
    this.button = button;
    // Stored as a String validator; it is only ever invoked with the text string.
    this.validate = (Function1<String, Boolean>) function1;
  }

  @Override
  public void onTextChanged(String text) {
    Intrinsics.checkNotNullParameter(text, "text");
    this.button.setEnabled(this.validate.invoke(text).booleanValue());
  }
}
