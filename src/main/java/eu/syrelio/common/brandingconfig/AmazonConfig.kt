/*
 * A Moshi-generated adapter reads the optional JSON `mode` field into this class.
 */
package eu.syrelio.common.brandingconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AmazonConfig(
    @Json(name = "mode") val mode: String?,
) {
    companion object
}
