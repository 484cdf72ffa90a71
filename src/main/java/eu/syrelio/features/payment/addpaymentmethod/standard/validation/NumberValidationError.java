/*
 * Validation error for input that does not parse as a whole number; its message carries no
 * arguments.
 */
package eu.syrelio.features.payment.addpaymentmethod.standard.validation;

import android.content.res.Resources;

import com.github.dkharrat.nexusdialog.validations.ValidationError;

import eu.syrelio.R;

public class NumberValidationError extends ValidationError {
    public NumberValidationError(String errorTitle, String errorMessage) {
        super(errorTitle, errorMessage);
    }

    @Override
    public String getMessage(Resources resources) {
        // The title and message given to the constructor are not used in this message.
        return resources.getString(R.string.form_error_no_number);
    }
}
