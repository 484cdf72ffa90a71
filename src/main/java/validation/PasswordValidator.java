package validation;

import com.google.android.material.textfield.TextInputLayout;

import eu.syrelio.common.PasswordPolicy;

import kotlin.NoWhenBranchMatchedException;

import res.R;

public final class PasswordValidator extends InputValidator {
    public PasswordValidator(TextInputLayout textInputLayout) {
        super(textInputLayout, false, 2, null);
    }

    /**
     * Converts the PasswordPolicy result into a field result. Any policy outcome without a case
     * here throws, so new outcomes must be added to this switch.
     */
    @Override
    protected ValidationResult validate(String input) {
        PasswordPolicy.Result strength = PasswordPolicy.Companion.validate(input);
        ValidationResult result;

        switch (strength) {
            case VALID:
                result = ValidationResult.Valid.INSTANCE;
                break;
            case INVALID_LESS_THAN_6_CHARS:
                result = new ValidationResult.ResourceError(R.string.error_password_length);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return result;
    }
}
