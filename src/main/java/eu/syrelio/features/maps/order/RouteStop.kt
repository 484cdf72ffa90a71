/*
 * Being sealed, a when over a stop covers exactly these three cases, and any of them may carry a
 * null address.
 */
package eu.syrelio.features.maps.order

import eu.syrelio.api.model.order.Address
import eu.syrelio.api.model.order.OptionStation

/**
 * One end of a trip: an address the product fixes, a station of a station-based product, or an
 * address the user chooses (null until chosen).
 */
sealed class RouteStop {
    abstract val address: Address?

    data class FixedStop(override val address: Address?) : RouteStop()

    /**
     * Equality compares address, product id and station together.
     */
    data class StationStop(
        override val address: Address?,
        val productId: String,
        val station: OptionStation
    ) : RouteStop()

    data class DestinationStop(override val address: Address?) : RouteStop()
}
