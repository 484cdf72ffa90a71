// Stand-in for Google Play services' (old) FusedLocationProviderApi: the same platform-backed locations as the
// FusedLocationProviderClient stand-in.
package com.google.android.gms.location;

import android.location.Location;
import com.google.android.gms.common.api.GoogleApiClient;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderApi {
    private final Map<LocationListener, LocationCallback> callbacks = new HashMap<>();

    FusedLocationProviderApi() {}

    public Location getLastLocation(GoogleApiClient client) {
        return LocationServices.getFusedLocationProviderClient(client.getContext()).lastKnown();
    }

    public synchronized void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        LocationCallback callback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult result) {
                listener.onLocationChanged(result.getLastLocation());
            }
        };
        callbacks.put(listener, callback);
        // Updates arrive on the main looper here; Play services calls back on the calling thread's
        // looper and returns a PendingResult.
        LocationServices.getFusedLocationProviderClient(client.getContext()).requestLocationUpdates(request, callback, null);
    }

    public synchronized void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        LocationCallback callback = callbacks.remove(listener);
        if (callback != null) LocationServices.getFusedLocationProviderClient(client.getContext()).removeLocationUpdates(callback);
    }
}
