package app.map.tracking;

import kotlin.jvm.internal.Intrinsics;

import app.location3.PointLatLng;

/**
 * One queued move: timestamp, bearing and target coordinate.
 */
public final class GpsSample {
    private final float bearing;
    private final PointLatLng coordinate;
    private final long timestamp;

    /**
     * MarkerMoveAnimator passes timestamp on as the animation duration in milliseconds.
     */
    public GpsSample(long timestamp, float bearing, PointLatLng coordinate) {
        Intrinsics.checkNotNullParameter(coordinate, "coordinate");
        this.timestamp = timestamp;
        this.bearing = bearing;
        this.coordinate = coordinate;
    }

    public final float getBearing() {
        return this.bearing;
    }

    public final PointLatLng getCoordinate() {
        return this.coordinate;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }
}
