/*
 * Field validator that accepts input matching Android's Patterns.EMAIL_ADDRESS and otherwise
 * returns the invalid-email string resource as the error.
 */
package validation;

import android.util.Patterns;

import com.google.android.material.textfield.TextInputLayout;

import eu.syrelio.R;

public class EmailValidator extends InputValidator {
    public EmailValidator(TextInputLayout textInputLayout) {
        super(textInputLayout, true);
    }

    @Override
    protected ValidationResult validate(String input) {
        // matches() requires the whole string to fit the pattern, so an address with leading or
        // trailing spaces fails.
        return Patterns.EMAIL_ADDRESS.matcher(input).matches()
               ? ValidationResult.Valid.INSTANCE
               : new ValidationResult.ResourceError(R.string.error_invalid_email);
    }
}
