/*
 * Models a date option for an order as JSON, with German keys mapped onto English properties. The
 * selected date is passed to ProductOption as its value with the type tag "Date", along with the
 * shared option fields.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import eu.syrelio.api.adapter.WithSeconds
import java.time.LocalDateTime
import omitnull.OmitNullProperties as CenteringRequest

/**
 * Moshi generates the adapter at compile time. Absent "reload", "readonly" or "pflicht" keys fall
 * back to false, and an absent "view" falls back to DEFAULT. A null "wert" leaves the option
 * without a selected date.
 */
@JsonClass(generateAdapter = true)
@CenteringRequest(propertyNames = ["reload", "readonly", "pflicht"])
data class OptionDate(
    @Json(name = "adress_art") val addressType: AddressType,
    @WithSeconds @Json(name = "wert") val selectedDate: LocalDateTime?,
    @Json(name = "minuten_schritte") val stepSizeMinutes: Int,
    @Json(name = "min_minuten") val earliestDateAfterMinutes: Int,
    // Fields from ProductOption
    @Json(name = "id") override val id: String,
    @Json(name = "reload") override val changeRequiresReload: Boolean = false,
    @Json(name = "readonly") override val isReadonly: Boolean = false,
    @Json(name = "pflicht") override val isMandatory: Boolean = false,
    @Json(name = "titel") override val title: String,
    @Json(name = "view") override val view: OptionView = OptionView.DEFAULT,
    @Json(name = "icon") override val icon: String?
) : ProductOption<LocalDateTime>(
    id, "Date", changeRequiresReload, isReadonly, isMandatory, title, view, icon, selectedDate
)
