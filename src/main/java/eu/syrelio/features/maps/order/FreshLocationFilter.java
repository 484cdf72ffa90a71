package eu.syrelio.features.maps.order;

import android.location.Location;

import j$.time.Duration;

import wm.l_2;

import app.kotlin.m_2;

/**
 * Filter that passes a fix only if it was taken within maxAge, measured on the elapsed-realtime
 * clock.
 */
final class FreshLocationFilter extends m_2<Boolean> implements l_2<Location, Boolean> {
    final StartAddressResolver resolver;
    final Duration maxAge;

    @Override
    public final Boolean h(Location location) {
        xm.l_2.f(location, "location");
        StartAddressResolver startAddressResolver = this.resolver;
        Duration maxAge = this.maxAge;
        xm.l_2.e(maxAge, "$maxAge");
        return StartAddressResolver.checkFresh(startAddressResolver, location, maxAge);
    }

    FreshLocationFilter(StartAddressResolver resolver, Duration maxAge) {
        super(1);
        this.resolver = resolver;
        this.maxAge = maxAge;
    }
}
