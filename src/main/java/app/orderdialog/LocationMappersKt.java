/*
 * Converts a LocationState.Location into a LastKnownLocation by copying the latitude and longitude
 * of its position and its accuracy in meters; the public method forwards to a private builder.
 */
package app.orderdialog;

import eu.syrelio.data.LastKnownLocation;
import eu.syrelio.features.maps.LocationState;

public final class LocationMappersKt {
    public static final LastKnownLocation toLastKnownLocation(LocationState.Location location) {
        return buildLastKnownLocation(location);
    }

    private static final LastKnownLocation buildLastKnownLocation(LocationState.Location location) {
        return new LastKnownLocation(location.getPosition().getLatitude(), location.getPosition().getLongitude(), location.getAccuracyMeters());
    }
}
