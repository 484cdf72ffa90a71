package validation2;

import android.content.res.Resources;

import res.Strings;

import com.github.dkharrat.nexusdialog.validations.ValidationError;

/**
 * Validation rule for a value that is not a valid number
 */
public class RequiredRule extends ValidationError {
    public RequiredRule(String name, String label) {
        super(name, label);
    }

    @Override
    public String getMessage(Resources res) {
        // Uses the invalid number text, not a required field text.
        return res.getString(Strings.invalid_number_error);
    }
}
