/*
 * Models a text-field product option whose fields map to JSON keys such as wert, min, max,
 * eingabe_typ and platzhalter. It forwards the shared fields to ProductOption with the type
 * "Textfeld". When reload, readonly, pflicht or view are absent they default to false or
 * OptionView.DEFAULT.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import omitnull.OmitNullProperties as OmitNull

@JsonClass(generateAdapter = true)
@OmitNull(propertyNames = ["reload", "readonly", "pflicht"])
data class OptionTextField(

    @Json(name = "wert")
    override val value: String,

    @Json(name = "min")
    val min: Int,

    @Json(name = "max")
    val max: Int,

    @Json(name = "eingabe_typ")
    val inputType: TextInputType,

    @Json(name = "platzhalter")
    val placeholder: String?,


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

) : ProductOption<String>(
    id = id,
    type = "Textfeld",
    changeRequiresReload = changeRequiresReload,
    isReadonly = isReadonly,
    isMandatory = isMandatory,
    title = title,
    view = view,
    icon = icon,
    value = value
) {

  /**
   * A value made only of whitespace, such as "  ", counts as no value, as does an empty string.
   */
  override fun hasValue(): Boolean {
    return value.isNotBlank()
  }
}
