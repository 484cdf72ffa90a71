package maps.route

import app.location.MapView
import app.location3.CameraUpdates
import app.location3.LatLngBounds
import app.location3.Zoom
import io.reactivex.functions.Function3

/**
 * Type parameters are unchecked; t2 must be a Pair whose second is LatLngBounds, and t3 a
 * MapView, or the casts throw.
 */
class MapStateCombiner<T1 : Any, T2 : Any, T3 : Any, R : Any>(
    private val padding: Int,
) : Function3<T1, T2, T3, R> {
    override fun apply(t1: T1, t2: T2, t3: T3): R {
        val mapView = t3 as MapView
        val route = t2 as Pair<*, *>
        val bounds = route.second as LatLngBounds
        // Zoom is kept between 12 and 16 while fitting the bounds.
        val zoom = Zoom.InRange(
            min = 12f,
            max = 16f,
        )
        @Suppress("UNCHECKED_CAST")
        return (CameraUpdates.Bounds(bounds, padding, false, zoom) to mapView) as R
    }
}
