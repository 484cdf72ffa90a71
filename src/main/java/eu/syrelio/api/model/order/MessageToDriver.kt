/*
 * Models the message meant for the driver as one of three Serializable shapes: no message, a
 * predefined message chosen by identifier, or free text entered as is.
 */
package eu.syrelio.api.model.order

import java.io.Serializable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

sealed class MessageToDriver : Serializable {

    object Empty : MessageToDriver()

    @JsonClass(generateAdapter = true)
    data class Predefined(
        @Json(name = "nachricht_id") val id: String
    ) : MessageToDriver()

    @JsonClass(generateAdapter = true)
    data class Custom(
        @Json(name = "nachrichten_text") val message: String
    ) : MessageToDriver() {
        companion object {
            const val ID = "%custom%"
        }
    }

}
