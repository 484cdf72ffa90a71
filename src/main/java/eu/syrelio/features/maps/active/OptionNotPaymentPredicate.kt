package eu.syrelio.features.maps.active

import eu.syrelio.api.model.order.OptionPayNow
import eu.syrelio.api.model.order.OptionPayment
import eu.syrelio.api.model.order.ProductOption

/** Filter all options which are neither a [OptionPayment] nor a [OptionPayNow] */
internal object OptionNotPaymentPredicate : Function1<ProductOption<*>, Boolean> {

    /**
     * Both payment option types are excluded; every other ProductOption subtype passes.
     */
    override fun invoke(option: ProductOption<*>): Boolean = option !is OptionPayment &&
            option !is OptionPayNow
}
