/*
 * Uses the initial-bearing formula on radians. For example, from (0,0) to (0,1) gives y = sin 1°
 * and x = 0, so atan2 returns 90, which is due east; identical points give 0.
 */
package movement

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

/** Spherical geometry between two positions. */
object GeoMath {
    /** Initial bearing from [from] to [to] in degrees, -180 to 180, 0 being north. */
    fun bearing(from: PointLatLng, to: PointLatLng): Double {
        val lat1 = Math.toRadians(from.lat)
        val lat2 = Math.toRadians(to.lat)
        val dLng = Math.toRadians(to.lng - from.lng)
        val y = sin(dLng) * cos(lat2)
        val x = cos(lat1) * sin(lat2) - sin(lat1) * cos(lat2) * cos(dLng)
        return Math.toDegrees(atan2(y, x))
    }
}
