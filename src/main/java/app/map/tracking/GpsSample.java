/*
 * Immutable record of one move that GpsTracker hands to MarkerMoveAnimator. The animator then
 * moves the marker to the coordinate over the duration while turning it to the bearing.
 */
package app.map.tracking;

import kotlin.jvm.internal.Intrinsics;

import app.location3.PointLatLng;

/**
 * One queued move: duration, bearing and target coordinate.
 */
public final class GpsSample {
    /**
     * Bearing in degrees as returned by Location.bearingTo in GpsTracker; it becomes the end
     * rotation of the turn animation.
     */
    private final float bearing;
    private final PointLatLng coordinate;
    private final long duration;

    /**
     * MarkerMoveAnimator uses duration, in milliseconds, for the animation.
     */
    public GpsSample(long duration, float bearing, PointLatLng coordinate) {
        Intrinsics.checkNotNullParameter(coordinate, "coordinate");
        this.duration = duration;
        this.bearing = bearing;
        this.coordinate = coordinate;
    }

    public final float getBearing() {
        return this.bearing;
    }

    public final PointLatLng getCoordinate() {
        return this.coordinate;
    }

    public final long getDuration() {
        return this.duration;
    }
}
