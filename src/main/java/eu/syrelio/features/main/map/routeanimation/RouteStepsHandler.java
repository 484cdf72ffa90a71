/*
 * Turns route polylines and single GPS fixes into timed, rotated AnimationStep objects and feeds
 * them to one RoutingAnimation, which plays them in order on the car marker. After
 * setFirstRoutingCall(true), the next route only places the marker on that route's first point.
 * Later routes either jump straight to the end or queue one step per point, each timed by its
 * share of the route length and of the time since the previous batch. The last location, bearing,
 * update time and destination carry over between calls, so each call builds on the one before.
 * setCurrentState and setFirstRoutingCall must be applied before the route they concern is
 * handled.
 */
package eu.syrelio.features.main.map.routeanimation;

import android.location.Location;

import com.directions.route.Route;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import eu.syrelio.features.main.map.OrderStateHandler;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class RouteStepsHandler {

    private static final String TAG = RouteStepsHandler.class.getSimpleName();
    /**
     * Origin for the next bearing and segment distance; null until the first point or fix is seen,
     * then updated in place.
     */
    private Location mLastPolylineLocation;
    private RoutingAnimation mRoutingAnimation = new RoutingAnimation();
    private boolean mIsFirstRoutingCall;
    /**
     * Last raw bearing from Location.bearingTo, in degrees east of north, before the 90 degree
     * offset every step angle gets.
     */
    private float mLastAngle;
    /**
     * Wall-clock milliseconds of the previous animation batch; 0 means unset.
     */
    private long mLastUpdate;
    private String mCurrentState;
    /**
     * Last route point taken while not approaching, or the first point of a first routing call.
     */
    private LatLng mLastDestinationCoords;

    public void setCarMarker(Marker carMarker) {
        mRoutingAnimation.setCarMarker(carMarker);
    }

    public void clear() {
        mRoutingAnimation.clear();
    }

    public void setLastUpdate(long lastUpdate) {
        mLastUpdate = lastUpdate;
    }

    public void setFirstRoutingCall(boolean firstRoutingCall) {
        mIsFirstRoutingCall = firstRoutingCall;
    }

    public void setCurrentState(String currentState) {
        this.mCurrentState = currentState;
    }

    public LatLng getLastDestinationCoords() {
        return mLastDestinationCoords;
    }

    public void setLastDestinationCoords(LatLng mLastDestinationCoords) {
        this.mLastDestinationCoords = mLastDestinationCoords;
    }

    public void handleRouteAnimation(final Route route) {
        if (mLastUpdate == 0) {
            mLastUpdate = System.currentTimeMillis();
        }
        // The elapsed time since the last batch, capped at 6000 ms, is the budget spread over the
        // route's points; on the very first call it is about 0 because mLastUpdate was just set to
        // now.
        long durationLastUpdate = Math.min(System.currentTimeMillis() - mLastUpdate, 6000);
        List<LatLng> points = new ArrayList<>();
        points.addAll(route.getPoints());
        if (mIsFirstRoutingCall) {
            handleFirstRoutingCall(points);
            return;
        }
        // long routes: jump straight to the last point
        if (route.getLength() > 300) {
            LatLng latLng = points.get(points.size() - 1);
            AnimationStep step = new AnimationStep();
            step.setCoordinate(latLng);
            step.setDuration(100L);
            // Keeps the previous heading; this path leaves the last location, update time and
            // destination unchanged, so the next short route is measured from the old values.
            step.setAngle(mLastAngle - 90);
            mRoutingAnimation.addStep(step);
            mRoutingAnimation.doAnimations();
            return;
        }
        for (int i = 0; i < points.size(); i++) {
            LatLng latLng = points.get(i);
            // Outside the approaching state every point overwrites the destination, so after the
            // loop it holds the route's last point, even one skipped below.
            if (!isApproaching()) {
                mLastDestinationCoords = latLng;
            }
            AnimationStep step = new AnimationStep();
            step.setCoordinate(latLng);
            if (mLastPolylineLocation != null) {
                Location newPolylineLocation = new Location("");
                newPolylineLocation.setLatitude(latLng.latitude);
                newPolylineLocation.setLongitude(latLng.longitude);
                float newAngle = mLastPolylineLocation.bearingTo(newPolylineLocation);
                // A bearing of exactly 0 drops the point: no step is queued and the origin does
                // not move.
                if (newAngle == 0) {
                    continue;
                }
                mLastAngle = newAngle;
                step.setAngle(newAngle - 90);
                // Each segment gets the part of the budget matching its share of the route length,
                // e.g. a segment 50 long on a route of length 200 with 4000 ms elapsed gets 0.25 ×
                // 4000 = 1000 ms, capped next at 4000 ms.
                long duration = (long) ((mLastPolylineLocation.distanceTo(newPolylineLocation) / route.getLength()) * durationLastUpdate);
                duration = Math.min(duration, 4000L);
                Timber.d("duration: " + duration);
                step.setDuration(duration);
                // Advances the origin in place so the next point is measured from this one.
                mLastPolylineLocation.setLatitude(newPolylineLocation.getLatitude());
                mLastPolylineLocation.setLongitude(newPolylineLocation.getLongitude());
            } else {
                // With no prior location the first point only seeds the origin; its step is queued
                // with no angle or duration set here.
                mLastPolylineLocation = new Location("");
                mLastPolylineLocation.setLatitude(latLng.latitude);
                mLastPolylineLocation.setLongitude(latLng.longitude);
            }
            mRoutingAnimation.addStep(step);
        }
        // Stamped after queuing so the next call's budget is the time between route batches.
        mLastUpdate = System.currentTimeMillis();
        mRoutingAnimation.doAnimations();
    }

    /**
     * Places the marker on the first point over 300 ms, facing along the first segment, or bearing
     * 0 when there is a single point. It seeds origin, angle and destination from that point. The
     * first-call flag is cleared even for an empty list.
     */
    private void handleFirstRoutingCall(List<LatLng> points) {
        Timber.d("handleFirstRoutingCall: " + points.size());
        if (points.size() > 0) {
            LatLng latLng = points.get(0);
            Location loc1 = new Location("");
            loc1.setLatitude(latLng.latitude);
            loc1.setLongitude(latLng.longitude);

            // angle of the first polyline segment
            float angleFirstPoly = 0;
            if (points.size() > 1) {
                LatLng nextLatLng = points.get(1);
                Location loc2 = new Location("");
                loc2.setLatitude(nextLatLng.latitude);
                loc2.setLongitude(nextLatLng.longitude);
                angleFirstPoly = loc1.bearingTo(loc2);
            }

            if (mLastPolylineLocation == null) {
                mLastPolylineLocation = new Location("");
            }
            mLastPolylineLocation.setLatitude(loc1.getLatitude());
            mLastPolylineLocation.setLongitude(loc1.getLongitude());
            mLastDestinationCoords = new LatLng(loc1.getLatitude(), loc1.getLongitude());
            mLastAngle = angleFirstPoly;
            AnimationStep step = new AnimationStep();
            step.setAngle(angleFirstPoly - 90);
            step.setDuration(300L);
            step.setCoordinate(latLng);
            mRoutingAnimation.addStep(step);
            mRoutingAnimation.doAnimations();
        }
        mIsFirstRoutingCall = false;
    }

    private boolean isApproaching() {
        // equals is called on the constant, so a null state counts as not approaching.
        return OrderStateHandler.STATE_APPROACHING.equals(mCurrentState);
    }

    public void handleGpsUpdate(LatLng latLng) {
        // The step duration becomes the elapsed time clamped to 500–1000 ms: 300 ms elapsed gives
        // 500, 2500 ms gives 1000, and an unset mLastUpdate of 0 gives 1000.
        long lastUpdate = Math.min(System.currentTimeMillis() - mLastUpdate, 1000);
        Location newPolylineLocation = new Location("");
        newPolylineLocation.setLatitude(latLng.latitude);
        newPolylineLocation.setLongitude(latLng.longitude);
        if (mLastPolylineLocation == null) {
            // With no previous location there is no segment to take a bearing from, so the
            // previous angle is reused.
            mLastPolylineLocation = newPolylineLocation;
        } else {
            mLastAngle = mLastPolylineLocation.bearingTo(newPolylineLocation);
        }
        AnimationStep step = new AnimationStep();
        step.setAngle(mLastAngle - 90);
        step.setDuration(Math.max(500L, lastUpdate));
        step.setCoordinate(latLng);
        mRoutingAnimation.addStep(step);
        mRoutingAnimation.doAnimations();
        mLastPolylineLocation.setLatitude(latLng.latitude);
        mLastPolylineLocation.setLongitude(latLng.longitude);
        mLastUpdate = System.currentTimeMillis();
        Timber.d("GPS UPDATE: " + latLng);
    }

    /**
     * Raw bearing, without the 90 degree offset applied to step angles.
     */
    public float getLastAngle() {
        return mLastAngle;
    }

}
