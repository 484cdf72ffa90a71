/*
 * Turns raw location updates into marker moves. Each update far enough from the last accepted
 * location becomes a GpsSample that the owned MarkerMoveAnimator plays. The tracker keeps the last
 * accepted location, the heading toward it and the time of the last update. A marker must be
 * attached through attachMarker before any move can appear on it.
 */
package app.map.tracking;

import android.location.Location;

import java.util.concurrent.TimeUnit;

import app.location3.PointLatLng;

import timber.log.Timber;

import app.map.MapMarker;

public class GpsTracker {
    private float bearing;
    private long lastUpdateMillis;
    private Location lastLocation;
    private MarkerMoveAnimator movementAnimator = new MarkerMoveAnimator();

    private void queueMove(PointLatLng coordinate, float bearing, long duration) {
        this.movementAnimator.setPendingMove(new GpsSample(duration, bearing, coordinate));
        this.movementAnimator.startIfIdle();
    }

    public void onLocationUpdate(int intervalSeconds, PointLatLng coordinate) {
        Timber.d("GPS UPDATE: %s", coordinate);
        long currentTimeMillis = System.currentTimeMillis();
        long lastUpdate = this.lastUpdateMillis;
        long elapsed = 0;
        // lastUpdateMillis starts at zero, so on the first update elapsed stays 0 and the interval
        // alone sets the duration.
        if (lastUpdate != 0) {
            elapsed = currentTimeMillis - lastUpdate;
        }
        // Updated before the jitter check, so elapsed counts from the last update received, not
        // from the last one accepted.
        this.lastUpdateMillis = currentTimeMillis;
        Location location = LocationUtils.toLocation(coordinate);
        if (this.lastLocation != null) {
            // Ignore jitter of less than five metres.
            if (this.lastLocation.distanceTo(location) < 5.0f) {
                return;
            }
            // The bearing changes only on accepted moves, so the first update keeps a bearing of
            // 0.
            this.bearing = this.lastLocation.bearingTo(location);
        }
        this.lastLocation = location;
        // The duration is the larger of the interval and the elapsed time. Example: an interval of
        // 3 s with 4500 ms since the last update gives 4500 ms.
        queueMove(coordinate, this.bearing, Math.max(TimeUnit.SECONDS.toMillis(intervalSeconds), elapsed));
    }

    public void attachMarker(MapMarker mapMarker) {
        // The offset of 90 is added to the rotation stored on the map marker whenever the handle
        // reports its rotation.
        MarkerHandleImpl markerHandleImpl = new MarkerHandleImpl(mapMarker, 90.0f);
        this.movementAnimator.setMarker(markerHandleImpl);
        markerHandleImpl.setRotation(this.bearing);
    }

    public void detachMarker() {
        this.movementAnimator.cancelAnimation();
    }
}
