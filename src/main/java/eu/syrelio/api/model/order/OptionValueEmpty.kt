package eu.syrelio.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class OptionValueEmpty(
    @Json(name = "id") override val id: String,
    @Json(name = "typ") override val type: String
) : OptionValue(id, type) {
    /* Note: Some options have no value attached to their id.
     * These should use this type.
     */

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match, so a subclass instance never equals an OptionValueEmpty even with the
        // same id and type.
        if (javaClass != other?.javaClass) return false

        other as OptionValueEmpty

        if (id != other.id) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same two fields that equals compares, keeping equal objects on equal
        // hashes.
        return id.hashCode() * 31 + type.hashCode()
    }
}
