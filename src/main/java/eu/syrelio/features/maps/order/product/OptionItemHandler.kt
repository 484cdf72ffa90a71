/*
 * Posts each selected item to the DataRepository as a location; the item must be a PointLatLng, or
 * the cast throws ClassCastException.
 */
package eu.syrelio.features.maps.order.product

import eu.syrelio.features.maps.order.target.DataRepository
import app.location3.PointLatLng

class OptionItemHandler(
    private val vehicleStore: DataRepository
) : (Any) -> Unit {
    override fun invoke(p1: Any) = selectOption(p1)

    fun selectOption(item: Any) = vehicleStore.postLocation(item as PointLatLng)
}
