/*
 * One payment method entry with its amount, serialized by Moshi under the annotated JSON keys;
 * omitted authorization_key, feldliste and device_data default to null.
 */
package eu.syrelio.api.model.payment.process

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import eu.syrelio.api.model.InputFieldValue

@JsonClass(generateAdapter = true)
data class PaymentRequestPaymentMethod(
    @Json(name = "id")
    val id: String,

    @Json(name = "betrag")
    val amount: Double,

    @Json(name = "authorization_key")
    val authorizationKey: String? = null,

    @Json(name = "feldliste")
    val inputFieldValues: List<InputFieldValue>? = null,

    @Json(name = "device_data")
    val deviceData: String? = null
)
