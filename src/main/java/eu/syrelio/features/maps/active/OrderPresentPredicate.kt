package eu.syrelio.features.maps.active

/** Filters all states with an order present */
internal object OrderPresentPredicate : Function1<OrderState, Boolean> {

    /**
     * True only when the order's getValue() is non-null; nothing else about the state is checked.
     */
    override fun invoke(it: OrderState): Boolean = it.order.value != null
}
