package eu.syrelio.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import omitnull.OmitNullProperties as CenteringRequest

/**
 * The three defaulted flags are listed for the omitnull annotation; the JSON keys are German and
 * must stay as written for the API.
 */
@JsonClass(generateAdapter = true)
@CenteringRequest(propertyNames = ["reload", "readonly", "pflicht"])
data class OptionCheckbox(

    /**
     * Es ist gesetzt, oder nicht?
     */
    @Json(name = "wert")
    val checked: Boolean,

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

) : ProductOption<Boolean>(
    id, "Checkbox", changeRequiresReload, isReadonly, isMandatory, title, view, icon, checked
) {

    /**
     * Gibt an, ob diese Option einen Wert besitzt - das ist immer dann der Fall, wenn die Checkbox
     * angekreuzt ist - in diesem Falle hat die Option einen Wert.
     */
    override fun hasValue() = checked
}
