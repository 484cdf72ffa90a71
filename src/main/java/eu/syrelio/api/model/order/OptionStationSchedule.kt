package eu.syrelio.api.model.order

import java.time.LocalDateTime
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import omitnull.OmitNullProperties as CenteringRequest

/**
 * Wann möchten sie dort eintreffen/starten
 */
@JsonClass(generateAdapter = true)
@CenteringRequest(propertyNames = ["reload", "readonly", "pflicht"])
data class OptionStationSchedule(
    @Json(name = "min_datum")
    val minDate: LocalDateTime?,
    @Json(name = "max_datum")
    val maxDate: LocalDateTime?,
    @Json(name = "placeholder")
    val placeholders: List<String>?,
    @Json(name = "adress_art")
    val addressType: AddressType,
    @Json(name = "wert")
    val selectedDateTime: StationScheduleDateTime?,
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
    override val icon: String?,
) : ProductOption<StationScheduleDateTime>(
    id, "StationSchedule", changeRequiresReload, isReadonly,
    isMandatory, title, view, icon, selectedDateTime
)
