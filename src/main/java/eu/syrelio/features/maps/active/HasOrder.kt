package eu.syrelio.features.maps.active

/**
 * * A lambda that is called with [OrderState].
 * *
 */
internal object HasOrder : (OrderState) -> Boolean {

    /**
     * True whenever the order resource carries data, whatever its status.
     */
    override fun invoke(orderState: OrderState): Boolean = orderState.order.value != null

}
