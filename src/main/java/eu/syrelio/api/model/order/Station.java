/*
 * Immutable, serializable station record built by Moshi's generated adapter. The name and both
 * coordinates are required, while id, place id and label may be null. Coordinates stay strings,
 * with latitude taken from JSON "y" and longitude from "x", so any numeric conversion is left to
 * the code that uses them. equals, hashCode, toString and copy all cover the six fields.
 */
package eu.syrelio.api.model.order;

import org.jetbrains.annotations.Nullable;

import java.io.Serializable;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class Station implements Serializable {
    private final @Nullable String stationId;
    private final String stationName;
    private final @Nullable String placeId;
    private final @Nullable String label;
    /**
     * Latitude maps to "y" and longitude to "x"; swapping the annotations would swap the
     * coordinates without any error.
     */
    private final String latitude;
    private final String longitude;

    public Station(@Json(name = "id") @Nullable String stationId,
                   @Json(name = "name") String stationName,
                   @Json(name = "place_id") @Nullable String placeId,
                   @Json(name = "label") @Nullable String label,
                   @Json(name = "y") String latitude,
                   @Json(name = "x") String longitude) {
        // Only the three required fields are checked, before any assignment; the nullable ones are
        // stored as given.
        Intrinsics.checkNotNullParameter(stationName, "stationName");
        Intrinsics.checkNotNullParameter(latitude, "latitude");
        Intrinsics.checkNotNullParameter(longitude, "longitude");
        this.stationId = stationId;
        this.stationName = stationName;
        this.placeId = placeId;
        this.label = label;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public final @Nullable String getLabel() {
        return label;
    }
    public final String getLatitude() {
        return latitude;
    }
    public final String getLongitude() {
        return longitude;
    }
    public final @Nullable String getPlaceId() {
        return placeId;
    }
    public final @Nullable String getStationId() {
        return stationId;
    }
    public final String getStationName() {
        return stationName;
    }
    /**
     * copy needs all six values, with no defaults, and repeats the constructor's checks.
     */
    public final Station copy(@Nullable @Json(name = "id") String stationId, @Json(name = "name") String stationName, @Nullable @Json(name = "place_id") String placeId, @Nullable @Json(name = "label") String label, @Json(name = "y") String latitude, @Json(name = "x") String longitude) { Intrinsics.checkNotNullParameter(stationName, "stationName"); Intrinsics.checkNotNullParameter(latitude, "latitude"); Intrinsics.checkNotNullParameter(longitude, "longitude"); return new Station(stationId, stationName, placeId, label, latitude, longitude); }
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof Station)) return false;
        Station station = (Station) o;
        // areEqual handles the nullable fields, so two stations that both lack an id can still be
        // equal.
        if (!Intrinsics.areEqual(stationId, station.stationId)) return false;
        if (!Intrinsics.areEqual(stationName, station.stationName)) return false;
        if (!Intrinsics.areEqual(placeId, station.placeId)) return false;
        if (!Intrinsics.areEqual(label, station.label)) return false;
        // Coordinates compare as strings, so "48.1" and "48.10" count as different stations
        // although the numbers are equal.
        if (!Intrinsics.areEqual(latitude, station.latitude)) return false;
        if (!Intrinsics.areEqual(longitude, station.longitude)) return false;
        return true;
    }
    @Override
    public int hashCode()                                                                        { int result = stationId == null ? 0 : stationId.hashCode();
                                                                                                    result = result * 31 + stationName.hashCode();
                                                                                                    result = result * 31 + (placeId == null ? 0 : placeId.hashCode());
                                                                                                    result = result * 31 + (label == null ? 0 : label.hashCode());
                                                                                                    result = result * 31 + latitude.hashCode();
                                                                                                    result = result * 31 + longitude.hashCode();
                                                                                                    return result; }
    @Override
    public String toString()                                                                        { return "Station(" + "stationId=" + stationId + ", stationName=" + stationName + ", placeId=" + placeId + ", label=" + label + ", latitude=" + latitude + ", longitude=" + longitude + ')'; }
}
