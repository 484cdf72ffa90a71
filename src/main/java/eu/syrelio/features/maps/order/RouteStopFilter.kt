/*
 * Appends the stored stops after a route's points, so route points come first and the stops
 * follow.
 */
package eu.syrelio.features.maps.order

import app.location3.PointLatLng
import app.map.tracking.RouteResult

internal class RouteStopFilter(
    private val stops: List<PointLatLng>
) : (RouteResult) -> List<PointLatLng> {
    override fun invoke(route: RouteResult): List<PointLatLng> {
        return route.points + this.stops;
    }
}
