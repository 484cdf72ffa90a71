/*
 * Holds one product option given at construction and pairs it, option first, with each order
 * passed in; OptionOrderLoader maps with it.
 */
package eu.syrelio.features.maps.active

import eu.syrelio.api.model.order.Order
import eu.syrelio.api.model.order.ProductOption

/**
 * * A lambda that is called with [Order].
 * *
 */
internal class OptionOrderPairer(private val option: ProductOption<*>) : (Order) -> Pair<ProductOption<*>, Order> {

    override fun invoke(order: Order): Pair<ProductOption<*>, Order> = option to order

}
