package validation;

import com.google.android.material.textfield.TextInputLayout;

import eu.syrelio.common.PasswordValidator.PasswordResult;

import kotlin.NoWhenBranchMatchedException;

import eu.syrelio.R;

public final class PasswordValidator extends InputValidator {
    public PasswordValidator(TextInputLayout textInputLayout) {
        super(textInputLayout, true);
    }

    /**
     * Converts the PasswordResult into a field result. Any policy outcome without a case
     * here throws, so new outcomes must be added to this switch.
     */
    @Override
    protected ValidationResult validate(String input) {
        PasswordResult strength = eu.syrelio.common.PasswordValidator.INSTANCE.checkPassword(input);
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
