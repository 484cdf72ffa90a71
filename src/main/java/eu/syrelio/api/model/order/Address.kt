/*
 * Immutable, serializable address with optional text fields and required coordinates, read and
 * written through Moshi's generated adapter. Display helpers build text from whichever fields are
 * set. Non-null, non-blank pieces are kept in a fixed order: label, station, point of interest,
 * street, then zip and locality. The secondary constructor builds a station-only address, and the
 * companion supplies a shared blank instance.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import eu.syrelio.api.model.Station
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Address(
    @Json(name = "hausnummer_ecke")
    val streetNumber: String?,
    @Json(name = "ort_name")
    val localityLong: String?,
    @Json(name = "ort_ortname")
    val locality: String?,
    @Json(name = "ort_plz")
    val zip: String?,
    @Json(name = "ort_staat")
    val country: String?,
    @Json(name = "ort_staat_isoalpha2")
    val countryIso: String?,
    @Json(name = "strasse_name")
    val streetName: String?,
    @Json(name = "haltestellen_id")
    val stationId: String?,
    @Json(name = "haltestellen_name")
    val stationName: String?,
    @Json(name = "haltestellenzeit_id")
    val stationScheduleId: String?,
    @Json(name = "place_id")
    val placeId: String?,
    @Json(name = "label")
    val label: String?,
    @Json(name = "text")
    val text: String?,
    @Json(name = "y")
    val latitude: Double,
    @Json(name = "x")
    val longitude: Double,
    @Json(name = "poi_name")
    val poiName: String?,
    @Json(name = "substitute_place_ids")
    val substitutePlaceIds: List<String>? = null
) : Serializable {

    companion object {
        /**
         * Every optional field is null and both coordinates are 0.0, so getDisplayParts() returns
         * an empty list for it.
         */
        private val EMPTY = Address(
            null, null, null, null, null, null, null, null, null, null, null, null, null, 0.0, 0.0, null
        )

        /**
         * Returns the same EMPTY instance on every call rather than building a new one.
         */
        @JvmStatic
        val empty: Address
            get() = EMPTY
    }

    /**
     * Copies only the station's id, name and coordinates. All street, locality and label fields
     * stay null.
     */
    constructor(station: Station) : this(
        null, null, null, null, null, null, null,
        station.id,
        station.name,
        null, null, null, null,
        station.latitude,
        station.longitude,
        null
    )

    // Joins the non-null parts with a single space
    private fun join(vararg parts: String?): String =
        parts.filterNotNull().joinToString(" ")

    /**
     * getZipAndLocality() yields "" when both zip and locality are null, and the blank filter
     * drops it. With zip "10115" and no locality it adds "10115".
     */
    fun getDisplayParts(): List<String> =
        listOf(label, stationName, poiName, getStreetNameWithNumber(), getZipAndLocality())
            .filterNotNull()
            .filter { it.isNotBlank() }

    /**
     * Same order as getDisplayParts() but without the zip-and-locality part.
     */
    fun getPartsWithoutStreet(): List<String> =
        listOf(label, stationName, poiName, getStreetNameWithNumber())
            .filterNotNull()
            .filter { it.isNotBlank() }

    fun getStreetNameWithNumber(): String? {
        if (streetName == null) return null
        // Keeps only the text before the first separator, so "12a/3" becomes "12a" and "5 b"
        // becomes "5".
        val number = streetNumber?.split(' ', '/', ':', '.', ',', ';')?.firstOrNull() ?: ""
        // When streetNumber is null, number is "", and trim() removes the trailing space, giving
        // just the street name.
        return "$streetName $number".trim()
    }

    private fun getZipAndLocality() = join(zip, locality)

    /**
     * Dropping the label lets display text fall back to the station, point of interest and street
     * fields.
     */
    fun cleared() = copy(label = null)

    /**
     * joinToString() uses its default ", " separator.
     */
    override fun toString(): String = getDisplayParts().joinToString()

    fun hasStationId(): Boolean = stationId != null
}
