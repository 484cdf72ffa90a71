package eu.syrelio.features.maps.active

import eu.syrelio.api.model.order.OrderStatus

/**
 * * A lambda that is called with [OrderState].
 * *
 */
internal object OrderStatusExtractor : (OrderState) -> OrderStatus? {

    /**
     * Throws when the order data is null, but the status itself may still be null.
     */
    override fun invoke(orderState: OrderState): OrderStatus? = orderState.order
        .value!!
        .orderStatus

}
