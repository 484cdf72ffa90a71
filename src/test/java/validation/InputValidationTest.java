/*
 * Runs the e-mail and password validators under Robolectric, feeding each one text and reading the
 * first validation result it emits.
 */
package validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;

import org.robolectric.RuntimeEnvironment;

import com.google.android.material.textfield.TextInputLayout;

import eu.syrelio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The e-mail and password rules of the sign-in, register and set-password forms. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InputValidationTest {

    private TextInputLayout field() {
        // TextInputLayout needs a Material theme, so each field is built on the app theme wrapped
        // around the Robolectric application.
        return new TextInputLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppThemeNoToolbar));
    }

    private static ValidationResult resultFor(InputValidator validator, String text) {
        // Feeds the text, then blocks for the first result on the validator's stream. Every call
        // site passes a fresh validator, so no earlier text is involved.
        validator.onTextChanged(text);
        return validator.getValidationResults().blockingFirst();
    }

    @Test
    public void emailMustBeAWholeAddress() {
        assertTrue(resultFor(new EmailValidator(field()), "anna@example.org") instanceof ValidationResult.Valid);
        // An address with nothing after the @ is refused, and the error carries a string resource
        // id rather than text.
        ValidationResult result = resultFor(new EmailValidator(field()), "anna@");
        assertEquals(R.string.error_invalid_email, ((ValidationResult.ResourceError) result).getValue());
    }

    @Test
    public void passwordNeedsSixCharacters() {
        assertEquals(R.string.error_password_length,
                ((ValidationResult.ResourceError) resultFor(new PasswordValidator(field()), "12345")).getValue());
        // Five characters fail and six pass, so the minimum is exactly six.
        assertTrue(resultFor(new PasswordValidator(field()), "123456") instanceof ValidationResult.Valid);
        // the same rule decides when the settings' new password may be saved
        assertFalse(eu.syrelio.common.PasswordValidator.INSTANCE.isValidPassword("12345"));
    }
}
