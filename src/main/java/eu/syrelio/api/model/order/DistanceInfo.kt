/*
 * Price, distance and duration estimate decoded by Moshi. The price is a single amount, or a
 * min–max range when the price type is RANGE. The currency must be present.
 */
package eu.syrelio.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Currency

@JsonClass(generateAdapter = true)
data class DistanceInfo(
    @Json(name = "preis_betrag")
    val amount: Double,
    @Json(name = "preis_min_betrag")
    val amountRangeMin: Double?,
    @Json(name = "preis_max_betrag")
    val amountRangeMax: Double?,
    @Json(name = "preis_typ")
    val priceType: PriceType?,
    @Json(name = "hinweistext")
    val info: String?,
    @Json(name = "preis_waehrung")
    val currency: Currency,
    @Json(name = "fahrtstrecke")
    val distanceKm: Double,
    @Json(name = "fahrzeit")
    val durationMinutes: Int
) {
    companion object {
        /**
         * The shared blank value uses EUR. Its range bounds are 0.0, not null.
         */
        private val EMPTY = DistanceInfo(0.0, 0.0, 0.0, null, null, Currency.getInstance("EUR"), 0.0, 0)

        @JvmStatic
        val empty: DistanceInfo
            get() = EMPTY
    }

    /**
     * Prints the range only for RANGE, for example "EUR 10.0-15.0 RANGE, 12m, 5.3km, null". Fields
     * that are null print as "null".
     */
    override fun toString(): String =
        "$currency ${if (priceType == PriceType.RANGE) "$amountRangeMin-$amountRangeMax" else amount} $priceType, ${durationMinutes}m, ${distanceKm}km, $info"
}
