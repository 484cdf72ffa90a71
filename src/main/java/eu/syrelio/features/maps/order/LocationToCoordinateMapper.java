package eu.syrelio.features.maps.order;

import android.location.Location;

import app.location3.PointLatLng;

import jm.s_2;

import wm.l_2;

import app.kotlin.m_2;

/**
 * Turns a fix into a coordinate paired with its accuracy radius, which AddressToResultMapper later
 * uses to choose the address kind.
 */
final class LocationToCoordinateMapper extends m_2<jm.m_2<? extends PointLatLng, ? extends Float>>
        implements l_2<Location, jm.m_2<? extends PointLatLng, ? extends Float>> {
    public static final LocationToCoordinateMapper INSTANCE = new LocationToCoordinateMapper();

    @Override
    public final jm.m_2<PointLatLng, Float> h(Location it) {
        xm.l_2.f(it, "it");
        return s_2.a(new PointLatLng(it.getLatitude(), it.getLongitude()), Float.valueOf(it.getAccuracy()));
    }

    LocationToCoordinateMapper() {
        super(1);
    }
}
