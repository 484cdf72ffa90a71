/*
 * Holds a billing address that Moshi reads from JSON with German keys, and builds two display
 * lines from it. Both getters join two optional parts with one space, leaving out null or blank
 * parts, so no stray spaces appear.
 */
package eu.syrelio.api.model.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentAddress(
    @Json(name = "vorname") val firstName: String?,
    @Json(name = "name") val lastName: String?,
    @Json(name = "firmenname") val companyName: String?,
    @Json(name = "strasse_name") val street: String?,
    @Json(name = "hausnummer") val streetNumber: String?,
    @Json(name = "plz") val zip: String?,
    @Json(name = "ort_name") val city: String?,
    @Json(name = "staat_isoalpha2") val country: String?
) {

    /**
     * For example, zip "10115" with a null city gives "10115", and two blank parts give an empty
     * string.
     */
    fun getZipCity(): String {
        return buildString {
            if (zip.isNullOrBlank() == false) {
                append(zip)
            }
            if (city.isNullOrBlank() == false) {
                // The space is added only when zip was already appended.
                if (this.isNotEmpty()) {
                    append(' ')
                }
                append(city)
            }
        }
    }

    /**
     * For example, street "Main St" with number "5" gives "Main St 5", and a number alone gives
     * "5".
     */
    fun getStreetAddress(): String {
        return buildString {
            if (street.isNullOrBlank() == false) {
                append(street)
            }
            if (streetNumber.isNullOrBlank() == false) {
                if (this.isNotEmpty()) {
                    append(' ')
                }
                append(streetNumber)
            }
        }
    }

    companion object
}
