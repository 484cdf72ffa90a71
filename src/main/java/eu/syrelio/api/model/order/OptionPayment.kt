/*
 * Payment option model that Moshi reads and writes through a generated adapter. It passes its
 * shared fields to ProductOption with type "Payment" and its parsed "wert" object as the value.
 * Beyond the shared fields, it carries optional text and the list of payment methods under
 * "zahlungsmittel".
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import omitnull.OmitNullProperties as CenteringRequest

/**
 * The three flags and view have defaults, so missing JSON keys yield false and OptionView.DEFAULT.
 */
@JsonClass(generateAdapter = true)
@CenteringRequest(propertyNames = ["reload", "readonly", "pflicht"])
data class OptionPayment(
    @Json(name = "text") val text: String?,
    @Json(name = "zahlungsmittel") val paymentMethodList: List<PaymentMethod>,
    @Json(name = "wert") override val value: OptionPaymentValue,
    @Json(name = "id") override val id: String,
    @Json(name = "reload") override val changeRequiresReload: Boolean = false,
    @Json(name = "readonly") override val isReadonly: Boolean = false,
    @Json(name = "pflicht") override val isMandatory: Boolean = false,
    @Json(name = "titel") override val title: String,
    @Json(name = "view") override val view: OptionView = OptionView.DEFAULT,
    @Json(name = "icon") override val icon: String?
) : ProductOption<OptionPaymentValue>(
    id = id,
    type = "Payment",
    changeRequiresReload = changeRequiresReload,
    isReadonly = isReadonly,
    isMandatory = isMandatory,
    title = title,
    view = view,
    icon = icon,
    value = value
)
