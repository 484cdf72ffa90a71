/*
 * Tests that PaymentMethodCounter, given a ServicesHelper, leaves one method type out of its
 * count.
 */
package app.order.payment;

import static org.junit.Assert.assertEquals;

import app.res.ServicesHelper;

import eu.syrelio.api.model.order.PaymentMethod;

import java.util.Arrays;

import org.junit.Test;

public class PaymentMethodCounterTest {
    private static PaymentMethod method(String type) {
        return new PaymentMethod(type, true, null, type, null, null, type, 0.0, "EUR", null, false,
                null, null, false, null, false, null, null, null, false);
    }

    @Test public void cashIsNotCountedAsAChosenMethod() {
        PaymentMethodCounter counter = new PaymentMethodCounter(new ServicesHelper());
        // Of the three types, only BAR is left out, so the count is 2.
        assertEquals(2, counter.count(Arrays.asList(method("BAR"), method("KREDITKARTE"), method("GOOGLEPAY_BRAINTREE"))));
    }
}
