/*
 * Chooses which points the camera should frame for an order and passes them to its MapAnimator.
 * setOrder keeps the order's addresses and, in IN_ANFAHRT or BEI_ABFAHRTADRESSE, frames the start
 * address with the previous and current car positions. setUserGpsLocation frames the destination,
 * car position and the last two GPS fixes in UNTERWEGS. setOrder must come before
 * setUserGpsLocation, which reads the order's status. Bounds mode is enabled at construction and
 * again when the status changes to IN_BEARBEITUNG.
 */
package eu.syrelio.features.main.map.routeanimation;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import eu.syrelio.api.model.Address;
import eu.syrelio.api.model.Order;

import java.util.ArrayList;
import java.util.List;

public class MapBoundsHelper {

    /**
     * Previous fix, framed next to the current one in handleAtRoute.
     */
    private LatLng mLastUserGpsLocation;
    private MapAnimator mMapAnimator;
    private Order mOrder;
    private Address mStartAddress;
    private Address mDestinationAddress;
    /**
     * Car position from the previous order update, so approach framing covers both the old and new
     * positions; handleAtSubmitting clears it.
     */
    private LatLng mLastCarPosition;
    private LatLng mUserGpsLocation;
    private String mCurrentState;
    private LatLng mCurrentCarMarkerPosition;

    public MapBoundsHelper() {
        mMapAnimator = new MapAnimator();
        enableBoundsMode();
    }

    public void setMap(GoogleMap map) {
        mMapAnimator.setMap(map);
    }

    public void setCurrentState(String currentState) {
        // Enables bounds mode only on a change into IN_BEARBEITUNG, so repeating that status does
        // not refit the camera.
        if ("IN_BEARBEITUNG".equals(currentState) && (mCurrentState == null || !"IN_BEARBEITUNG".equals(mCurrentState))) {
            enableBoundsMode();
        }
        mCurrentState = currentState;
    }

    public void setOrder(Order order) {
        mOrder = order;
        saveOrderData();
        if ("IN_ANFAHRT".equals(mOrder.getStatusNumber())) {
            handleApproaching();
        } else if ("BEI_ABFAHRTADRESSE".equals(mOrder.getStatusNumber())) {
            handleAtPickup();
        }
    }

    /**
     * Bounds mode is turned off before the points are added, so the animator only stores start and
     * destination and frames them when bounds mode is next enabled.
     */
    public void handleAtSubmitting(Address startAddress, Address destinationAddress) {
        List<LatLng> bounds = new ArrayList<>();
        mLastCarPosition = null;
        mMapAnimator.disableBoundsMode();

        if (startAddress != null) {
            bounds.add(new LatLng(startAddress.getLatitude(), startAddress.getLongitude()));
        }
        if (destinationAddress != null) {
            bounds.add(new LatLng(destinationAddress.getLatitude(), destinationAddress.getLongitude()));
        }
        mMapAnimator.addCoordinates(bounds);
    }

    /**
     * Earlier addresses stay when a later order lacks them.
     */
    private void saveOrderData() {
        if (mOrder.getStartAddress() != null) {
            mStartAddress = mOrder.getStartAddress();
        }

        if (mOrder.getDestinationAddress() != null) {
            mDestinationAddress = mOrder.getDestinationAddress();
        }
    }

    public void setUserGpsLocation(LatLng userGpsLocation, @Nullable LatLng carPosition) {
        mUserGpsLocation = userGpsLocation;
        mCurrentCarMarkerPosition = carPosition;
        if ("UNTERWEGS".equals(mOrder.getStatusNumber())) {
            handleAtRoute();
        }
    }

    public LatLng getUserGpsLocation() {
        return mUserGpsLocation;
    }

    /**
     * The old car position is added before it is overwritten. Example: a first update with the car
     * at P1 frames start and P1; the next, with the car at P2, frames start, P1 and P2, and P2
     * becomes the stored position.
     */
    private void handleApproaching() {
        List<LatLng> bounds = new ArrayList<>();

        if (mStartAddress != null) {
            bounds.add(new LatLng(mStartAddress.getLatitude(), mStartAddress.getLongitude()));
        }

        if (mLastCarPosition != null) {
            bounds.add(mLastCarPosition);
        }

        if (mOrder.getCarStatus() != null) {
            mLastCarPosition = new LatLng(mOrder.getCarStatus().getLatitude(), mOrder.getCarStatus().getLongitude());
            bounds.add(mLastCarPosition);
        }
        mMapAnimator.addCoordinates(bounds);
    }

    /**
     * Same framing as handleApproaching, sharing the stored car position, so moving between the
     * two states keeps the old position in view.
     */
    private void handleAtPickup() {
        List<LatLng> bounds = new ArrayList<>();

        if (mStartAddress != null) {
            bounds.add(new LatLng(mStartAddress.getLatitude(), mStartAddress.getLongitude()));
        }

        if (mLastCarPosition != null) {
            bounds.add(mLastCarPosition);
        }

        if (mOrder.getCarStatus() != null) {
            mLastCarPosition = new LatLng(mOrder.getCarStatus().getLatitude(), mOrder.getCarStatus().getLongitude());
            bounds.add(mLastCarPosition);
        }
        mMapAnimator.addCoordinates(bounds);
    }

    /**
     * Frames the destination, the marker position (DrivingCarStateHelper passes null in
     * UNTERWEGS), the previous fix and the current fix; the current fix then becomes the previous
     * one. Example: fixes G1 then G2 frame destination and G1, then destination, G1 and G2.
     */
    private void handleAtRoute() {
        List<LatLng> bounds = new ArrayList<>();
        if (mDestinationAddress != null) {
            bounds.add(new LatLng(mDestinationAddress.getLatitude(), mDestinationAddress.getLongitude()));
        }

        if (mCurrentCarMarkerPosition != null) {
            bounds.add(mCurrentCarMarkerPosition);
        }

        if (mLastUserGpsLocation != null) {
            bounds.add(mLastUserGpsLocation);
            mLastUserGpsLocation = null;
        }

        if (mUserGpsLocation != null) {
            mLastUserGpsLocation = mUserGpsLocation;
            bounds.add(mUserGpsLocation);
        }
        mMapAnimator.addCoordinates(bounds);
    }

    public void enableBoundsMode() {
        mMapAnimator.enableBoundsMode();
    }

    public void clearLastCoordinates() {
        mMapAnimator.clearLastCoordinates();
    }

    public void disableBoundsMode() {
        mMapAnimator.disableBoundsMode();
    }

    public void restoreBounds(List<LatLng> bounds) {
        mMapAnimator.restoreBounds(bounds);
    }
}
