/*
 * Pairs a product option with an order from the fragment view model's order state stream. Each
 * state is mapped to its order resource and passed through successData, and the first order is
 * paired with the option.
 */
package eu.syrelio.features.maps.active

import eu.syrelio.api.model.order.Order
import eu.syrelio.api.model.order.ProductOption
import app.resource.ResourceExtensionsKt.successData
import io.reactivex.SingleSource

/**
 * * A lambda that is called with [ProductOption].
 * *
 */
internal class OptionOrderLoader(private val fragment: ActiveOrderFragment) : (ProductOption<*>) -> SingleSource<Pair<ProductOption<*>, Order>> {

    override fun invoke(productOption: ProductOption<*>): SingleSource<Pair<ProductOption<*>, Order>> = loadOrder(productOption)

    /**
     * firstOrError makes the single fail if the stream completes without emitting.
     */
    private fun loadOrder(productOption: ProductOption<*>) = fragment.viewModel
        .orderState
        .map(OrderProperty)
        .let { successData(it) }
        .firstOrError()
        .map(OptionOrderPairer(productOption))

}
