/*
 * Forwards smoothed compass headings to an Rx emitter, normalised into 0 to 360; raw azimuth
 * updates are dropped.
 */
package location;

import io.reactivex.ObservableEmitter;

import app.sensor2.CompassListener;

public final class HeadingListener implements CompassListener.HeadingCallback {
    final ObservableEmitter<Float> emitter;

    HeadingListener(ObservableEmitter<Float> observableEmitter) {
        this.emitter = observableEmitter;
    }

    @Override
    public void onAzimuthChanged(float heading) {
    }

    @Override
    public void onSmoothedAzimuthChanged(float heading) {
        // Adding 360 before the modulo lifts negative headings, so -90 becomes 270 and 360 becomes
        // 0.
        this.emitter.onNext((heading + 360) % 360);
    }
}
