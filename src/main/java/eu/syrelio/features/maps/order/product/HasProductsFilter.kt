/*
 * Accepts a resource only when it holds a draft order whose productsCopy has a non-null value.
 */
package eu.syrelio.features.maps.order.product

import eu.syrelio.features.maps.order.DraftOrder
import app.resource.Resource

internal object HasProductsFilter : (Resource<DraftOrder?>) -> Boolean {
    override fun invoke(it: Resource<DraftOrder?>) = it.value?.productsCopy?.value != null
}
