/*
 * Models one payment method from the order API, mapping its German JSON keys to Kotlin properties
 * through a generated Moshi adapter, and is Serializable. The type checks hand the type string to
 * PaymentMethodTypes.INSTANCE, while the other helpers are derived from amount and isActive.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import eu.syrelio.api.model.payment.PaymentMethodTypes
import java.io.Serializable
import omitnull.OmitNullProperties as OmitNull

/**
 * Keys missing from the JSON take the constructor defaults, so an absent aktiv yields an active
 * method and an absent typ yields the placeholder type string.
 */
@JsonClass(generateAdapter = true)
@OmitNull(propertyNames = ["abrechnungsart_anzeigen", "ausgewaehlt", "guthabenabfrage_moeglich"])
data class PaymentMethod(
    @Json(name = "id") val id: String,

    @Json(name = "aktiv") val isActive: Boolean = true,

    @Json(name = "icon") var icon: String?,

    @Json(name = "titel") val title: String,

    @Json(name = "text") val text: String?,

    @Json(name = "abrechnungsart") val chargingMethod: String?,

    @Json(name = "typ") var type: String = "unknown -.-",

    @Json(name = "fixbetrag") val amount: Double,

    @Json(name = "waehrung") val currency: String?,

    @Json(name = "eingabe") val paymentInput: PaymentInput?,

    @Json(name = "abrechnungsart_anzeigen") val isShowSettlement: Boolean = false,

    @Json(name = "clientid") val clientId: String? = null,

    @Json(name = "secret") val secret: String? = null,

    @Json(name = "use_3d_secure") val use3dSecure: Boolean = false,

    @Json(name = "inaktiv_begruendung") val inactiveReasonText: String?,

    @Json(name = "ausgewaehlt") val isSelected: Boolean = false,

    @Json(name = "country_code") val countryCode: String?,

    @Json(name = "merchant_id") val merchantId: String?,

    @Json(name = "transaktions_anzeige") val transactionDisplayName: String?,

    @Json(name = "guthabenabfrage_moeglich") val isBalanceQueryable: Boolean = false
) : Serializable {

    /**
     * Because type is a var, each check reads its current value, so reassigning type changes the
     * result.
     */
    fun isRechnung() = PaymentMethodTypes.INSTANCE.isRechnung(type)

    fun isBar() = PaymentMethodTypes.INSTANCE.isBar(type)

    fun isGooglepayBraintree() = PaymentMethodTypes.INSTANCE.isGooglepayBraintree(type)

    fun isGutschein() = PaymentMethodTypes.INSTANCE.isGutschein(type)

    /**
     * Only a strictly positive fixbetrag counts, so 2.5 gives true while 0.0 or any negative
     * amount gives false.
     */
    fun hasAmount(): Boolean = amount > 0

    /**
     * Cash comes with every account, and an inactive method is kept by the server: neither can be deleted.
     */
    fun isSystemProvided() = isBar()

    /**
     * A payload without aktiv defaults to active and is therefore not locked.
     */
    fun isLocked() = !isActive
}
