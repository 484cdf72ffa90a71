package eu.syrelio.features.maps.active

/**
 * * A lambda that is called with [OrderState].
 * *
 */
internal object HasTenthItem : (OrderState) -> Boolean {

    /**
     * True when the state falls within 10 seconds, as decided by isWithinSeconds.
     */
    override fun invoke(orderState: OrderState): Boolean = orderState.isWithinSeconds(10)

}
