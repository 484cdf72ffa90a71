/*
 * Groups an optional payment option, its string value, an info box, a list of extra product info
 * and a high-resolution image URL; every field is nullable, and the shared empty instance has all
 * five set to null.
 */
package eu.syrelio.features.maps.order.product

import eu.syrelio.api.model.order.OptionInfoBox
import eu.syrelio.api.model.order.OptionPayment
import eu.syrelio.api.model.order.OptionValueString
import eu.syrelio.api.model.order.ProductInfo

data class PaymentInfoData(
    val optionPayment: OptionPayment?,
    val optionValue: OptionValueString?,
    val infoBox: OptionInfoBox?,
    val additionalInfo: List<ProductInfo>?,
    val highResImage: String?
) {
    companion object {
        private val EMPTY = PaymentInfoData(null, null, null, null, null)
        val empty: PaymentInfoData get() = EMPTY
    }
}
