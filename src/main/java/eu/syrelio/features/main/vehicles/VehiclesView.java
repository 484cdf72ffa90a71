/*
 * Draws vehicle markers on a Google map from presenter results and removes them in any order state
 * other than HOMESCREEN or OPTIONS. Markers are tracked in mVehiclesMarkerMap, keyed by vehicle
 * ID. Each showVehicles call clears the previous set, creates a new TaxiMarker for every vehicle
 * when an icon URL is given, and passes the result's arrival time to the UltimateMarker. Before a
 * marker is removed, its tag is cleared, so a TaxiMarker icon load still in flight leaves that
 * marker alone.
 */
package eu.syrelio.features.main.vehicles;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import eu.syrelio.api.model.VehicleData;
import eu.syrelio.api.model.VehiclesResult;
import eu.syrelio.common.MarkerUtil;
import eu.syrelio.customviews.map.mapmarker.UltimateMarker;
import eu.syrelio.features.main.map.OrderStateInterface;
import eu.syrelio.storage.MultiOrderData;

import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

public class VehiclesView implements VechiclesContract.View, OrderStateInterface {
    private static final String TAG = VehiclesView.class.getSimpleName();

    private GoogleMap mMap;
    private HashMap<String, TaxiMarker> mVehiclesMarkerMap;
    private MultiOrderData mMultiOrderData;
    private UltimateMarker mUltimateMarker;

    public VehiclesView(GoogleMap map, UltimateMarker ultimateMarker, MultiOrderData multiOrderData) {
        this.mMap = map;
        this.mUltimateMarker = ultimateMarker;
        this.mMultiOrderData = multiOrderData;
        mVehiclesMarkerMap = new HashMap<>();
    }

    @Override
    public void showVehicles(VehiclesResult vehiclesResult, String iconBitmapUrl) {
        // The listener is set again on every call. Returning true consumes the click, so the map
        // skips its default handling of centering the camera and showing an info window.
        setMarkerClickListener();
        // This runs before the null check, so a null result still empties the map.
        clearAllCarMarkers();
        if (vehiclesResult == null) {
            return;
        }
        handleMarkerUpdates(vehiclesResult.getVehicleList(), iconBitmapUrl);
        mUltimateMarker.setTime(vehiclesResult.getTimeToArrive());
    }

    @Override
    public void showNoVehicles() {
        clearAllCarMarkers();
    }

    private void setMarkerClickListener() {
        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                return true;
            }
        });
    }


    /**
     * Collects the new markers in a separate map, removes any previously tracked marker whose
     * vehicle ID is absent, then replaces the tracked map's contents while keeping the same map
     * instance.
     */
    private void handleMarkerUpdates(List<VehicleData> mVehiclesList, String bitmapUrl) {
        HashMap<String, TaxiMarker> tempMarkerMap = new HashMap<>();
        for (VehicleData vehicleData : mVehiclesList) {
            LatLng latLng = new LatLng(vehicleData.getLatitude(), vehicleData.getLongitude());
            addMarker(tempMarkerMap, vehicleData, latLng, bitmapUrl);
        }
        removeOldCarMarkers(tempMarkerMap); // remove the "old" markers that are not longer needed
        mVehiclesMarkerMap.clear();
        mVehiclesMarkerMap.putAll(tempMarkerMap);
    }

    private void addMarker(HashMap<String, TaxiMarker> tempMarkerMap, VehicleData service, LatLng latLng, String bitmapUrl) {
        // With a null URL no marker is created, so a result with three vehicles and no URL shows
        // nothing.
        if (null != bitmapUrl) {
            TaxiMarker marker = new TaxiMarker(mUltimateMarker.getContext(), mMap, bitmapUrl);
            marker.setupMarker(latLng);
            tempMarkerMap.put(service.getID(), marker);
        }
    }

    private void moveMarker(HashMap<String, TaxiMarker> tempMarkerMap, VehicleData service, LatLng latLng, TaxiMarker marker) {
        Marker gMarker = marker.getMarker();
        MarkerUtil.animateMarker(mMap, gMarker, latLng, false);
        tempMarkerMap.put(service.getID(), marker);
    }

    /* This function removes "old" CarMarkers from map and from internal list */
    private void removeOldCarMarkers(HashMap<String, TaxiMarker> tempMarkerMap) {

        for (String key : mVehiclesMarkerMap.keySet()) {
            TaxiMarker oldMarker = mVehiclesMarkerMap.get(key);
            TaxiMarker temp = tempMarkerMap.get(key);
            // For example, with old IDs A and B and new IDs B and C, only A's marker is removed.
            if (oldMarker != null && temp == null) {
                // The current position of the old taxi in the mVehiclesMarkerMap was not found
                // in the current TaxiMaker map => remove the marker of the taxi
                oldMarker.getMarker().setTag(null);
                oldMarker.getMarker().remove();
            }
        }
    }

    public void clearAllCarMarkers() {
        for (String key : mVehiclesMarkerMap.keySet()) {
            try {
                // As in removeOldCarMarkers, the tag is cleared first, so a pending icon load skips
                // the removed marker.
                Marker marker = mVehiclesMarkerMap.get(key).getMarker();
                marker.setTag(null);
                marker.remove();
            } catch (IllegalArgumentException e) {
                Timber.e("Unmanaged descriptor");
            }
        }
        mVehiclesMarkerMap.clear();
    }

    @Override
    public void showTimeNotAvailable() {
        // Passes -1 in place of an arrival time.
        mUltimateMarker.setTime(-1);
    }

    @Override
    public void setOrderState(String state) {
        // Matches the presenter's check: outside HOMESCREEN and OPTIONS, the view clears its
        // markers while the presenter stops polling.
        if (!state.equals("HOMESCREEN") && !state.equals("OPTIONS")) {
            clearAllCarMarkers();
        }
    }
}
