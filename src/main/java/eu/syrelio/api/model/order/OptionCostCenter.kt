/*
 * Declares the cost-center product option that a generated Moshi adapter reads and writes under
 * German JSON keys. It passes "BusinessCostCenter" as the type string to ProductOption, together
 * with every property.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import eu.syrelio.api.model.business.CostCenterSelection
import omitnull.OmitNullProperties as OmitNull

/**
 * Names reload, readonly and pflicht, the three keys whose properties default to false; id and
 * titel have no default and must be present.
 */
@OmitNull(propertyNames = ["reload", "readonly", "pflicht"])
@JsonClass(generateAdapter = true)
data class OptionCostCenter(
        @Json(name = "id") override val id: String,
        @Json(name = "reload") override val changeRequiresReload: Boolean = false,
        @Json(name = "readonly") override val isReadonly: Boolean = false,
        @Json(name = "pflicht") override val isMandatory: Boolean = false,
        @Json(name = "titel") override val title: String,
        @Json(name = "view") override val view: OptionView = OptionView.DEFAULT,
        @Json(name = "wert") override val value: CostCenterSelection?,
        @Json(name = "icon") override val icon: String?
) : ProductOption<CostCenterSelection>(id, "BusinessCostCenter", changeRequiresReload, isReadonly, isMandatory, title, view, icon, value)
