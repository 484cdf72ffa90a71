package eu.syrelio.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import omitnull.OmitNullProperties as OmitNull

/**
 * Option zum Teilen einer Fahrt.
 *
 * @property image Bild.
 * @property link Link.
 * @property text Text.
 * @property id ID der Option.
 * @property changeRequiresReload Wenn true, wird nach dem Ändern ein Reload benötigt. Wenn nicht gesetzt, dann false.
 * @property isReadonly Wenn true, kann von Nutzern nicht geändert werden. Standard ist false (Option kann geändert werden).
 * @property isMandatory Wenn true, ist die Option Pflicht. Standard ist false (Option ist optional).
 * @property title Titel der Option.
 * @property view View für Produkt-Option. Standard ist OptionView.DEFAULT.
 * @property icon Optionales Icon.
 */
@JsonClass(generateAdapter = true)
@OmitNull(propertyNames = ["reload", "readonly", "pflicht"])
data class OptionShare(
    @Json(name = "bild") val image: String,
    @Json(name = "link") val link: String,
    @Json(name = "text") val text: String,
    @Json(name = "id") override val id: String,
    @Json(name = "reload") override val changeRequiresReload: Boolean = false,
    @Json(name = "readonly") override val isReadonly: Boolean = false,
    @Json(name = "pflicht") override val isMandatory: Boolean = false,
    @Json(name = "titel") override val title: String,
    @Json(name = "view") override val view: OptionView = OptionView.DEFAULT,
    @Json(name = "icon") override val icon: String?,
) : ProductOption<Unit>(
    id = id,
    type = "FahrtTeilen",
    changeRequiresReload = changeRequiresReload,
    isReadonly = isReadonly,
    isMandatory = isMandatory,
    title = title,
    view = view,
    icon = icon,
    value = null,
)
