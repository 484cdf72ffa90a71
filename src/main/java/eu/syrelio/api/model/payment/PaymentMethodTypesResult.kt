package eu.syrelio.api.model.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * List of payment method types including settlement types.
 */
@JsonClass(generateAdapter = true)
data class PaymentMethodTypesResult(
        @param:Json(name = "titel") val title: String? = null,
        @param:Json(name = "text") val text: String? = null,
        @param:Json(name = "bild") val image: String? = null,
        @param:Json(name = "zahlungsmittelartliste") val paymentMethodTypes: List<PaymentMethodType>?,
        @param:Json(name = "abrechnungsart_auswahl") val settlementTypes: List<SettlementType>?
) {
    /**
     *
     * @return a copy of this result without hidden payment method types
     */
    fun withoutHiddenTypes(): PaymentMethodTypesResult = copy(paymentMethodTypes = paymentMethodTypes?.filterNot { it.isGooglepayBraintree })
}
