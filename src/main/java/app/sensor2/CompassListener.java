/*
 * Turns rotation vector sensor readings into a compass azimuth and passes it to callbacks. Callers
 * add callbacks, then start registers with the sensor service and stop unregisters. Each reading
 * updates a smoothed value that is kept across stop and start, and both values go to every
 * callback.
 */
package app.sensor2;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The compass: the device's azimuth in degrees from the rotation vector sensor, as measured and
 * smoothed.
 */
public final class CompassListener implements SensorEventListener {

    public interface HeadingCallback {
        void onAzimuthChanged(float azimuth);

        void onSmoothedAzimuthChanged(float azimuth);
    }

    /**
     * How far each reading moves the smoothed azimuth towards itself.
     */
    private static final float SMOOTHING = 0.2f;

    private final SensorManager sensorManager;
    private final List<HeadingCallback> listeners = new ArrayList<>();
    private final float[] rotation = new float[9];
    private final float[] orientation = new float[3];
    /**
     * NaN means no reading yet, so the first one is taken as it is.
     */
    private float smoothed = Float.NaN;

    public CompassListener(Context context) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void addListener(HeadingCallback listener) {
        listeners.add(listener);
    }

    /**
     * Does nothing on a device without the sensor.
     */
    public void start() {
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        SensorManager.getRotationMatrixFromVector(rotation, event.values);
        SensorManager.getOrientation(rotation, orientation);
        // Orientation gives azimuth in radians from -π to π, so the raw value passed on runs from
        // -180 to 180 degrees, unlike the smoothed one.
        float azimuth = (float) Math.toDegrees(orientation[0]);
        // The step goes the short way round, e.g. from 350 to 10 it is +20, not -340.
        smoothed = Float.isNaN(smoothed) ? azimuth : smoothed + SMOOTHING * (((azimuth - smoothed) % 360 + 540) % 360 - 180);
        // Wraps into 0 to 360: smoothed 2 moving toward -30 steps by -6.4 to -4.4, which becomes
        // 355.6.
        smoothed = (smoothed % 360 + 360) % 360;
        for (HeadingCallback listener : listeners) {
            listener.onAzimuthChanged(azimuth);
            listener.onSmoothedAzimuthChanged(smoothed);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
