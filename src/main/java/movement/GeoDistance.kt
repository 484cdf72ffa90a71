/*
 * Location.distanceBetween writes the distance in metres as a float into the array's first slot,
 * and it is widened here to Double.
 */
package movement

import android.location.Location

/** Distance on the earth's surface between two positions. */
object GeoDistance {
    /** In metres. */
    fun distance(from: PointLatLng, to: PointLatLng): Double {
        val result = FloatArray(1)
        Location.distanceBetween(from.lat, from.lng, to.lat, to.lng, result)
        return result[0].toDouble()
    }
}
