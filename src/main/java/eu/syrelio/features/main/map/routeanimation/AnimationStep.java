/*
 * Mutable holder for one step of a route animation: a duration, a rotation angle and a target
 * coordinate, each set and read through plain accessors that do no checks.
 */
package eu.syrelio.features.main.map.routeanimation;

import com.google.android.gms.maps.model.LatLng;

public class AnimationStep {
    private long mDuration;
    private float mAngle;
    private LatLng mCoordinate;

    public long getDuration() {
        return mDuration;
    }

    public void setDuration(long duration) {
        this.mDuration = duration;
    }

    public float getAngle() {
        return mAngle;
    }

    public void setAngle(float angle) {
        this.mAngle = angle;
    }

    public LatLng getCoordinate() {
        return mCoordinate;
    }

    public void setCoordinate(LatLng coordinate) {
        this.mCoordinate = coordinate;
    }
}
