package eu.syrelio.features.maps.active

import eu.syrelio.api.model.order.OrderStatus

/**
 * * A lambda that is called with [OrderState].
 * *
 */
internal object OrderStatusOrProcessing : (OrderState) -> OrderStatus {

    /**
     * Falls back to PROCESSING when the order data or its status is missing.
     */
    override fun invoke(orderState: OrderState): OrderStatus = orderState.order
        .value
        ?.orderStatus
        ?: OrderStatus.PROCESSING

}
