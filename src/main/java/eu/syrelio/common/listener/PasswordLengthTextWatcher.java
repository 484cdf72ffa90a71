/*
 * Marks a text input layout with the password-length error while the entered text has fewer than
 * six characters, and removes the error once it has six or more.
 */
package eu.syrelio.common.listener;

import com.google.android.material.textfield.TextInputLayout;

import textwatch.SimpleTextWatcher;

import eu.syrelio.R;

/**
 * Text Watcher to check the password length
 */
public class PasswordLengthTextWatcher extends SimpleTextWatcher {

    private TextInputLayout mEditTextToWatch;
    private static final int MIN_PASSWORD_SIZE = 6;

    public PasswordLengthTextWatcher(TextInputLayout pEditTextToWatch) {
        mEditTextToWatch = pEditTextToWatch;
    }

    @Override
    public void onTextChanged(String enteredText) {
        // Five characters still show the error; the sixth clears it by setting null.
        if (enteredText.length() < MIN_PASSWORD_SIZE) {
            mEditTextToWatch.setError(mEditTextToWatch.getContext().getString(R.string.register_error_password_length));
        } else {
            mEditTextToWatch.setError(null);
        }
    }
}
