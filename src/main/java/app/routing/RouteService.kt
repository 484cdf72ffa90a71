/*
 * Declares the routing call that RouteComponent implements, returning at most one route per
 * request.
 */
package app.routing

import app.map.tracking.LegacyPosition
import eu.syrelio.maps.api.GoogleRoute
import io.reactivex.Maybe

/**
 * Routing backend: finds the route through the given points, empty when none is found.
 */
interface RouteService {
    fun route(points: List<LegacyPosition>): Maybe<GoogleRoute>
}
