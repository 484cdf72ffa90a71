/*
 * Models an option whose wert value is SyvaNoData, forwarding its fields and the fixed string
 * "Stammfahrer" to ProductOption.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import omitnull.OmitNullProperties as OmitNull

/**
 * An absent reload, readonly or pflicht key defaults to false, and an absent view to
 * OptionView.DEFAULT.
 */
@OmitNull(propertyNames = ["reload", "readonly", "pflicht"])
@JsonClass(generateAdapter = true)
data class OptionSyvaNo(
        @Json(name = "wert") val syvaNo: SyvaNoData,
        @Json(name = "id") override val id: String,
        @Json(name = "reload") override val changeRequiresReload: Boolean = false,
        @Json(name = "readonly") override val isReadonly: Boolean = false,
        @Json(name = "pflicht") override val isMandatory: Boolean = false,
        @Json(name = "titel") override val title: String,
        @Json(name = "view") override val view: OptionView = OptionView.DEFAULT,
        @Json(name = "icon") override val icon: String?
) : ProductOption<SyvaNoData>(
        id,
        "Stammfahrer",
        changeRequiresReload,
        isReadonly,
        isMandatory,
        title,
        view,
        icon,
        syvaNo
)
