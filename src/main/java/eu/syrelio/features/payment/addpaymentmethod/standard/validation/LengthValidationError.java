/*
 * Validation error that reports a too-long value, keeping the size limit for its localized
 * message.
 */
package eu.syrelio.features.payment.addpaymentmethod.standard.validation;

import android.content.res.Resources;

import com.github.dkharrat.nexusdialog.validations.ValidationError;

import eu.syrelio.R;

public class LengthValidationError extends ValidationError {
    private int mLength;

    public LengthValidationError(String errorTitle, String errorMessage, int length) {
        super(errorTitle, errorMessage);
        mLength = length;
    }

    @Override
    public String getMessage(Resources resources) {
        // Fills the string resource with the stored length, for example a limit of 20 characters.
        return resources.getString(R.string.form_error_length, mLength);
    }
}
