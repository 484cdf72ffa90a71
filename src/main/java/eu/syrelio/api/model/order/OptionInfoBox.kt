/*
 * Holds an info box product option: display text, an optional format and an importance string,
 * read from and written to JSON under German keys. The superclass receives the type tag "Infobox"
 * and a null value, so an info box carries no value of its own.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import omitnull.OmitNullProperties as PropertyNames

@JsonClass(generateAdapter = true)
@PropertyNames(propertyNames = ["reload", "readonly", "pflicht"])
data class OptionInfoBox(
        @Json(name = "text") val text: String,
        @Json(name = "format") val format: String?,
        @Json(name = "wichtigkeit") val importance: String,
        @Json(name = "id") override val id: String,
        @Json(name = "reload") override val changeRequiresReload: Boolean = false,
        @Json(name = "readonly") override val isReadonly: Boolean = false,
        @Json(name = "pflicht") override val isMandatory: Boolean = false,
        @Json(name = "titel") override val title: String,
        @Json(name = "view") override val view: OptionView = OptionView.DEFAULT,
        @Json(name = "icon") override val icon: String?
) : ProductOption<Unit>(id, "Infobox", changeRequiresReload, isReadonly, isMandatory, title, view, icon, null) {
    /**
     * The importance field is a plain String, so these constants are only values to compare
     * against; construction accepts any other string too.
     */
    companion object {
        const val IMPORTANCE_INFO = "INFO"
        const val IMPORTANCE_WARNING = "WARN"
        const val IMPORTANCE_ERROR = "ERROR"
    }
}
