package eu.syrelio.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Coordinate(
    @Json(name = "y") val latitude: Double,
    @Json(name = "x") val longitude: Double
) : Serializable
