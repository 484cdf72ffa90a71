/*
 * Checks which options StepViewOptionFilter turns into wizard steps. dateOption varies only the
 * mandatory flag and the view, so each assertion shows that an option passes when it is mandatory
 * or its view is STEP.
 */
package eu.syrelio.features.maps.order;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import eu.syrelio.api.model.order.AddressType;
import eu.syrelio.api.model.order.OptionDate;
import eu.syrelio.api.model.order.OptionView;

import org.junit.Test;

/**
 * Rules the order wizard rests on: which options become steps.
 */
public class OrderRulesTest {

    private static OptionDate dateOption(boolean mandatory, OptionView view) {
        return new OptionDate(AddressType.START, null, 15, 0, "A-TERMIN",
                false, false, mandatory, "Pickup time", view, null);
    }

    @Test public void mandatoryAndStepViewOptionsBecomeSteps() {
        assertTrue(StepViewOptionFilter.INSTANCE.invoke(dateOption(true, OptionView.DEFAULT)));
        assertTrue(StepViewOptionFilter.INSTANCE.invoke(dateOption(false, OptionView.STEP)));
        // This option is neither mandatory nor STEP, so the filter rejects it.
        assertFalse(StepViewOptionFilter.INSTANCE.invoke(dateOption(false, OptionView.DEFAULT)));
    }
}
