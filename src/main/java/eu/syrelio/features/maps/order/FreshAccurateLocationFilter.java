/*
 * Passes a fix only when it is both within 30 m accuracy and no older than maxAge, reaching the
 * resolver's private checks through its static bridges; the resolver ends the raw location stream
 * at the first fix that passes.
 */
package eu.syrelio.features.maps.order;

import android.location.Location;

import java.time.Duration;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

final class FreshAccurateLocationFilter extends Lambda<Boolean> implements Function1<Location, Boolean> {
    final StartAddressResolver resolver;
    /**
     * Maximum age of a fix; the resolver supplies three minutes.
     */
    final Duration maxAge;

    @Override
    public final Boolean invoke(Location location) {
        Intrinsics.checkNotNullParameter(location, "location");
        boolean passes = false;
        // Accuracy is checked first, and freshness is evaluated only for fixes that pass it.
        if (StartAddressResolver.checkAccurate(this.resolver, location)) {
            Duration maxAge = this.maxAge;
            Intrinsics.checkNotNullExpressionValue(maxAge, "$maxAge");
            if (StartAddressResolver.checkFresh(this.resolver, location, maxAge)) {
                passes = true;
            }
        }
        return Boolean.valueOf(passes);
    }

    FreshAccurateLocationFilter(StartAddressResolver resolver, Duration maxAge) {
        super(1);
        this.resolver = resolver;
        this.maxAge = maxAge;
    }
}
