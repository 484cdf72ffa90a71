/*
 * Holds one snapshot of a payment's progress as read from JSON: a status, optional display texts
 * and image, an optional error code, a polling interval, an optional follow-up action and
 * transaction details.
 */
package eu.syrelio.api.model.payment.process

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * status has no default, so its key is required, while refreshInterval falls back to 0 when
 * absent.
 */
@JsonClass(generateAdapter = true)
data class PaymentProcessState(
        @Json(name = "bild") val image: String? = null,
        @Json(name = "titel") val title: String? = null,
        @Json(name = "text") val text: String? = null,
        @Json(name = "status") val status: PaymentProcessStatus,
        @Json(name = "fehler_code") val errorCode: String? = null,
        @Json(name = "refresh_intervall") val refreshInterval: Int = 0,
        @Json(name = "action") val action: PaymentProcessAction?,
        @Json(name = "transaktions_details") val transactionDetails: List<TransactionDetail>?,
) {


    companion object {
        /**
         * This is an error code when 3DS failed.
         */
        const val ERROR_THREE_DS_FAILED: String = "3DS_FEHLGESCHLAGEN"
    }
}
