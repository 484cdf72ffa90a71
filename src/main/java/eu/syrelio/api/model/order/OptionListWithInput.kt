/*
 * Declares a model for a choice list that also carries a free-text input, mapped to German JSON
 * keys, with Moshi generating its adapter. Its shared fields go up to ProductOption with the fixed
 * type string "ListeMitTextfeld", and its value, of type SelectionWithInput, may be null.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import omitnull.OmitNullProperties as OmitNull

/**
 * The listed keys belong to the three Boolean properties that default to false, so input may leave
 * them out.
 */
@OmitNull(propertyNames = ["reload", "readonly", "pflicht"])
@JsonClass(generateAdapter = true)
data class OptionListWithInput(
  @Json(name = "darstellung")
  val displayType: String,
  @Json(name = "auswahl")
  val choiceList: List<ListChoiceWithInput>,
  @Json(name = "wert")
  override val value: SelectionWithInput?,
  @Json(name = "placeholder_textfeld")
  val inputPlaceholder: String,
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
) : ProductOption<SelectionWithInput>(
  id = id,
  type = "ListeMitTextfeld",
  changeRequiresReload = changeRequiresReload,
  isReadonly = isReadonly,
  isMandatory = isMandatory,
  title = title,
  view = view,
  icon = icon,
  value = value,
)
