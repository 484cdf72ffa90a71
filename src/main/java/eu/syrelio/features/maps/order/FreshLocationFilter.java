/*
 * Passes a fix whose age is within maxAge, whatever its accuracy; the resolver uses it to pick the
 * first fresh fix from the shared location stream.
 */
package eu.syrelio.features.maps.order;

import android.location.Location;

import java.time.Duration;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

final class FreshLocationFilter extends Lambda<Boolean> implements Function1<Location, Boolean> {
    final StartAddressResolver resolver;
    final Duration maxAge;

    @Override
    public final Boolean invoke(Location location) {
        Intrinsics.checkNotNullParameter(location, "location");
        Duration maxAge = this.maxAge;
        Intrinsics.checkNotNullExpressionValue(maxAge, "$maxAge");
        // With a maxAge of three minutes, a fix from two minutes ago passes and one from four
        // minutes ago fails.
        return StartAddressResolver.checkFresh(this.resolver, location, maxAge);
    }

    FreshLocationFilter(StartAddressResolver resolver, Duration maxAge) {
        super(1);
        this.resolver = resolver;
        this.maxAge = maxAge;
    }
}
