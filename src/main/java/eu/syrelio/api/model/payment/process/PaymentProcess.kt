/*
 * Describes a payment process read from JSON, with German wire keys mapped by @Json onto English
 * properties and parsed through a Moshi-generated adapter.
 */
package eu.syrelio.api.model.payment.process

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import eu.syrelio.api.model.payment.PaymentSettings

/**
 * Only isStartPaymentImmediately has a default, false when its key is absent; the other non-null
 * fields must be present.
 */
@JsonClass(generateAdapter = true)
data class PaymentProcess(
        @Json(name = "titel") val title: String?,
        @Json(name = "text") val text: String?,
        @Json(name = "produktbeschreibung") val productDescription: String?,
        @Json(name = "gesamtbetrag") val fullAmount: Double,
        @Json(name = "waehrung") val currency: String,
        @Json(name = "trinkgeld_moeglich") val isShowPaymentSettings: Boolean,
        @Json(name = "settings") val settings: PaymentSettings,
        @Json(name = "zahlung_sofort_starten") val isStartPaymentImmediately: Boolean = false,
)
