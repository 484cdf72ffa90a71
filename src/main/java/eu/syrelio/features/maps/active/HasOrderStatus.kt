package eu.syrelio.features.maps.active

/**
 * * A lambda that is called with [OrderState].
 * *
 */
internal object HasOrderStatus : (OrderState) -> Boolean {

    /**
     * False both when order data is null and when its status is null.
     */
    override fun invoke(orderState: OrderState): Boolean = orderState.order
        .value
        ?.orderStatus != null

}
