/*
 * Checks which rule validate reports when a numeric card field is given malformed numbers.
 */
package validation2;

import static org.junit.Assert.assertTrue;

import eu.syrelio.api.model.order.FieldType;
import eu.syrelio.api.model.order.InputField;

import org.junit.Test;

public class CardNumberValidationTest {
    private final NumericRuleFactory rule = new NumericRuleFactory(
            new InputField("card", FieldType.NUMERIC, null, 0, 0, true, false, 16, "Card number", null, null, null, null));

    @Test public void aMalformedCardNumberIsRefused() {
        assertTrue(rule.validate("4111-1111-abcd", "card", "Card number") instanceof RequiredRule);
        // Seventeen digits, too many for this field, give MaxLengthRule, while the dashes and
        // letters above give RequiredRule instead.
        assertTrue(rule.validate("41111111111111112", "card", "Card number") instanceof MaxLengthRule);
    }
}
