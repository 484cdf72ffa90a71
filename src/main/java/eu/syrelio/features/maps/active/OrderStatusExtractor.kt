package eu.syrelio.features.maps.active

import eu.syrelio.api.model.order.OrderStatus

/**
 * * A lambda that is called with [OrderState2].
 * *
 */
internal object OrderStatusExtractor : (OrderState2) -> OrderStatus? {

    /**
     * Throws when the order data is null, but the status itself may still be null.
     */
    override fun invoke(orderState: OrderState2): OrderStatus? = orderState.order
        .data!!
        .orderStatus

}
