/*
 * Unwraps the draft order held by a resource and throws NullPointerException when the value is
 * null.
 */
package eu.syrelio.features.maps.order.product

import eu.syrelio.features.maps.order.DraftOrder
import app.resource.Resource

internal object PickerModelExtractor : (Resource<DraftOrder?>) -> DraftOrder {
    override fun invoke(it: Resource<DraftOrder?>) = it.value!!
}
