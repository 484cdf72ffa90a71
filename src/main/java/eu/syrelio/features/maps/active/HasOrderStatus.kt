package eu.syrelio.features.maps.active

/**
 * * A lambda that is called with [OrderState2].
 * *
 */
internal object HasOrderStatus : (OrderState2) -> Boolean {

    /**
     * False both when order data is null and when its status is null.
     */
    override fun invoke(orderState: OrderState2): Boolean = orderState.order
        .data
        ?.orderStatus != null

}
