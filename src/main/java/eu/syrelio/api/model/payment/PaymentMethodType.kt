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
     * Each flag delegates to PaymentMethodTypes using the raw type string. Nothing stops several
     * flags from being true at once, or none at all.
     */
    val isAmazonPay: Boolean
        get() = PaymentMethodTypes.isAmazonPay(type)

    val isBraintree: Boolean
        get() = PaymentMethodTypes.isBraintree(type)

    val isGutschein: Boolean
        get() = PaymentMethodTypes.isGutschein(type)

    val isKreditkarte: Boolean
        get() = PaymentMethodTypes.isKreditkarte(type)

    val isKundenkarte: Boolean
        get() = PaymentMethodTypes.isKundenkarte(type)

    val isKundenkarteQrcode: Boolean
        get() = PaymentMethodTypes.isKundenkarteQrcode(type)

    val isPaypal: Boolean
        get() = PaymentMethodTypes.isPaypal(type)

    /**
     * Types with this flag set are removed by PaymentMethodTypesResult.withoutHiddenTypes.
     */
    val isGooglepayBraintree: Boolean
        get() = PaymentMethodTypes.isGooglepayBraintree(type)

    val isStandard: Boolean
        get() = PaymentMethodTypes.isStandard(type)

    val isUrl: Boolean
        get() = PaymentMethodTypes.isUrl(type)

}
