/*
 * Timing of an order, with NOW, START_TIME and TARGET_TIME mapped by Moshi from the JSON constants
 * on each line.
 */
package eu.syrelio.api.model.order;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = false)
public enum AppointmentType {
    @Json(name = "SOFORT_BESTELLUNG") NOW,
    @Json(name = "ABFAHRT_TERMIN") START_TIME,
    @Json(name = "ZIEL_TERMIN") TARGET_TIME
}
