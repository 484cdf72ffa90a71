/*
 * Lets a point list through only when it holds at least one point.
 */
package eu.syrelio.features.maps.order

import app.location3.PointLatLng

internal object NotEmptyListPredicate : (List<PointLatLng>) -> Boolean {

    override fun invoke(points: List<PointLatLng>): Boolean = points.isNotEmpty()
}
