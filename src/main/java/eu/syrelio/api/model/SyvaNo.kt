package eu.syrelio.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represent a favourite driver
 *
 * @property iD             the favourite driver id
 * @property name           the favourite driver name
 * @property image          the favourite driver's image
 * @property headquarter    the favourite driver's headquarter name
 * @property headquarterImage the image of the favourite driver's headquarter
 * @property label          the favourite driver's label
 * @property city           the favourite driver's city
 */
@JsonClass(generateAdapter = true)
data class SyvaNo(
    @Json(name = "id")
    val iD: String? = null,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "fahrer_bild")
    val image: String? = null,
    @Json(name = "zentrale")
    val headquarter: String? = null,
    @Json(name = "zentralen_bild")
    val headquarterImage: String? = null,
    @Json(name = "label")
    val label: String? = null,
    @Json(name = "stadt")
    val city: String? = null
) : Comparable<SyvaNo> {
    /**
     * Orders by city only, so drivers in the same city compare as 0.
     */
    override fun compareTo(other: SyvaNo): Int {
        // The JSON may omit the city; drivers without one sort first.
        return compareValues(city, other.city)
    }
}
