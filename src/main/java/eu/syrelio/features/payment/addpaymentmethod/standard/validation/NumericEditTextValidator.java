/*
 * Parses the value as a long and checks it against the InputField's min/max as a numeric range,
 * then checks its digit count against the size, returning the matching error or null.
 */
package eu.syrelio.features.payment.addpaymentmethod.standard.validation;

import com.github.dkharrat.nexusdialog.validations.InputValidator;
import com.github.dkharrat.nexusdialog.validations.ValidationError;

import eu.syrelio.api.model.InputField;

public class NumericEditTextValidator implements InputValidator {
    private InputField mInputField;

    private final int mMin;
    private final int mMax;
    private final int mLength;

    public NumericEditTextValidator(final InputField field) {
        mInputField = field;
        mMin = field.getMin();
        mMax = field.getMax();
        mLength = field.getSize();
    }

    @Override
    public ValidationError validate(final Object value, final String errorTitle, final String errorMessage) {
        try {
            // Null, empty, decimal or out-of-long-range text throws NumberFormatException and
            // becomes a NumberValidationError; a leading sign is accepted.
            final Long longValue = Long.parseLong((String) value);
            // Compares the number itself, not its length; with min 1 and max 12, "13" fails but
            // "07" passes.
            if ((mMin != 0 || mMax != 0) && (longValue < mMin || longValue > mMax)) {
                return new MinMaxValidationError(errorTitle, errorMessage, mMin, mMax);
            }
            // Counts the characters of the raw string, so leading zeros and a sign add to the
            // length.
            if (((String) value).length() > mLength && mLength > 0) {
                return new LengthValidationError(errorTitle, errorMessage, mLength);
            }
        } catch (final NumberFormatException exception) {
            return new NumberValidationError(errorTitle, errorMessage);
        }
        return null;
    }
}
