/*
 * Destination from a link: a full address, or only a point.
 */
package app.referrer

import eu.syrelio.api.model.order.Address
import app.location3.PointLatLng

sealed class Destination {

    data class Full(val address: Address) : Destination()

    data class Partial(val point: PointLatLng) : Destination()
}
