package eu.syrelio.features.maps.active

/**
 * * A lambda that is called with [OrderState2].
 * *
 */
internal object HasTenthItem : (OrderState2) -> Boolean {

    /**
     * True when the state falls within 10 seconds, as decided by isWithinSeconds.
     */
    override fun invoke(orderState: OrderState2): Boolean = orderState.isWithinSeconds(10)

}
