/*
 * Pairs an address holder with a product resource. empty() always returns one shared instance that
 * holds an empty address and a Resource.Empty().
 */
package eu.syrelio.features.maps.order

import eu.syrelio.api.model.order.Address
import eu.syrelio.api.model.order.Product
import app.resource.Resource

data class CurrentProducts(
  val meta: AddressHolder,
  val resource: Resource<List<Product>>
) {
  companion object {
    // placeholder with an empty address and no products
    private val EMPTY = CurrentProducts(AddressHolder(null,
        AddressRef(Address.empty, null)
    ), Resource.Empty())

    fun empty(): CurrentProducts {
      return EMPTY
    }
  }
}
