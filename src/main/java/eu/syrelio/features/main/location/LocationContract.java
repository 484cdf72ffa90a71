/*
 * Declares the map location flow. The presenter checks permission, connects to location services
 * and pushes positions or permission results to the view, while a separate stream of updates goes
 * to a LocationUpdateListener.
 */
package eu.syrelio.features.main.location;

import com.google.android.gms.maps.model.LatLng;

public interface LocationContract {

    interface View {

        void onPermissionGranted();

        void onConnected();

        void onLocationChange(LatLng latLng);

        void onPermissionDenied();

    }

    interface Presenter {

        void checkLocationPermission();

        void onConnect();

        void onDisconnect();

        void handlePermissionDenied();

        void restoreLastKnownLocation();

        boolean isLocationPermissionGranted();

        boolean isGpsEnabled();

        void stopLocationUpdating();

        void stopLocationUpdatingFromMapMove();

        void startLocationUpdates(LocationUpdateListener locationUpdateListener);

        void stopLocationUpdates();

        LatLng getLastKnownLocation();

        /**
         * Also keeps later restores from re-arming the relocation timers.
         */
        void stopRelocation();
    }
}
