package validation2;

import eu.syrelio.api.model.order.InputField;

import com.github.dkharrat.nexusdialog.validations.ValidationError;
import com.github.dkharrat.nexusdialog.validations.InputValidator;

/**
 * Validation rule that validates that the minimum and maximum length of a field is kept
 * and reports the size limit if the value is longer than it
 */
public class LengthRuleFactory implements InputValidator {

    private final int minLength;

    private final int maxLength;

    private final int warnLength;

    private InputField field;

    public LengthRuleFactory(InputField field) {
        this.field = field;
        this.minLength = field.getMin();
        this.maxLength = field.getMax();
        this.warnLength = field.getSize();
    }

    @Override
    public ValidationError validate(Object value, String name, String label) {
        // Null counts as empty, length 0; a non-String value throws ClassCastException.
        int length = (value != null ? (String) value : "").length();

        // min and max both 0 means the length range is not checked
        if ( !(minLength == 0 && maxLength == 0 )
                && (length < minLength || length > maxLength )) {
            return new LengthRangeRule(name, label, minLength, maxLength);
        } else if (length > warnLength && warnLength > 0){
            return new MaxLengthRule(name, label, warnLength);
        }
        // Null means the value passes.
        return null;
    }
}
