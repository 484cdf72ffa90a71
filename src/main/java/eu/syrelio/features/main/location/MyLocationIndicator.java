/*
 * Shows the map's own-location layer in every order state except at route, reacting to order state
 * changes; it has no effect until setMap supplies a map.
 */
package eu.syrelio.features.main.location;

import com.google.android.gms.maps.GoogleMap;

import eu.syrelio.features.main.map.OrderStateHandler;
import eu.syrelio.features.main.map.OrderStateInterface;

import timber.log.Timber;

public class MyLocationIndicator implements OrderStateInterface {

    private static final String TAG = "MyLocationIndicator";

    private GoogleMap mGoogleMap;

    @Override
    public void setOrderState(String orderState) {

        if (mGoogleMap == null) {
            return;
        }

        try {
            mGoogleMap.setMyLocationEnabled(!OrderStateHandler.STATE_AT_ROUTE.equals(orderState));
        } catch (SecurityException se) {
            Timber.e("NO LOCATION PERMISSION");
        }
    }

    public void setMap(GoogleMap googleMap) {
        this.mGoogleMap = googleMap;
    }
}
