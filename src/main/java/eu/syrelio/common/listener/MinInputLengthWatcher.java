/*
 * Shows a missing-input error on a text input layout while the entered text is shorter than a
 * given minimum, and clears the error once that length is reached.
 */
package eu.syrelio.common.listener;

import com.google.android.material.textfield.TextInputLayout;

import textwatch.SimpleTextWatcher;

import eu.syrelio.R;

/**
 * Watches if minimal input length is reached
 */
public class MinInputLengthWatcher extends SimpleTextWatcher {
    private TextInputLayout mEditTextToWatch;
    private int mMinSizeToWatch;

    public MinInputLengthWatcher(TextInputLayout pEditTextToWatch, int pMinSizeToWatch) {
        mEditTextToWatch = pEditTextToWatch;
        mMinSizeToWatch = pMinSizeToWatch;
    }

    @Override
    public void onTextChanged(String enteredText) {
        // With a minimum of 3, "ab" (length 2) sets the error and "abc" clears it; a minimum of 0
        // or less never sets it.
        if (enteredText.length() < mMinSizeToWatch) {
            mEditTextToWatch.setError(mEditTextToWatch.getContext().getString(R.string.input_missing));
        } else {
            mEditTextToWatch.setError(null);
        }
    }
}
