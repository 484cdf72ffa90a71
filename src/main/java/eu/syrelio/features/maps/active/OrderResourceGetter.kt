package eu.syrelio.features.maps.active

import eu.syrelio.api.model.order.Order
import app.resource.Resource

/**
 * * A lambda that is called with [OrderState].
 * *
 */
internal object OrderResourceGetter : (OrderState) -> Resource<Order> {

    /**
     * Returns the whole Resource, so loading and error states pass through too.
     */
    override fun invoke(orderState: OrderState) = orderState.order

}
