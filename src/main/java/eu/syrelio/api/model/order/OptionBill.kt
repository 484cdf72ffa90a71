/*
 * Holds one product option as a Moshi data class; its seven JSON fields feed the
 * ProductOption<Unit> constructor together with the fixed type string "QuittungAnfordern" and a
 * trailing null.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import omitnull.OmitNullProperties as CenteringRequest

/**
 * Lists the JSON names of the three booleans that default to false, matching the list on
 * OptionAppRating.
 */
@JsonClass(generateAdapter = true)
@CenteringRequest(
    propertyNames = [
        "reload",
        "readonly",
        "pflicht"
    ]
)
data class OptionBill(
    @Json(name = "id")
    override val id: String,
    @Json(name = "reload")
    override val changeRequiresReload: Boolean = false,
    @Json(name = "readonly")
    override val isReadonly: Boolean = false,
    @Json(name = "pflicht")
    override val isMandatory: Boolean = false,
    @Json(name = "titel")
    override val title: String,
    @Json(name = "view")
    override val view: OptionView = OptionView.DEFAULT,
    @Json(name = "icon")
    override val icon: String?
) : ProductOption<Unit>(
    id,
    "QuittungAnfordern",
    changeRequiresReload,
    isReadonly,
    isMandatory,
    title,
    view,
    icon,
    null
)
