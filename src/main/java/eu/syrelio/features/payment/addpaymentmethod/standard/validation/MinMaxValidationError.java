/*
 * Validation error for a value outside a range, keeping both bounds for its localized message.
 */
package eu.syrelio.features.payment.addpaymentmethod.standard.validation;

import android.content.res.Resources;

import com.github.dkharrat.nexusdialog.validations.ValidationError;

import eu.syrelio.R;

public class MinMaxValidationError extends ValidationError {
    private int mMin;
    private int mMax;

    public MinMaxValidationError(String errorTitle, String errorMessage, int min, int max) {
        super(errorTitle, errorMessage);
        mMin = min;
        mMax = max;
    }

    @Override
    public String getMessage(Resources resources) {
        // The minimum and maximum are passed as the first and second format arguments of the
        // string resource.
        return resources.getString(R.string.form_error_min_max, mMin, mMax);
    }
}
