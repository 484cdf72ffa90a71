package eu.syrelio.features.maps.order;

import android.location.Location;

import wm.l_2;

import app.kotlin.m_2;

/**
 * Passes fixes with an accuracy radius of 30 metres or less; this is the same limit as
 * StartAddressResolver.isAccurate.
 */
final class AccurateLocationFilter extends m_2<Boolean> implements l_2<Location, Boolean> {
    public static final AccurateLocationFilter INSTANCE = new AccurateLocationFilter();

    @Override
    public final Boolean h(Location it) {
        xm.l_2.f(it, "it");
        return Boolean.valueOf(it.getAccuracy() <= 30.0f);
    }

    AccurateLocationFilter() {
        super(1);
    }
}
