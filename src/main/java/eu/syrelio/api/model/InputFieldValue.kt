/*
 * One form field as an id and value pair, read from the JSON keys id and wert, with a fixed
 * serialVersionUID for Java serialization.
 */
package eu.syrelio.api.model

import java.io.Serializable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InputFieldValue(
    @Json(name = "id")
    val id: String,
    @Json(name = "wert")
    val value: String
) : Serializable {
    companion object {
        private const val serialVersionUID = 125331161307338829L
    }
}
