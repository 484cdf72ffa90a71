/*
 * Describes a payment method by its type ID, serialized by Moshi under the annotated JSON keys;
 * only paymentmethodtype_id is required, other fields default to null and creationMethod to
 * MANUAL.
 */
package eu.syrelio.api.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import eu.syrelio.api.model.PaymentRequestInput

@JsonClass(generateAdapter = true)
data class PaymentMethodRequest(

    @Json(name = "paymentmethodtype_id")
    val paymentMethodTypeID: String,

    @Json(name = "qrcode")
    val qrCode: String? = null,

    @Json(name = "authorizationkey")
    val authCode: String? = null,

    @Json(name = "eingabe")
    val paymentInput: PaymentRequestInput? = null,

    @Json(name = "abrechnungsart")
    val settlementTypeID: String? = null,

    @Json(name = "anlage")
    val creationMethod: PaymentMethodCreation = PaymentMethodCreation.MANUAL

)
