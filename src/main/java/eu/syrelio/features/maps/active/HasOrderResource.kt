package eu.syrelio.features.maps.active

/**
 * * A lambda that is called with [OrderState2].
 * *
 */
internal object HasOrderResource : (OrderState2) -> Boolean {

    /**
     * Same check as HasOrder: true only when order data is non-null.
     */
    override fun invoke(orderState: OrderState2) = orderState.order.data != null

}
