package eu.syrelio.features.maps.active

import eu.syrelio.api.model.order.Order

/**
 * * A lambda that is called with [OrderState2].
 * *
 */
internal object OrderExtractor : (OrderState2) -> Order {

    /**
     * Throws NullPointerException when the order has no data; filter with HasOrder first.
     */
    override fun invoke(orderState: OrderState2): Order = orderState.order
        .data!!

}
