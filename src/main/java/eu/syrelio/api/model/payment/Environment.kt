/*
 * Holds the client ID, secret and URL for one payment environment.
 */
package eu.syrelio.api.model.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Each field defaults to null when its JSON key is absent.
 */
@JsonClass(generateAdapter = true)
data class Environment(
        @param:Json(name = "clientid") val clientID: String? = null,
        @param:Json(name = "secret") val secret: String? = null,
        @param:Json(name = "url") val url: String? = null
) : Serializable
