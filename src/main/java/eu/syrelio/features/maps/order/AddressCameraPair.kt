/*
 * Pairs each incoming camera update with the address list fixed at construction, so the two travel
 * downstream together.
 */
package eu.syrelio.features.maps.order

import eu.syrelio.api.model.order.Address
import eu.syrelio.features.maps.camera.CameraUpdate

internal class AddressCameraPair(
    private val addresses: List<Address>
) : (CameraUpdate) -> Pair<CameraUpdate, List<Address>> {
    override fun invoke(it: CameraUpdate): Pair<CameraUpdate, List<Address>> {
        return Pair(it, addresses)
    }
}
