/*
 * Describes one payment method type as read from JSON, and exposes boolean flags that classify it
 * by its type string. Each flag hands type to the shared PaymentMethodTypes.INSTANCE, so the
 * classification rules sit there and not here.
 */
package eu.syrelio.api.model.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import eu.syrelio.api.model.order.PaymentInput
import java.io.Serializable

/**
 * A payment method type.
 */
@JsonClass(generateAdapter = true)
data class PaymentMethodType(
        @param:Json(name = "id") val id: String,
        @param:Json(name = "icon") val icon: String? = null,
        @param:Json(name = "titel") val title: String,
        @param:Json(name = "abrechnungsart_anzeigen") val isShowSettlement: Boolean,
        @param:Json(name = "typ") val type: String,
        @param:Json(name = "merchant") val merchant: Merchant? = null,
        @param:Json(name = "eingabe") val paymentInput: PaymentInput? = null,
        @param:Json(name = "aktiv") val active: Boolean = true,
        @param:Json(name = "inaktiv_begruendung") val inactiveReason: String? = null
) : Serializable {

    /**
     * These flags have no backing fields and are recomputed on every access. They take no part in
     * equals, hashCode or Java serialization.
     */
    val isAmazonPay: Boolean
        get() = PaymentMethodTypes.INSTANCE.isAmazonPay(type)

    val isBraintree: Boolean
        get() = PaymentMethodTypes.INSTANCE.isBraintree(type)

    val isGutschein: Boolean
        get() = PaymentMethodTypes.INSTANCE.isGutschein(type)

    val isKreditkarte: Boolean
        get() = PaymentMethodTypes.INSTANCE.isKreditkarte(type)

    val isKundenkarte: Boolean
        get() = PaymentMethodTypes.INSTANCE.isKundenkarte(type)

    val isKundenkarteQrcode: Boolean
        get() = PaymentMethodTypes.INSTANCE.isKundenkarteQrcode(type)

    val isPaypal: Boolean
        get() = PaymentMethodTypes.INSTANCE.isPaypal(type)

    /**
     * PaymentMethodTypesResult.withoutHiddenTypes drops every entry whose flag here is true.
     */
    val isGooglepayBraintree: Boolean
        get() = PaymentMethodTypes.INSTANCE.isGooglepayBraintree(type)

    val isStandard: Boolean
        get() = PaymentMethodTypes.INSTANCE.isStandard(type)

    val isUrl: Boolean
        get() = PaymentMethodTypes.INSTANCE.isUrl(type)

}
