/*
 * Turns a pair made of an optional marker URL and a vehicle list into map markers, one for each
 * vehicle, all of them sharing one icon.
 */
package eu.syrelio.features.maps.order.product

import eu.syrelio.api.model.VehicleData
import eu.syrelio.features.maps.CabPinHolder
import app.location3.PointLatLng
import app.map.MapMarkerDetails
import app.location.MarkerIcon

internal object VehicleListMapper : (Pair<String?, List<VehicleData>>) -> List<MapMarkerDetails> {
    override fun invoke(pair: Pair<String?, List<VehicleData>>) = toCarItems(pair)

    fun toCarItems(pair: Pair<String?, List<VehicleData>>): List<MapMarkerDetails> {
        val markerUrl = pair.first
        val cars = pair.second

        // A URL yields a MarkerIcon.Url built with the default cab pin as its second argument; a
        // null URL uses the default cab pin directly.
        val markerIcon = markerUrl?.let { MarkerIcon.Url(markerUrl, CabPinHolder.INSTANCE.cabPin) } ?: CabPinHolder.INSTANCE.cabPin
        return cars.map {
            MapMarkerDetails(
                id = "car${it.id}",
                position = PointLatLng(it.latitude, it.longitude),
                icon = markerIcon
            )
        }
    }
}
