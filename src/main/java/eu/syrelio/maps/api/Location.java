/*
 * Holds one latitude and one longitude, read from the JSON keys lat and lng through the adapter
 * Moshi generates for this class.
 */
package eu.syrelio.maps.api;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

/**
 * Moshi model of a position in the maps web services' answers.
 */
@JsonClass(generateAdapter = true)
public final class Location {

    private final double lat;

    private final double lng;

    public Location(@Json(name = "lat") double lat, @Json(name = "lng") double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public final double getLat() {
        return lat;
    }

    public final double getLng() {
        return lng;
    }
}
