/*
 * Checks that formatPrice rounds to the currency's fraction digits with no grouping separator,
 * using two digits when the currency is null and none for JPY.
 */
package eu.syrelio.features.payment.addpaymentmethod.list;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PaymentUtilsTest {
    @Test public void pricesAreRoundedToTheCurrencysDigitsWithoutGrouping() {
        assertEquals("1234.50", PaymentUtilsKt.formatPrice(1234.5, "EUR"));
        assertEquals("1234.57", PaymentUtilsKt.formatPrice(1234.567, null));
        assertEquals("1235", PaymentUtilsKt.formatPrice(1234.6, "JPY"));
    }
}
