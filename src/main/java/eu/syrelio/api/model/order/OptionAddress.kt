/*
 * Describes an address-type product option read from and written to JSON with German-named keys by
 * its generated adapter. All fields are forwarded to ProductOption together with the literal
 * "Address". The reload, readonly and mandatory flags default to false and view to
 * OptionView.DEFAULT, and the adapter restores these when their keys are absent.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import omitnull.OmitNullProperties as PropertyNames

/**
 * The three listed names are exactly the JSON keys of the false-defaulted flags.
 */
@PropertyNames(propertyNames = ["reload", "readonly", "pflicht"])
@JsonClass(generateAdapter = true)
data class OptionAddress(

    @Json(name = "adress_art") val mAddressType: AddressType,
    @Json(name = "placeholder") val placeholders: List<String>,
    @Json(name = "wert") val address: eu.syrelio.api.model.order.Address?,
    @Json(name = "id") override val id: String,
    @Json(name = "reload") override val changeRequiresReload: Boolean = false,
    @Json(name = "readonly") override val isReadonly: Boolean = false,
    @Json(name = "pflicht") override val isMandatory: Boolean = false,
    @Json(name = "titel") override val title: String,
    @Json(name = "view") override val view: OptionView = OptionView.DEFAULT,
    @Json(name = "icon") override val icon: String?

) : ProductOption<eu.syrelio.api.model.order.Address>(id, "Address", changeRequiresReload, isReadonly, isMandatory, title, view, icon, address)
