/*
 * Builds a high-accuracy location request and keeps it in a field; each call to
 * startLocationRequest replaces the previous request.
 */
package eu.syrelio.features.main.map;

import com.google.android.gms.location.LocationRequest;

public class GpsPositionStateHelper {

    private LocationRequest mLocationRequest;

    public void startLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Updates are asked for after one metre of movement, and the interval is one millisecond.
        mLocationRequest.setSmallestDisplacement(1);
        mLocationRequest.setInterval(1);
        mLocationRequest.setInterval(1);
    }
}
