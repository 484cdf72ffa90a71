/*
 * Holds a located, optionally timestamped point. JSON "y" and "x" map to latitude and longitude,
 * and "connection" defaults to true when absent; the OmitNull annotation lists connection.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import eu.syrelio.api.adapter.WithSeconds
import java.time.LocalDateTime
import omitnull.OmitNullProperties as OmitNull

@JsonClass(generateAdapter = true)
@OmitNull(propertyNames = [ "connection" ])
data class Position(
    @Json(name = "y")
    val latitude: Double,
    @Json(name = "x")
    val longitude: Double,
    @WithSeconds
    @Json(name = "timestamp")
    val timestamp: LocalDateTime?,
    @Json(name = "connection")
    val isLive: Boolean = true
)
