/*
 * Reports whether device location is on, meaning the GPS provider or the network provider is
 * enabled. If no LocationManager can be obtained, both flags stay false and the result is false.
 */
package app.location.state;

import android.content.Context;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

public final class LocationEnabledChecker {

    public static final boolean isLocationEnabled(Context context) {
        // Public entry that only delegates to the private check.
        return checkLocationEnabled(context);
    }

    private static final boolean checkLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) ContextCompat.getSystemService(context, LocationManager.class);
        boolean gps = false;
        if (locationManager != null) {
            gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }

        boolean network = false;
        if (locationManager != null) {
            network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        }

        return gps || network;
    }

}
