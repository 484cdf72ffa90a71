package eu.syrelio.api.model.payment.process

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import eu.syrelio.api.model.order.PaymentMethod

/**
 * Both lists are nullable with null defaults, so a response may omit either key.
 */
@JsonClass(generateAdapter = true)
data class PaymentProcessPaymentMethods(
        @Json(name = "zahlungsmittel") val paymentMethods: List<PaymentMethod>? = null,
        @Json(name = "gutscheine") val coupons: List<PaymentMethod>? = null,
) {

    /**
     * Returns a copy without entries whose isGooglepayBraintree() is true; coupons are left untouched, and
     * a null list stays null.
     */
    fun filterPaymentMethods() =
            copy(paymentMethods = paymentMethods?.filter { !it.isGooglepayBraintree() })
}
