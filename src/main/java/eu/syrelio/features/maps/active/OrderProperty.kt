package eu.syrelio.features.maps.active

import eu.syrelio.api.model.order.Order
import app.resource.Resource

/**
 * * A lambda that is called with [OrderState].
 * *
 */
internal object OrderProperty : (OrderState) -> Resource<Order> {

    /**
     * Returns the Resource itself so successData can pick out the loaded order afterward.
     */
    override fun invoke(orderState: OrderState): Resource<Order> = orderState.order

}
