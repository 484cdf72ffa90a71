package eu.syrelio.features.maps.active

/**
 * * A lambda that is called with [OrderState2].
 * *
 */
internal object HasOrder : (OrderState2) -> Boolean {

    /**
     * True whenever the order resource carries data, whatever its status.
     */
    override fun invoke(orderState: OrderState2): Boolean = orderState.order.data != null

}
