/*
 * Holds one snapshot of the order draft and derives from it the chosen product and whether
 * confirmation is needed.
 */
package eu.syrelio.features.maps.order

import app.resource.Resource
import eu.syrelio.api.model.order.OptionValue
import eu.syrelio.api.model.order.Product

/**
 * The order being drafted: the products offered for the trip, the chosen one and the option values
 * chosen so far, keyed by option id.
 */
data class DraftOrder(
    val productsCopy: Resource<List<Product>>,
    val selectedProductId: String,
    val selectionMap: Map<String, OptionValue>
) {

    /**
     * Null while the products have no value or none has the selected id; with duplicate ids the
     * first one wins.
     */
    val matchingProduct: Product?
        get() = productsCopy.value?.firstOrNull { it.id == selectedProductId }

    /**
     * A product with further options gets the confirmation screen, where they can be set before
     * sending.
     */
    val requiresConfirmation: Boolean
        get() = matchingProduct?.advancedOptions?.isNotEmpty() == true
}
