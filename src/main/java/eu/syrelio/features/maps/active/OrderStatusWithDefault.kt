package eu.syrelio.features.maps.active

import eu.syrelio.api.model.order.OrderStatus

/**
 * * A lambda that is called with [OrderState2].
 * *
 */
internal object OrderStatusWithDefault : (OrderState2) -> OrderStatus {

    /**
     * Falls back to PROCESSING when the order data or its status is missing.
     */
    override fun invoke(orderState: OrderState2): OrderStatus = orderState.order
        .data
        ?.orderStatus
        ?: OrderStatus.PROCESSING

}
