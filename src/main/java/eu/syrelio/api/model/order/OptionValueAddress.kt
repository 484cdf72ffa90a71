/*
 * An order option holding an address; its JSON uses the keys id, wert and typ, and typ defaults to
 * "Address".
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OptionValueAddress(
    @Json(name = "id")
    override val id: String,

    @Json(name = "wert")
    val value: Address,

    @Json(name = "typ")
    override val type: String = "Address"
) : OptionValue(id, type)
