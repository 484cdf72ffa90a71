package app.map.tracking

import app.location3.PointLatLng

/**
 * A route found between two points, as the line of points the map draws.
 */
data class RouteResult(val points: List<PointLatLng>)
