/*
 * Turns accelerometer-style readings into a shake signal: each event's three axes are divided by
 * Earth gravity, and the resulting magnitude is compared against 2.3 g.
 */
package app.sensor

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener

// Reports shakes
class ShakeDetector : SensorEventListener {
    companion object {
        private const val THRESHOLD = 2.3
    }

    interface ShakeListener { fun onShake() }

    private var listener: ShakeListener? = null
    fun setListener(l: ShakeListener?) { listener = l }

    override fun onSensorChanged(event: SensorEvent) {
        // Events are ignored while no listener is set.
        val l = listener ?: return
        val g = android.hardware.SensorManager.GRAVITY_EARTH
        val gx = (event.values[0] / g).toDouble()
        val gy = (event.values[1] / g).toDouble()
        val gz = (event.values[2] / g).toDouble()
        // Example: a device at rest reads about 1 g, well below 2.3; every event above the
        // threshold calls onShake, so one sustained shake can fire it several times.
        val force = kotlin.math.sqrt(gx * gx + gy * gy + gz * gz)
        if (force > THRESHOLD) l.onShake()
    }
    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
}
