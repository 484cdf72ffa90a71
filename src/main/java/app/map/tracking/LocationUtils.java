/*
 * Static helper that wraps a PointLatLng in an Android Location carrying only latitude and
 * longitude, so Location's distance and bearing methods can be used on it.
 */
package app.map.tracking;

import android.location.Location;

import kotlin.jvm.internal.Intrinsics;

import app.location3.PointLatLng;

public final class LocationUtils {
    public static final LocationUtils instance = new LocationUtils();

    private LocationUtils() {
    }

    public static final Location toLocation(PointLatLng latLng) {
        Intrinsics.checkNotNullParameter(latLng, "latLng");
        Location location = new Location("");
        location.setLatitude(latLng.getLatitudeValue());
        location.setLongitude(latLng.getLongitudeValue());
        return location;
    }
}
