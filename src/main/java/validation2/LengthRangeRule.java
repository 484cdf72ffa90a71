/*
 * Error for a value outside a min..max range; LengthRuleFactory uses it for text length and
 * NumericRuleFactory for numeric value.
 */
package validation2;

import android.content.res.Resources;

import res.Strings;

import com.github.dkharrat.nexusdialog.validations.ValidationError;

/**
 * Validation rule that checks if the value is within the specific range
 */
public class LengthRangeRule extends ValidationError {

    private int minLength;
    private int maxLength;

    public LengthRangeRule(String name, String label, int minLength, int maxLength) {
        super(name, label);
        this.minLength = minLength;
        this.maxLength = maxLength;
    }

    @Override
    public String getMessage(Resources res) {
        // Both bounds fill the message in order, e.g. min 2 and max 10 are passed as 2, 10.
        return res.getString(Strings.length_range_error, minLength, maxLength);
    }
}
