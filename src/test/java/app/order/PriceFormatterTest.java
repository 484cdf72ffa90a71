/*
 * Formats RANGE fare estimates through PriceFormatter under the en-US resource qualifier, so the
 * symbol placement and decimal point follow US English.
 */
package app.order;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import eu.syrelio.api.model.order.DistanceInfo;
import eu.syrelio.api.model.order.PriceType;

import java.util.Currency;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The price a product shows for a trip whose fare the backend gives as a range. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "en-rUS")
public class PriceFormatterTest {

    private static String range(double min, double max) {
        // Only the range bounds vary. The currency is fixed to EUR, the type to RANGE, and the
        // other constructor values stay constant, so only the bounds can change the output.
        DistanceInfo estimate = new DistanceInfo(13.0, min, max, PriceType.RANGE, null, Currency.getInstance("EUR"), 6.2, 14);
        return PriceFormatter.INSTANCE.formatPrice(RuntimeEnvironment.getApplication(), estimate, 13.0);
    }

    @Test
    public void aRangeShowsItsBoundsWithTheSymbolOnceAndCentsOnlyWhenABoundHasThem() {
        assertEquals("€12 – 15", range(12.0, 15.0));
        // Because 12.5 has cents, both bounds get two decimals, and 15 prints as 15.00. When
        // neither bound has cents, both print as whole numbers.
        assertEquals("€12.50 – 15.00", range(12.5, 15.0));
    }
}
