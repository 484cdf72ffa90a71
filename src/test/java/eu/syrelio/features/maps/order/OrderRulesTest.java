package eu.syrelio.features.maps.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import eu.syrelio.api.model.order.AddressType;
import eu.syrelio.api.model.order.OptionDate;
import eu.syrelio.api.model.order.OptionView;
import eu.syrelio.features.maps.order.mandatory.OrderTimeCalculator;

import java.time.LocalDateTime;

import org.junit.Test;

/**
 * Rules the order wizard rests on: which options become steps, and the earliest pre-booking time.
 */
public class OrderRulesTest {

    private static OptionDate dateOption(boolean mandatory, OptionView view, int stepMinutes, int leadMinutes) {
        return new OptionDate(AddressType.START, null, stepMinutes, leadMinutes, "A-TERMIN",
                false, false, mandatory, "Pickup time", view, null);
    }

    @Test public void mandatoryAndStepViewOptionsBecomeSteps() {
        assertTrue(StepViewOptionFilter.INSTANCE.invoke(dateOption(true, OptionView.DEFAULT, 15, 0)));
        assertTrue(StepViewOptionFilter.INSTANCE.invoke(dateOption(false, OptionView.STEP, 15, 0)));
        assertFalse(StepViewOptionFilter.INSTANCE.invoke(dateOption(false, OptionView.DEFAULT, 15, 0)));
    }

    @Test public void preBookingStartsAfterTheLeadTimeOnAStepBoundary() {
        LocalDateTime before = LocalDateTime.now().withSecond(0).withNano(0);
        LocalDateTime earliest = OrderTimeCalculator.computeNextOrderTime(dateOption(true, OptionView.DEFAULT, 15, 5));
        assertEquals(0, earliest.getMinute() % 15);
        assertEquals(0, earliest.getSecond());
        assertFalse(earliest.isBefore(before.plusMinutes(6)));
        assertTrue(earliest.isBefore(before.plusMinutes(6 + 15 + 1)));
    }
}
