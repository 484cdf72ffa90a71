/*
 * Keeps two map overlays in step with an order: a green pin on the start address and a driving
 * route drawn as polylines. setOrderState stores the current state string and shows, moves or
 * removes the pin, or clears every overlay. setOrder filters orders against the shared
 * MultiOrderData, then takes the start and destination addresses from the order. In the route
 * state it also starts a routing request, and mRoutingListener later draws the result and fits the
 * camera to it. setOrder reads mCurrentState without a null check, so setOrderState must be called
 * before an order passes that filter.
 */
package eu.syrelio.features.main.map;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;

import com.directions.route.AbstractRouting;
import com.directions.route.Route;
import com.directions.route.RouteException;
import com.directions.route.Routing;
import com.directions.route.RoutingListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import eu.syrelio.R;
import eu.syrelio.api.model.Address;
import eu.syrelio.api.model.Order;
import eu.syrelio.api.model.options.optionmodels.OptionAddress;
import eu.syrelio.api.model.options.optionmodels.ProductOption;
import eu.syrelio.storage.MultiOrderData;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import timber.log.Timber;

public class MapStateHelper implements OrderStateInterface {

    private static final String TAG = "MapStateHelper";

    private Context mContext;
    private GoogleMap mMap;
    /**
     * Null means no route is drawn, and checkRouteMapAndBounds asks for a new route only in that
     * case.
     */
    private List<Polyline> mPolylines;
    /**
     * Null while no pin is on the map, so showStartAddressMarker adds a new marker instead of
     * moving one.
     */
    private Marker mStartAddressMarker;
    private Address mStartAddress;
    private Order mOrder;
    private Address mDestinationAddress;

    /**
     * Null until setOrderState runs; the check methods call equals on it directly.
     */
    private String mCurrentState;
    private MultiOrderData mMultiOrderData;

    public MapStateHelper(Context context, GoogleMap map, MultiOrderData multiOrderData) {
        mContext = context;
        mMap = map;
        mMultiOrderData = multiOrderData;
    }

    public void setOrderState(String newState) {
        mCurrentState = newState;

        // newState must not be null. These three states clear the pin, the route and the
        // remembered destination.
        if (mCurrentState.equals("HOMESCREEN") || mCurrentState.equals("OPTIONS")
                || mCurrentState.equals("ERLEDIGT")) {
            clearMapOverlays();
        } else if (mCurrentState.equals("SUBMITTING") || mCurrentState.equals("VORGEMERKT")) {
            showStartAddressMarker();
        } else if ("IN_BEARBEITUNG".equals(mCurrentState)) {
            handleProgressState();
        } else if (!(mCurrentState.equals("BEI_ABFAHRTADRESSE") || mCurrentState.equals("IN_ANFAHRT"))) {
            showStartAddressMarker();
        } else {
            removeStartAddressMarker();
        }
    }

    private void handleProgressState() {
        showStartAddressMarker();
    }

    /**
     * Does nothing without a start address, and it moves an existing marker instead of adding
     * another, so repeated calls never stack pins.
     */
    private void showStartAddressMarker() {
        if (mStartAddress != null) {
            if (mStartAddressMarker == null) {
                mStartAddressMarker = mMap.addMarker(getMarkerOptions(mStartAddress));
            } else {
                mStartAddressMarker.setPosition(new LatLng(mStartAddress.getLatitude(), mStartAddress.getLongitude()));
            }
        }
    }

    private MarkerOptions getMarkerOptions(Address start) {
        MarkerOptions startMarkerOptions = new MarkerOptions();
        startMarkerOptions.position(new LatLng(start.getLatitude(), start.getLongitude()));
        startMarkerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_green));
        return startMarkerOptions;
    }

    /**
     * The destination is cleared too, so a later route needs a fresh destination from
     * checkDestinationAddress.
     */
    private void clearMapOverlays() {
        removePolyLines();
        removeStartAddressMarker();
        mDestinationAddress = null;
    }

    private void removeStartAddressMarker() {
        if (mStartAddressMarker != null) {
            mStartAddressMarker.remove();
            mStartAddressMarker = null;
        }
    }

    private void removePolyLines() {
        if (mPolylines != null && !mPolylines.isEmpty()) {
            for (Polyline polyline : mPolylines)
                polyline.remove();
        }
        // Resetting to null lets checkRouteMapAndBounds request a route again.
        mPolylines = null;
    }

    /**
     * Sets the order object used for map calculations
     */
    public void setOrder(Order order) {
        // A null order is ignored and the previous order stays in place.
        if (null == order) return;
        mOrder = order;
        // only handle the current order of the order storage or a pre-booked order
        if (mMultiOrderData.getCurrentPackage() != null && mMultiOrderData.getCurrentPackage().getOrder() != null &&
                mMultiOrderData.isCurrentOrder(order) || mOrder.getStatusNumber().equals("VORGEMERKT")) {
            mStartAddress = mOrder.getStartAddress();
            // In "IN_ANFAHRT" the pin is neither added nor moved here, which matches setOrderState
            // removing it in that state.
            if (!"IN_ANFAHRT".equals(mOrder.getStatusNumber())) {
                showStartAddressMarker();
            }
            // The destination must be found before checkRouteMapAndBounds runs, because the route
            // needs both ends.
            checkDestinationAddress(order);
            checkProgressBounds(order);
            checkRouteMapAndBounds(order);
            checkApproachingBounds(order);
        }
    }

    private void checkDestinationAddress(Order order) {
        if (null == order || null == order.getOptions()) return;

        // Picks the first "Address" option whose address type is not "A". With options of types A
        // and B, B's address is used; if none match, the previous destination is kept.
        for (ProductOption option : order.getOptions()) {
            if (null != option && null != option.getType() && option.getType().equals("Address")) {
                // The cast relies on every option of type "Address" being an OptionAddress.
                OptionAddress addressOption = (OptionAddress) option;
                if (!addressOption.getAddressType().equals("A")) {
                    mDestinationAddress = addressOption.getAddress();
                    break;
                }
            }
        }
    }

    private void checkRouteMapAndBounds(Order order) {
        if (mCurrentState.equals("UNTERWEGS") && null != order) {
            if (null != order.getCarStatus()) {
                // The route is requested only when the order has a car status, showRoute is true,
                // there is a start address, the destination has a street name, and no polylines
                // exist yet.
                if (null != order.isShowRoute() && null != mStartAddress && order.isShowRoute() && isDestinationAddressAvailable() && mPolylines == null) {
                    LatLng start = new LatLng(mStartAddress.getLatitude(), mStartAddress.getLongitude());
                    LatLng end = new LatLng(mDestinationAddress.getLatitude(), mDestinationAddress.getLongitude());
                    // Asks for one driving route, with no alternatives, from start to destination,
                    // using the key from the app's resources.
                    Routing routing = new Routing.Builder()
                            .travelMode(AbstractRouting.TravelMode.DRIVING)
                            .withListener(mRoutingListener)
                            .key(mContext.getString(R.string.google_maps_key))
                            .alternativeRoutes(false)
                            .waypoints(start, end)
                            .build();
                    // The route comes back through mRoutingListener, not as a return value here.
                    routing.execute();
                }
            }
        }
    }

    private boolean isDestinationAddressAvailable() {
        // A destination with an empty street name counts as missing.
        return mDestinationAddress != null && !TextUtils.isEmpty(mDestinationAddress.getStreetName());
    }

    private void checkApproachingBounds(Order order) {
        if (mCurrentState.equals("IN_ANFAHRT")) {
            Vector<LatLng> locations = new Vector<>();

            if (order != null && order.getCarStatus() != null) {
                locations.add(new LatLng(order.getCarStatus().getLatitude(), order.getCarStatus().getLongitude()));
            }
            if (mStartAddress != null) {
                locations.add(new LatLng(mStartAddress.getLatitude(), mStartAddress.getLongitude()));
            }
        }
    }

    private void checkProgressBounds(Order order) {
        if (mCurrentState.equals("BEI_ABFAHRTADRESSE")) {
            Vector<LatLng> locations = new Vector<>();
            if (mStartAddress != null) {
                locations.add(new LatLng(mStartAddress.getLatitude(), mStartAddress.getLongitude()));
            }
            if (order != null && order.getCarStatus() != null) {
                locations.add(new LatLng(order.getCarStatus().getLatitude(), order.getCarStatus().getLongitude()));
            }
        }
    }

    /**
     * An empty list leaves the camera alone, a single point only centres it, and two or more
     * points are fitted inside the view with 250 px padding.
     */
    private void setBounds(Vector<LatLng> locations) {
        // check locations
        if (locations.size() > 0) {
            if (locations.size() == 1) {
                mMap.animateCamera(CameraUpdateFactory.newLatLng(locations.get(0)));
            } else {
                LatLngBounds.Builder bounds = LatLngBounds.builder();
                for (LatLng latLng : locations) {
                    bounds.include(latLng);
                }
                mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 250));
            }
        }
    }

    private RoutingListener mRoutingListener = new RoutingListener() {

        public void onRoutingFailure(RouteException e) {
            Timber.e(e);
        }

        public void onRoutingStart() {

        }

        public void onRoutingSuccess(ArrayList<Route> routeList, int i) {
            // Lines from an earlier route are removed from the map before the list is replaced.
            if (mPolylines != null && mPolylines.size() > 0) {
                for (Polyline polyline : mPolylines) {
                    polyline.remove();
                }
            }

            // The list must exist before addRouteToMap appends to it. Only route i, the index the
            // library reports, is drawn, 12 px wide in taxi_blue.
            mPolylines = new ArrayList<>();
            //add route(s) to the map.
            addRouteToMap(routeList.get(i), 12, ContextCompat.getColor(mContext, R.color.taxi_blue));

        }

        public void onRoutingCancelled() {

        }

        private void addRouteToMap(Route route, int lineWidth, int color) {
            Vector<LatLng> locations = new Vector<>();

            locations.addAll(route.getPoints());

            // The camera is fitted to every point of the route before the line itself is added.
            setBounds(locations);

            PolylineOptions polylineOptions = new PolylineOptions();
            polylineOptions.width(lineWidth);
            polylineOptions.color(color);
            polylineOptions.addAll(locations);

            Polyline otherLeg = mMap.addPolyline(polylineOptions);
            mPolylines.add(otherLeg);
        }

    };

    public void setStartAddress(Address startAddress) {
        // Only stores the address; the pin updates on the next setOrderState or setOrder call.
        mStartAddress = startAddress;
    }
}
