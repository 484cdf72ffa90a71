/*
 * Works out the time of day at which an order should arrive. It uses the order's own time of
 * arrival when there is one. Otherwise it estimates from the car position's timestamp plus the
 * minutes to arrival and four more, never earlier than one minute from now.
 */
package eu.syrelio.features.maps.active;

import eu.syrelio.api.model.order.Order;

import java.time.LocalDateTime;
import java.time.LocalTime;

import kotlin.jvm.internal.Intrinsics;

public final class OrderTimeKt {
    private static final LocalTime estimateArrivalTime(Order order) {
        LocalDateTime now = LocalDateTime.now();
        // Example: 6 minutes to arrival adds 10 minutes to the position timestamp.
        long minutes = ((long) order.getTimeToArrivalMinutes()) + 4;
        LocalDateTime etaBase = order.getCarPosition() != null ? order.getCarPosition().getTimestamp() : null;
        LocalDateTime estimated;
        // With no car position or no timestamp, the estimate starts at now, and the check below
        // then moves it to one minute ahead.
        if (etaBase == null || (estimated = etaBase.plusMinutes(minutes)) == null) {
            estimated = now;
        }
        // An estimate that is not in the future becomes one minute from now.
        if (estimated.compareTo(now) <= 0) {
            estimated = now.plusMinutes(1L);
        }
        // Only the time of day is kept, so an estimate that falls after midnight shows as an
        // early-morning time.
        LocalTime localTime = estimated.toLocalTime();
        Intrinsics.checkNotNullExpressionValue(localTime, "toLocalTime(...)");
        return localTime;
    }

    public static final LocalTime getArrivalTime(Order order) {
        LocalTime localTime;
        Intrinsics.checkNotNullParameter(order, "<this>");
        LocalDateTime arrival = order.getTimeOfArrival();
        if (arrival == null) {
            localTime = null;
        } else {
            localTime = arrival.toLocalTime();
        }
        if (localTime == null) {
            return estimateArrivalTime(order);
        }
        return localTime;
    }
}
