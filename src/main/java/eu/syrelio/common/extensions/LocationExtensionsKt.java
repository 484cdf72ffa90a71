package eu.syrelio.common.extensions;

import android.location.Location;

import app.location3.f_2;
import app.location3.h_2;
import app.location3.i_2;

import eu.syrelio.api.model.order.Address;

import app.kotlin.l_2;

public final class LocationExtensionsKt {
    /**
     * Copies latitude and longitude only; altitude, time and accuracy are dropped.
     */
    public static final f_2 toLatLng(Location location) {
        l_2.f(location, "<this>");
        return new f_2(location.getLatitude(), location.getLongitude());
    }

    public static final f_2 toLatLng(Address address) {
        l_2.f(address, "<this>");
        return new f_2(address.getLatitude(), address.getLongitude());
    }

    public static final h_2 toLatLngWithAccuracy(Location location) {
        l_2.f(location, "<this>");
        // Only locations that report a horizontal accuracy can be converted; callers must check
        // hasAccuracy or expect an exception.
        if (location.hasAccuracy()) {
            return i_2.a(toLatLng(location), location.getAccuracy());
        }
        String message = String.valueOf(Location.class) + " instance has no horizontal accuracy. (Location.hasAccuracy() returned false) Refusing to create an instance of " + String.valueOf(h_2.class);
        throw new IllegalStateException(message.toString());
    }
}
