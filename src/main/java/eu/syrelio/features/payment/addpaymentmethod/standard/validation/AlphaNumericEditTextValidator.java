/*
 * Checks a text value's length against the InputField's bounds and returns a MinMaxValidationError
 * or LengthValidationError, or null when it passes.
 */
package eu.syrelio.features.payment.addpaymentmethod.standard.validation;

import com.github.dkharrat.nexusdialog.validations.InputValidator;
import com.github.dkharrat.nexusdialog.validations.ValidationError;

import eu.syrelio.api.model.InputField;

public class AlphaNumericEditTextValidator implements InputValidator {
    private InputField mInputField;

    private final int mMin;
    private final int mMax;
    private final int mLength;

    public AlphaNumericEditTextValidator(final InputField field) {
        mInputField = field;
        mMin = field.getMin();
        mMax = field.getMax();
        mLength = field.getSize();
    }

    @Override
    public ValidationError validate(final Object value, final String errorTitle, final String errorMessage) {
        String theValue = (String) value;
        // A null value is treated as empty, so it passes when min and max are both 0 and fails
        // when min is positive.
        if (null == theValue) {
            theValue = "";
        }
        final int valueLength = theValue.length();
        // The range check runs only if min or max is non-zero and comes before the size check; for
        // example, min 2 and max 10 reject a 12-character value with MinMaxValidationError.
        if ((mMin != 0 || mMax != 0) && (valueLength < mMin || valueLength > mMax)) {
            return new MinMaxValidationError(errorTitle, errorMessage, mMin, mMax);
        }
        if (valueLength > mLength && mLength > 0) {
            return new LengthValidationError(errorTitle, errorMessage, mLength);
        }
        return null;
    }
}
