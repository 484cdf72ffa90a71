/*
 * Drives a car marker on a Google map from order updates and device GPS fixes. Orders enter
 * through updateOrderData or setOrderData, which record the status and start address and pass the
 * order to a MapBoundsHelper for camera framing. In the two approach states the order's car
 * coordinates move the marker; in UNTERWEGS location updates start, and in other states they stop.
 * Car positions become driving route requests through the Routing library, and the first route
 * found goes to a RouteStepsHandler, which shares the marker and the last routed destination with
 * this class. setGoogleMap must be called before a marker is created, because createCarMarker adds
 * it to that map.
 */
package eu.syrelio.features.main.map.routeanimation;

import android.graphics.Bitmap;
import android.location.Location;
import androidx.core.util.Pair;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.directions.route.AbstractRouting;
import com.directions.route.Route;
import com.directions.route.RouteException;
import com.directions.route.Routing;
import com.directions.route.RoutingListener;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import eu.syrelio.App;
import eu.syrelio.R;
import eu.syrelio.api.model.Address;
import eu.syrelio.api.model.Coords;
import eu.syrelio.api.model.Order;
import eu.syrelio.features.main.location.LocationContract;
import eu.syrelio.features.main.location.LocationUpdateListener;
import eu.syrelio.features.main.map.OrderStateInterface;
import eu.syrelio.storage.MultiOrderData;
import eu.syrelio.storage.OrderDataPackage;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class DrivingCarStateHelper implements OrderStateInterface, LocationUpdateListener {

    private static final String TAG = DrivingCarStateHelper.class.getSimpleName();

    private LocationContract.Presenter mLocationPresenter;
    private GoogleMap mMap;
    /**
     * Order held by the helper; onLocationUpdate and restoreBounds read it without a null check,
     * so an order must be set before either runs.
     */
    private Order mOrderData;

    /**
     * Kept from the last order that carried one; a later order without a start address leaves it
     * unchanged.
     */
    private Address mStartAddress;
    private String mApiKey;
    private String mCurrentState;
    private MapBoundsHelper mMapBoundsHelper;
    private MultiOrderData mMultiOrderData;
    /**
     * Latest fix from onLocationUpdate; restoreBounds frames it in UNTERWEGS.
     */
    private LatLng mLastGpsLocation;
    private RouteStepsHandler mRouteStepHandler;
    /**
     * Last downloaded vehicle icon paired with its URL, so the same URL is not fetched again.
     */
    private Pair<String, Bitmap> mCarMarkerIcon;
    /**
     * Null whenever no car marker is on the map; the same instance is handed to mRouteStepHandler.
     */
    private Marker mCarMarker;

    public DrivingCarStateHelper(LocationContract.Presenter locationPresenter, MultiOrderData multiOrderData, String apiKey) {
        mLocationPresenter = locationPresenter;
        mMultiOrderData = multiOrderData;
        mApiKey = apiKey;
        mMapBoundsHelper = new MapBoundsHelper();
        mRouteStepHandler = new RouteStepsHandler();
    }

    public void setGoogleMap(GoogleMap map) {
        mMap = map;
        mMapBoundsHelper.setMap(mMap);
    }

    /**
     * Replaces the held order unconditionally, then runs the same status handling as setOrderData.
     */
    public void updateOrderData(Order orderData) {
        mOrderData = orderData;
        mMapBoundsHelper.setOrder(orderData);
        setOrderData(mOrderData);
    }

    /**
     * Stores orderData only when no order is held yet, so a later order here only updates the
     * status, start address and, in the approach states, car status. IN_ANFAHRT and
     * BEI_ABFAHRTADRESSE feed the order's car coordinates to the marker. UNTERWEGS starts the
     * marker at the user's GPS location and begins device tracking. Any other status stops
     * tracking.
     */
    public void setOrderData(Order orderData) {
        if (mOrderData == null) {
            mOrderData = orderData;
        }

        mCurrentState = orderData.getStatusNumber();

        if (orderData.getStartAddress() != null) {
            mStartAddress = orderData.getStartAddress();
        }

        mMapBoundsHelper.setOrder(orderData);

        if ("IN_ANFAHRT".equals(mCurrentState) || "BEI_ABFAHRTADRESSE".equals(mCurrentState)) {
            // Copied into the held order so restoreBounds and setMarkerToStartPosition see the
            // newest car coordinates.
            mOrderData.setCarStatus(orderData.getCarStatus());
            // A missing car status in these states leaves the marker where it is.
            if (orderData.getCarStatus() != null) {
                updatePosition(new LatLng(orderData.getCarStatus().getLatitude(), orderData.getCarStatus().getLongitude()));
            }
        } else if ("UNTERWEGS".equals(mCurrentState)) {
            setMarkerToStartPosition(orderData);
            startLocationTracking();
        } else {
            stopLocationTracking();
        }
    }

    private void stopLocationTracking() {
        mLocationPresenter.stopLocationUpdates();
    }

    private void startLocationTracking() {
        // Registers this object, so fixes arrive in onLocationUpdate.
        mLocationPresenter.startLocationUpdates(this);
    }

    /**
     * setMarkerToStartPosition only creates a marker when none exists, so with a marker present
     * and no stored destination this call does nothing. The route is then calculated from the
     * stored destination, or from the start address on a first call.
     */
    private void updatePosition(LatLng carPosition) {
        if (mRouteStepHandler.getLastDestinationCoords() == null || mCarMarker == null) {
            setMarkerToStartPosition(mOrderData);
        }
        calculateRoute(carPosition);
    }

    /**
     * Creates the marker once, and only when the order carries a car status. In UNTERWEGS the
     * start is the user's GPS location from the bounds helper, and without a fix nothing is
     * created; onLocationUpdate retries on each later fix. Other statuses start at the order's car
     * coordinates. The icon load follows creation, so its bitmap replaces the default drawable.
     */
    private void setMarkerToStartPosition(Order orderData) {
        if (mCarMarker == null && orderData.getCarStatus() != null) {
            LatLng startPosition;
            if ("UNTERWEGS".equals(orderData.getStatusNumber())) {
                if (mMapBoundsHelper.getUserGpsLocation() == null) {
                    return;
                }
                startPosition = mMapBoundsHelper.getUserGpsLocation();
            } else {
                startPosition = new LatLng(orderData.getCarStatus().getLatitude(), orderData.getCarStatus().getLongitude());
            }
            createCarMarker(startPosition);
            loadCarIcon(orderData);
        }
    }

    /**
     * Receives the results of calculateRoute. Only the first route of a non-empty result is
     * animated, and cancellations and failures are ignored, so the marker stays put until the next
     * position arrives.
     */
    private RoutingListener mRoutingListenerApproaching = new RoutingListener() {

        @Override
        public void onRoutingSuccess(ArrayList<Route> arrayList, int shortestRouteIndex) {
            if (!arrayList.isEmpty()) {
                Route route = arrayList.get(0);
                mRouteStepHandler.handleRouteAnimation(route);
            }
        }

        @Override
        public void onRoutingCancelled() {
        }

        @Override
        public void onRoutingStart() {
        }

        @Override
        public void onRoutingFailure(RouteException e) {
        }
    };

    private RoutingListener mRoutingListenerAtRoute = new RoutingListener() {

        @Override
        public void onRoutingSuccess(ArrayList<Route> arrayList, int shortestRouteIndex) {
            if (!arrayList.isEmpty()) {
                Route route = arrayList.get(0);
                mRouteStepHandler.handleRouteAnimation(route);
            }
        }

        @Override
        public void onRoutingCancelled() {
        }

        @Override
        public void onRoutingStart() {
        }

        @Override
        public void onRoutingFailure(RouteException e) {
        }
    };

    /**
     * The centre anchor makes rotation turn the icon about its middle. Rotation starts from the
     * handler's last angle, so a recreated marker keeps its heading. The new marker is shared with
     * the route handler.
     */
    private void createCarMarker(LatLng position) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(position);
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.approaching_car));
        markerOptions.anchor(0.5f, 0.5f);
        markerOptions.rotation(mRouteStepHandler.getLastAngle());
        mCarMarker = mMap.addMarker(markerOptions);
        mRouteStepHandler.setCarMarker(mCarMarker);
    }

    /**
     * Does nothing without a vehicle URL. A URL equal to the cached one reuses the bitmap at once.
     * A new URL is fetched by Glide and cached on arrival, and the callback checks the marker for
     * null because it may have been removed in the meantime.
     */
    private void loadCarIcon(Order orderData) {
        if (orderData.getMapIcons() != null && !TextUtils.isEmpty(orderData.getMapIcons().getVehicle())) {
            final String vehicleUrl = orderData.getMapIcons().getVehicle();
            if (mCarMarkerIcon != null && mCarMarkerIcon.first.equals(vehicleUrl)) {
                // reuse the cached bitmap for the same icon url
                mCarMarker.setIcon(BitmapDescriptorFactory.fromBitmap(mCarMarkerIcon.second));
            } else {
                Glide.with(App.getInstance()).load(vehicleUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        mCarMarkerIcon = new Pair<>(vehicleUrl, bitmap);
                        if (mCarMarker != null) {
                            mCarMarker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
                        }
                    }
                });
            }
        }
    }

    /**
     * With no stored destination, the route runs from carPosition to the start address and is
     * flagged as the first routing call; without a start address nothing is routed. Otherwise it
     * runs from the stored destination to carPosition. Requests under 15 m are dropped; on a first
     * call that includes a car already within 15 m of the start address. Example: a stored
     * destination 10 m behind the new position returns early, and a later position 20 m from that
     * same origin triggers a route.
     */
    private void calculateRoute(LatLng carPosition) {
        // Location objects are used here only to hold coordinates and measure distance, so the
        // provider name plays no part.
        Location origin = new Location("");
        Location dest = new Location("");
        if (mRouteStepHandler.getLastDestinationCoords() == null) {
            if (mStartAddress == null) {
                Timber.e("Start address is not provided");
                return;
            } else {
                mRouteStepHandler.setFirstRoutingCall(true);
                origin.setLatitude(carPosition.latitude);
                origin.setLongitude(carPosition.longitude);
                dest.setLatitude(mStartAddress.getLatitude());
                dest.setLongitude(mStartAddress.getLongitude());
            }
        } else {
            origin.setLatitude(mRouteStepHandler.getLastDestinationCoords().latitude);
            origin.setLongitude(mRouteStepHandler.getLastDestinationCoords().longitude);
            dest.setLatitude(carPosition.latitude);
            dest.setLongitude(carPosition.longitude);
        }

        // distanceTo returns metres, which the 15 threshold below is compared against.
        float distance = dest.distanceTo(origin);
        Timber.d("distance = " + distance + "m");
        if (distance < 15) return;
        // Stored only after the distance check so the origin stays put and several sub-15 m moves
        // add up to a route.
        mRouteStepHandler.setLastDestinationCoords(new LatLng(carPosition.latitude, carPosition.longitude));

        LatLng temp_origin = new LatLng(origin.getLatitude(), origin.getLongitude());
        LatLng temp_dest = new LatLng(dest.getLatitude(), dest.getLongitude());

        // Builds a single driving route between the two points with the stored API key; results
        // come back through mRoutingListenerApproaching.
        Routing routing = new Routing.Builder()
                .travelMode(AbstractRouting.TravelMode.DRIVING)
                .withListener(mRoutingListenerApproaching)
                .alternativeRoutes(false)
                .waypoints(temp_origin, temp_dest)
                .key(mApiKey)
                .travelMode(AbstractRouting.TravelMode.DRIVING)
                .build();
        routing.execute();

        // The next call routes onward from this position.
        mRouteStepHandler.setLastDestinationCoords(carPosition);
    }

    /**
     * Passes the status on to the route handler and the bounds helper. Any status outside the
     * three marker states removes the marker.
     */
    @Override
    public void setOrderState(String status) {
        mCurrentState = status;
        mRouteStepHandler.setCurrentState(status);
        mMapBoundsHelper.setCurrentState(status);
        if (!isStateForCarMarker()) {
            removeCarMarker();
        }
    }

    private boolean isStateForCarMarker() {
        return "IN_ANFAHRT".equals(mCurrentState) || "BEI_ABFAHRTADRESSE".equals(mCurrentState) || "UNTERWEGS".equals(mCurrentState);
    }

    /**
     * Clearing the stored destination makes the next calculateRoute take its first-route branch
     * toward the start address.
     */
    private void removeCarMarker() {
        if (mCarMarker != null) {
            mCarMarker.remove();
            mCarMarker = null;
            mRouteStepHandler.setLastDestinationCoords(null);
        }
    }

    /**
     * Records the fix and reports it to the bounds helper, with the marker position added only
     * outside UNTERWEGS. Marker creation and the GPS step run only when the current package in
     * MultiOrderData is not new and holds this order's id, so fixes do not move the marker while
     * another order is displayed.
     */
    @Override
    public void onLocationUpdate(LatLng latLng) {
        mLastGpsLocation = latLng;
        boolean isUnterwegs = mOrderData.getStatusNumber().equals("UNTERWEGS");
        LatLng currentCarPosition = (mCarMarker != null && !isUnterwegs) ? mCarMarker.getPosition() : null;
        mMapBoundsHelper.setUserGpsLocation(latLng, currentCarPosition);
        OrderDataPackage orderDataPackage = mMultiOrderData.getCurrentPackage();
        if (orderDataPackage != null && !orderDataPackage.isNewOrder() && orderDataPackage.getOrder().getId().equals(mOrderData.getId())) {
            setMarkerToStartPosition(mOrderData);
            mRouteStepHandler.handleGpsUpdate(latLng);
        }
    }

    public void enableBoundsMode() {
        mMapBoundsHelper.enableBoundsMode();
    }

    public void clearLastCoordinates() {
        mMapBoundsHelper.clearLastCoordinates();
    }

    public void disableBoundsMode() {
        mMapBoundsHelper.disableBoundsMode();
    }

    /**
     * The bounds helper switches bounds mode off here, so these points are only stored until
     * bounds mode is next enabled.
     */
    public void handleSubmitting(Address startAddress, Address destinationAddress) {
        mMapBoundsHelper.handleAtSubmitting(startAddress, destinationAddress);
    }

    /**
     * Frames the start address unless in UNTERWEGS; the car status in the two approach states, or
     * the last GPS fix in UNTERWEGS; and the destination unless in IN_ANFAHRT. Example:
     * BEI_ABFAHRTADRESSE with all data frames start, car and destination, while IN_ANFAHRT frames
     * only start and car. Bounds mode is turned back on before fitting.
     */
    public void restoreBounds() {
        List<LatLng> coordinates = new ArrayList<>();
        String orderState = mOrderData.getStatusNumber();
        if (mStartAddress != null && !"UNTERWEGS".equals(orderState)) {
            coordinates.add(new LatLng(mStartAddress.getLatitude(), mStartAddress.getLongitude()));
        }
        if ("IN_ANFAHRT".equals(orderState) || "BEI_ABFAHRTADRESSE".equals(orderState)) {
            Coords carCoords = mOrderData.getCarStatus();
            if (carCoords != null) {
                coordinates.add(new LatLng(carCoords.getLatitude(), carCoords.getLongitude()));
            }
        } else if ("UNTERWEGS".equals(orderState) && mLastGpsLocation != null) {
            coordinates.add(mLastGpsLocation);
        }
        if (mOrderData.getDestinationAddress() != null && !"IN_ANFAHRT".equals(orderState)) {
            Address destination = mOrderData.getDestinationAddress();
            coordinates.add(new LatLng(destination.getLatitude(), destination.getLongitude()));
        }
        mMapBoundsHelper.restoreBounds(coordinates);
    }

    /**
     * The car marker is the only overlay this helper owns.
     */
    public void clearMapOverlays() {
        removeCarMarker();
    }
}
