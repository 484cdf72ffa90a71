package eu.syrelio.features.maps.order.product

import eu.syrelio.forms.FormItem

/** Default implementation for deactivating a product option. */
internal object DefaultOptionClear : (FormItem) -> Unit {
    /**
     * Ignores the clear.
     */
    override fun invoke(p1: FormItem) = Unit
}
