package eu.syrelio.features.maps.active

import eu.syrelio.api.model.order.Order

/**
 * * A lambda that is called with [OrderState].
 * *
 */
internal object OrderExtractor : (OrderState) -> Order {

    /**
     * Throws NullPointerException when the order has no data; filter with HasOrder first.
     */
    override fun invoke(orderState: OrderState): Order = orderState.order
        .value!!

}
