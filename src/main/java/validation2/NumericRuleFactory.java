package validation2;

import eu.syrelio.api.model.order.InputField;

import java.math.BigInteger;

import com.github.dkharrat.nexusdialog.validations.ValidationError;
import com.github.dkharrat.nexusdialog.validations.InputValidator;

/**
 * Validation rule that validates that the number of a field is within range
 */
public class NumericRuleFactory implements InputValidator {

    private final BigInteger minValue;

    private final BigInteger maxValue;

    private static final BigInteger ZERO = new BigInteger("0");

    private final int maxLength;

    public NumericRuleFactory(InputField field) {
        this.minValue = new BigInteger(Integer.toString(field.getMin()));
        this.maxValue = new BigInteger(Integer.toString(field.getMax()));
        this.maxLength = field.getSize();
    }


    @Override
    public ValidationError validate(Object value, String name, String label) {
        // Null returns a MaxLengthRule without any range check.
        if (value == null) {
            return new MaxLengthRule(name, label, maxLength);
        }
        BigInteger cur;
        int length;
        try {
            // Throws NumberFormatException for non-integer text, including an empty string, which
            // maps to RequiredRule.
            cur = new BigInteger( (String) value);
            // range check against the configured min and max values
            if (cur.compareTo(minValue) < 0 ||
                    (!maxValue.equals(ZERO) && cur.compareTo(maxValue) > 0)) {
                // intValue is safe here because both bounds came from ints.
                return new LengthRangeRule(name, label, minValue.intValue(), maxValue.intValue());
            }
        } catch (NumberFormatException e) {
            return new RequiredRule(name, label);
        }
        // Reached only for a value that parsed and passed the range check.
        length = ((String) value).length();
        //no error, but helper info that the value has more characters than allowed.
        if (length > maxLength) {
            return new MaxLengthRule(name, label, maxLength);
        }
        return null;
    }
}
