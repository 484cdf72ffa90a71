/*
 * Rejects input shorter than minLength characters with the name-length error resource.
 */
package validation;

import com.google.android.material.textfield.TextInputLayout;

import eu.syrelio.R;

public final class MinLengthValidator extends InputValidator {
    private final int minLength;

    public MinLengthValidator(TextInputLayout textInputLayout, int minLength) {
        super(textInputLayout, true);
        this.minLength = minLength;
    }

    @Override
    protected ValidationResult validate(String input) {
        // A length equal to minLength passes: with minLength 3, "abc" is valid and "ab" gets the
        // error.
        return input.length() < this.minLength
               ? new ValidationResult.ResourceError(R.string.error_name_length)
               : ValidationResult.Valid.INSTANCE;
    }
}
