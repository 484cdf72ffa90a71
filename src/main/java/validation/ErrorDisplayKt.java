/*
 * Shows a ValidationResult as a TextInputLayout's error text. Valid and NoError clear the error,
 * ResourceError resolves a string id through the layout's resources, and MessageError shows its
 * text as given. ConditionalError clears the error only when clearConditional is true.
 */
package validation;

import android.content.res.Resources;

import com.google.android.material.textfield.TextInputLayout;

import kotlin.NoWhenBranchMatchedException;

public final class ErrorDisplayKt {
    public static final void showError(TextInputLayout textInputLayout, ValidationResult validationResult, boolean clearConditional) {
        if (validationResult instanceof ValidationResult.Valid) {
            textInputLayout.setError(null);
        } else if (validationResult instanceof ValidationResult.ResourceError) {
            Resources resources = textInputLayout.getResources();
            ValidationResult.ResourceError resourceError = (ValidationResult.ResourceError) validationResult;
            textInputLayout.setError(resources.getString(resourceError.getValue()));
        } else if (validationResult instanceof ValidationResult.MessageError) {
            ValidationResult.MessageError messageError = (ValidationResult.MessageError) validationResult;
            textInputLayout.setError(messageError.getText());
        } else if (validationResult instanceof ValidationResult.ConditionalError) {
            // When clearConditional is false, clearError does nothing, so any error the layout
            // already shows stays visible.
            if (clearConditional) {
                textInputLayout.setError(null);
            } else {
                clearError();
            }
        } else if (validationResult instanceof ValidationResult.NoError) {
            textInputLayout.setError(null);
        } else {
            // Any other subtype throws, so a new ValidationResult kind needs its own branch here.
            throw new NoWhenBranchMatchedException();
        }
    }

    public static final void clearError() {
    }
}
