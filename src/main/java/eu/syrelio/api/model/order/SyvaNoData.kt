/*
 * A label with an active flag that is true when aktiv is absent from the JSON.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SyvaNoData(
    @Json(name = "label") val label: String,
    @Json(name = "aktiv") val isActive: Boolean = true
)
