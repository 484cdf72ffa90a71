package eu.syrelio.features.maps.active

import eu.syrelio.api.model.order.OrderStatus

/**
 * * A lambda that is called with [Triple].
 * *
 */
internal object IsCodeThree : (Triple<Int, OrderStatus, Int>) -> Boolean {

    /**
     * Checks only the first element; status and the last value are ignored.
     */
    override fun invoke(triple: Triple<Int, OrderStatus, Int>): Boolean = triple.first == 3

}
