package eu.syrelio.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A vehicle shown on the map.
 */
@JsonClass(generateAdapter = true)
data class VehicleData(
    @Json(name = "y") val latitude: Double,
    @Json(name = "x") val longitude: Double,
    @Json(name = "art") val type: String?,
    @Json(name = "text") val text: String?,
    @Json(name = "id") val id: String?
)
