/*
 * Converts an Android Location or an order Address into the app's PointLatLng. It also turns a
 * Location into a LocationWithAccuracy that pairs the point with its horizontal accuracy.
 * toLatLngWithAccuracy reuses the Location overload of toLatLng for the point.
 */
package eu.syrelio.common.extensions;

import android.location.Location;

import app.location3.PointLatLng;
import app.location3.LocationWithAccuracy;
import app.location3.LocationAccuracyKt;

import eu.syrelio.api.model.order.Address;

import kotlin.jvm.internal.Intrinsics;

public final class LocationExtensionsKt {
    public static final PointLatLng toLatLng(Location location) {
        Intrinsics.checkNotNullParameter(location, "<this>");
        return new PointLatLng(location.getLatitude(), location.getLongitude());
    }

    public static final PointLatLng toLatLng(Address address) {
        Intrinsics.checkNotNullParameter(address, "<this>");
        return new PointLatLng(address.getLatitude(), address.getLongitude());
    }

    public static final LocationWithAccuracy toLatLngWithAccuracy(Location location) {
        Intrinsics.checkNotNullParameter(location, "<this>");
        // Accuracy is required: a Location without it throws IllegalStateException instead of
        // getting a default radius.
        if (location.hasAccuracy()) {
            return LocationAccuracyKt.withAccuracy(toLatLng(location), location.getAccuracy());
        }
        String message = String.valueOf(Location.class) + " instance has no horizontal accuracy. (Location.hasAccuracy() returned false) Refusing to create an instance of " + String.valueOf(LocationWithAccuracy.class);
        throw new IllegalStateException(message);
    }
}
