/*
 * Hands a value to the coordinator as the selected product. The value must be a Product.
 */
package eu.syrelio.features.maps.order

import eu.syrelio.api.model.order.Product

class ProductAdder(
    private val coordinator: OrderFlowCoordinator
) : (Any) -> Unit {
    override fun invoke(product: Any): Unit {
        coordinator.setProduct(product as Product);
    }
}
