package eu.syrelio.features.maps.order;

import android.location.Location;

import j$.time.Duration;

import wm.l_2;

import app.kotlin.m_2;

/**
 * Passes a fix only if it is both within 30 metres and within maxAge; the first fix that passes
 * ends the location stream.
 */
final class FreshAccurateLocationFilter extends m_2<Boolean> implements l_2<Location, Boolean> {
    final StartAddressResolver resolver;
    final Duration maxAge;

    @Override
    public final Boolean h(Location location) {
        xm.l_2.f(location, "location");
        boolean z = false;
        if (StartAddressResolver.checkAccurate(this.resolver, location)) {
            StartAddressResolver startAddressResolver = this.resolver;
            Duration maxAge = this.maxAge;
            xm.l_2.e(maxAge, "$maxAge");
            // Freshness is checked only after accuracy has passed.
            if (StartAddressResolver.checkFresh(startAddressResolver, location, maxAge)) {
                z = true;
            }
        }
        return Boolean.valueOf(z);
    }

    FreshAccurateLocationFilter(StartAddressResolver resolver, Duration maxAge) {
        super(1);
        this.resolver = resolver;
        this.maxAge = maxAge;
    }
}
