/*
 * Carries a payment request for JSON: process id, tip and total amounts, chosen payment methods
 * and browser details, each with a default.
 */
package eu.syrelio.api.model.payment.process

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentRequest(
        @Json(name = "payment_process_id") val processID: String? = null,
        @Json(name = "trinkgeld_betrag") val tipAmount: Double = 0.0,
        @Json(name = "gesamt_betrag") var fullAmount: Double = 0.0,
        @Json(name = "zahlungsmittelliste") val paymentMethods: List<PaymentRequestPaymentMethod> = listOf(),
        @Json(name = "browser") val browserInfo: BrowserInfo? = null,
) {

    companion object {
        private val EMPTY = PaymentRequest()

        /**
         * Each read returns the same EMPTY instance, with zero amounts, no id and no payment
         * methods.
         */
        val empty: PaymentRequest
            get() = EMPTY
    }


}
