package eu.syrelio.features.maps.active

import eu.syrelio.api.model.order.Order
import app.resource.Resource

/**
 * * A lambda that is called with [OrderState2].
 * *
 */
internal object OrderProperty : (OrderState2) -> Resource<Order> {

    /**
     * Returns the Resource itself so successData can pick out the loaded order afterward.
     */
    override fun invoke(orderState: OrderState2): Resource<Order> = orderState.order

}
