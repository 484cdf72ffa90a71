/*
 * Accepts a location fix only when its reported accuracy radius, in meters, is at most 30;
 * StartAddressResolver uses the shared INSTANCE to test the last fix it collected.
 */
package eu.syrelio.features.maps.order;

import android.location.Location;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

final class AccurateLocationFilter extends Lambda<Boolean> implements Function1<Location, Boolean> {
    public static final AccurateLocationFilter INSTANCE = new AccurateLocationFilter();

    @Override
    public final Boolean invoke(Location it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The bound is inclusive, so 30.0 passes and 30.5 fails.
        return Boolean.valueOf(it.getAccuracy() <= 30.0f);
    }

    AccurateLocationFilter() {
        super(1);
    }
}
