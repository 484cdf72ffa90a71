/*
 * Converts a failure into an error resource with no order, keeping the throwable.
 */
package eu.syrelio.features.maps.order

import eu.syrelio.api.model.order.Order
import app.resource.Resource

internal object ErrorToResultMapper : (Throwable) -> Resource<Order> {

    override fun invoke(err: Throwable): Resource<Order> {
        return Resource.Error(null, err)
    }
}
