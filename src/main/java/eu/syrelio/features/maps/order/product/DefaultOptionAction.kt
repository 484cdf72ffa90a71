package eu.syrelio.features.maps.order.product

import eu.syrelio.forms.FormItem

/** Default implementation for click action of a product option. */
internal object DefaultOptionAction : (FormItem) -> Unit {
    /**
     * Ignores the click.
     */
    override fun invoke(p1: FormItem) = Unit
}
