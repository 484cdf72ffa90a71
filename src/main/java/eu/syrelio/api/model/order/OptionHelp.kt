/*
 * Declares a Moshi-serialised product option read from the JSON keys "filter", "id", "reload",
 * "readonly", "pflicht", "titel", "view" and "icon". It hands its fields up to ProductOption with
 * the fixed type "Hilfe" and a null Unit value.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import omitnull.OmitNullProperties as CenteringRequest

/**
 * The three Boolean flags and view have defaults, so JSON may leave them out; filter and icon have
 * no default but may be null.
 */
@JsonClass(generateAdapter = true)
@CenteringRequest(propertyNames = ["reload", "readonly", "pflicht"])
public data class OptionHelp(
  @Json(name = "filter") public val filter: String?,
  @Json(name = "id") override val id: String,
  @Json(name = "reload") override val changeRequiresReload: Boolean = false,
  @Json(name = "readonly") override val isReadonly: Boolean = false,
  @Json(name = "pflicht") override val isMandatory: Boolean = false,
  @Json(name = "titel") override val title: String,
  @Json(name = "view") override val view: OptionView = OptionView.DEFAULT,
  @Json(name = "icon") override val icon: String?
) : ProductOption<Unit>(
    id = id,
    type = "Hilfe",
    changeRequiresReload = changeRequiresReload,
    isReadonly = isReadonly,
    isMandatory = isMandatory,
    title = title,
    view = view,
    icon = icon,
    value = null,
)
