/*
 * An order option holding a cost-center selection that may be null; its JSON keys are id, wert and
 * typ, and typ defaults to BusinessCostCenter.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import eu.syrelio.api.model.business.CostCenterSelection

@JsonClass(generateAdapter = true)
data class OptionValueCostCenter(
    @Json(name = "id") override val id: String,
    @Json(name = "wert") val value: CostCenterSelection?,
    @Json(name = "typ") override val type: String = "BusinessCostCenter"
): OptionValue(id, type)
