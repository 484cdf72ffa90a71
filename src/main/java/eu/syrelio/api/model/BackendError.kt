/*
 * Carries the backend's error message from the error_text JSON field.
 */
package eu.syrelio.api.model

import java.io.Serializable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BackendError(
    @Json(name = "error_text")
    val errorText: String? = null
) : Serializable {
    /**
     * Outside the constructor, so it stays 0 until set separately.
     */
    var httpCode = 0

    override fun toString(): String {
        return "BackendError(errorText=$errorText, httpCode=$httpCode)"
    }
}
