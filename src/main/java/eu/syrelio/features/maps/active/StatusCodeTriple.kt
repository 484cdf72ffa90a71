package eu.syrelio.features.maps.active

import eu.syrelio.api.model.order.OrderStatus

/**
 * * A lambda that is called with [Int].
 * *
 */
internal class StatusCodeTriple(private val status: OrderStatus, private val integer: Int) : (Int) -> Triple<Int, OrderStatus, Int> {

    /**
     * Result is (argument, status, integer), e.g. invoke(3) gives (3, status, integer).
     */
    override fun invoke(integer1: Int) = Triple<Int, OrderStatus, Int>(integer1, status, integer)

}
