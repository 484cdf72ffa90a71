/*
 * Request body naming a new cost center, with optional description and an active flag that
 * defaults to true.
 */
package eu.syrelio.api.model.business

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateCostCenter(
    @Json(name = "cost_center")
    val costCenter: String,
    @Json(name = "description")
    val description: String?,
    @Json(name = "active")
    val active: Boolean = true
)
