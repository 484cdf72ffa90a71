/*
 * Adapts TextWatcher so subclasses implement one String callback; the other two callbacks do
 * nothing.
 */
package textwatch;

import android.text.Editable;
import android.text.TextWatcher;

/** TextWatcher that hands on only the new text. */
public abstract class SimpleTextWatcher implements TextWatcher {
    public abstract void onTextChanged(String text);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s holds the whole current text, not just the changed range.
        onTextChanged(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
