/*
 * Error that reports a character limit, raised for overlong text and for null or overlong numeric
 * input.
 */
package validation2;

import android.content.res.Resources;

import res.Strings;

import com.github.dkharrat.nexusdialog.validations.ValidationError;

/**
 * Validation rule that indicates the maximum number of characters
 */
public class MaxLengthRule extends ValidationError {
    private final int limit;

    public MaxLengthRule(String name, String label, int limit) {
        super(name, label);
        this.limit = limit;
    }

    @Override
    public String getMessage(Resources res) {
        // The limit is the only format argument of the message.
        return res.getString(Strings.max_length_hint, limit);
    }
}
