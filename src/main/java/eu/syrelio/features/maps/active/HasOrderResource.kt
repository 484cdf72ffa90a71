package eu.syrelio.features.maps.active

/**
 * * A lambda that is called with [OrderState].
 * *
 */
internal object HasOrderResource : (OrderState) -> Boolean {

    /**
     * Same check as HasOrder: true only when order data is non-null.
     */
    override fun invoke(orderState: OrderState) = orderState.order.value != null

}
