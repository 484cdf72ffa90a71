/*
 * Equality test for distinctUntilChanged on trip points, so the product filter reruns only when
 * the start or the destination changes.
 */
package eu.syrelio.features.maps.order;

import app.order.TripPoints;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class TripInfoComparator extends Lambda<Boolean> implements Function2<TripPoints, TripPoints, Boolean> {
    public static final TripInfoComparator INSTANCE = new TripInfoComparator();

    @Override
    public final Boolean invoke(TripPoints first, TripPoints second) {
        Intrinsics.checkNotNullParameter(first, "a");
        Intrinsics.checkNotNullParameter(second, "b");
        boolean same;
        // Both endpoints are compared with equals. Any other TripPoints data is ignored, so a
        // change elsewhere with the same endpoints is dropped.
        if (Intrinsics.areEqual(first.getStart(), second.getStart()) && Intrinsics.areEqual(first.getDestination(), second.getDestination())) {
            same = true;
        } else {
            same = false;
        }

        return same;
    }

    TripInfoComparator() {
        super(2);
    }
}
