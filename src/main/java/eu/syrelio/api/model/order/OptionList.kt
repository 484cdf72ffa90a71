/*
 * Holds a list option: a display type, the available choices, the selected values and whether
 * several choices may be picked. The superclass receives the type tag "Liste" and the selected
 * value list, read from the "wert" key.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import omitnull.OmitNullProperties as PropertyNames

@JsonClass(generateAdapter = true)
@PropertyNames(propertyNames = ["reload", "readonly", "pflicht"])
data class OptionList(
        @Json(name = "darstellung") val displayType: String,
        @Json(name = "auswahl") val choiceList: List<ListChoice>,
        @Json(name = "wert") @SplitByPipes override val value: List<String>,
        @Json(name = "mehrfach_auswahl") val multiChoiceMode: Boolean,
        @Json(name = "id") override val id: String,
        @Json(name = "reload") override val changeRequiresReload: Boolean = false,
        @Json(name = "readonly") override val isReadonly: Boolean = false,
        @Json(name = "pflicht") override val isMandatory: Boolean = false,
        @Json(name = "titel") override val title: String,
        @Json(name = "view") override val view: OptionView = OptionView.DEFAULT,
        @Json(name = "icon") override val icon: String?

) : ProductOption<List<String>>(id, "Liste", changeRequiresReload, isReadonly, isMandatory, title, view, icon, value) {
    /**
     * The option counts as set only when the list is non-empty and its last entry is not blank.
     * For example, ["a", ""] gives false and ["", "b"] gives true. For an empty list, isNotEmpty
     * stops the check before last() would throw.
     */
    override fun hasValue() = value.isNotEmpty() && value.last().isNotBlank()
}
