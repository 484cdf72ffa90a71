package eu.syrelio.common.brandingconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Where the map starts for this branding, and how far in.
 */
@JsonClass(generateAdapter = true)
data class BrandingLocation(
    @Json(name = "lat") val latitude: Double,
    @Json(name = "long") val longitude: Double,
    @Json(name = "zoom") val zoom: Int
)
