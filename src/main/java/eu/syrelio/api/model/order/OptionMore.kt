/*
 * Declares an option that groups further nested ProductOption entries under "optionen" and is
 * mapped by a generated Moshi adapter. It passes the fixed label "Weitere" and a null last
 * argument to the base class.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import omitnull.OmitNullProperties as OmitNull

/**
 * The three names listed are the JSON keys of the Boolean fields that default to false.
 */
@OmitNull(propertyNames = ["reload", "readonly", "pflicht"])
@JsonClass(generateAdapter = true)
data class OptionMore(
  @Json(name = "optionen") val moreOptions: List<ProductOption<*>>,
  @Json(name = "id") override val id: String,
  @Json(name = "reload") override val changeRequiresReload: Boolean = false,
  @Json(name = "readonly") override val isReadonly: Boolean = false,
  @Json(name = "pflicht") override val isMandatory: Boolean = false,
  @Json(name = "titel") override val title: String,
  @Json(name = "view") override val view: OptionView = OptionView.DEFAULT,
  @Json(name = "icon") override val icon: String?,
) : ProductOption<Unit>(id, "Weitere", changeRequiresReload, isReadonly, isMandatory, title, view, icon, null)
