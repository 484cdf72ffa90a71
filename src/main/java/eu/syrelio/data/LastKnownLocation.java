/*
 * Holds one immutable location fix, made of a latitude, a longitude and an accuracy radius in
 * meters, with value-based equality. The JsonClass annotation asks Moshi for a generated adapter,
 * and the Json annotations fix the JSON key of each constructor parameter.
 */
package eu.syrelio.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import org.jetbrains.annotations.Nullable;

@JsonClass(
        generateAdapter = true
)
public final class LastKnownLocation {
    private final double latitude;
    private final double longitude;
    private final float accuracyRadiusMeters;

    public LastKnownLocation(@Json(name = "latitude") double latitude, @Json(name = "longitude") double longitude, @Json(name = "accuracyRadiusMeters") float accuracyRadiusMeters) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracyRadiusMeters = accuracyRadiusMeters;
    }

    public final float getAccuracyRadiusMeters() {
        return this.accuracyRadiusMeters;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    /**
     * Returns a new instance and leaves the receiver unchanged.
     */
    public final LastKnownLocation copy(@Json(name = "latitude") double latitude, @Json(name = "longitude") double longitude, @Json(name = "accuracyRadiusMeters") float accuracyRadiusMeters) {
        return new LastKnownLocation(latitude, longitude, accuracyRadiusMeters);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LastKnownLocation)) {
            return false;
        } else {
            LastKnownLocation location = (LastKnownLocation)other;
            // Double.compare and Float.compare treat NaN as equal to NaN and 0.0 as different from
            // -0.0, unlike ==.
            if (Double.compare(this.latitude, location.latitude) != 0) {
                return false;
            } else if (Double.compare(this.longitude, location.longitude) != 0) {
                return false;
            } else {
                return Float.compare(this.accuracyRadiusMeters, location.accuracyRadiusMeters) == 0;
            }
        }
    }

    @Override
    public int hashCode() {
        // Combines the fields as (latHash*31 + lonHash)*31 + accuracyBits, using bit-based hashes
        // that agree with the compare-based equals, so equal objects hash alike.
        return (Double.hashCode(this.latitude) * 31 + Double.hashCode(this.longitude)) * 31 + Float.floatToIntBits(this.accuracyRadiusMeters);
    }

    @Override
    public String toString() {
        return "LastKnownLocation(latitude=" + this.latitude + ", longitude=" + this.longitude + ", accuracyRadiusMeters=" + this.accuracyRadiusMeters + ")";
    }
}
