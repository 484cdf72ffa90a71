/*
 * Computes the earliest order time the option allows: the current minute, moved past the option's
 * minimum lead time and then rounded up to its step size.
 */
package eu.syrelio.features.maps.order.mandatory;

import eu.syrelio.api.model.order.OptionDate;

import java.time.LocalDateTime;

public final class OrderTimeCalculator {

    public static final LocalDateTime computeNextOrderTime(OptionDate optionDate) {
        long minutes = optionDate.getEarliestDateAfterMinutes();
        LocalDateTime plusMinutes = LocalDateTime.now().withSecond(0).withNano(0)
                .plusMinutes(minutes > 0 ? 1 + minutes : 0);
        // Example: at 10:07 with a lead of 10 and a step of 15, the time becomes 10:18 and then
        // rounds up to 10:30. A minute that rounds up to 60 rolls into the next hour.
        return plusMinutes
                .plusMinutes((long) roundUpToMultiple(plusMinutes.getMinute(), optionDate.getStepSizeMinutes())
                        - plusMinutes.getMinute());
    }

    private static int roundUpToMultiple(int minute, int stepSize) {
        if (stepSize != 0) {
            return ((minute + stepSize - 1) / stepSize) * stepSize;
        }
        return minute;
    }
}
