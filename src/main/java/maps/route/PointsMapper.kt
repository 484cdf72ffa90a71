/*
 * Turns a fetched route into overlays, which are the given markers plus route polylines from
 * RoutePresenter.createRouteLayers, and into bounds covering the route's points.
 */
package maps.route

import android.content.Context
import app.location3.LatLngBounds
import app.map.MapMarkerDetails
import app.map.MapOverlayDetails
import app.map.tracking.RouteResult

class PointsMapper(
    private val markers: List<MapMarkerDetails>,
    private val context: Context,
    private val builder: LatLngBounds.Builder,
) : (RouteResult) -> Pair<List<MapOverlayDetails>, LatLngBounds> {

    override fun invoke(routeResult: RouteResult): Pair<List<MapOverlayDetails>, LatLngBounds> {
        val points = routeResult.points
        val layers = markers + RoutePresenter.createRouteLayers(context, points)

        // Adds to the supplied builder, so points it already held stay inside the built bounds.
        points.forEach(builder::includePoint)
        return Pair(layers, builder.build())
    }
}
