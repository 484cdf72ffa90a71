/*
 * Maps a trip to the map point of its start address, or to PointLatLng.zero when the start has no
 * address.
 */
package eu.syrelio.features.maps.order.product

import eu.syrelio.common.extensions.LocationExtensionsKt.toLatLng
import eu.syrelio.features.maps.order.TripInfo
import app.location3.PointLatLng

internal object AddressToLocation : (TripInfo) -> PointLatLng {
    override fun invoke(it: TripInfo): PointLatLng {
        return it.start.address?.let { toLatLng(it) } ?: PointLatLng.zero
    }
}
