/*
 * Callback that receives each location fix as a map coordinate.
 */
package eu.syrelio.features.main.location;

import com.google.android.gms.maps.model.LatLng;

public interface LocationUpdateListener {
    void onLocationUpdate(LatLng latLng);
}
