/*
 * Deprecated latitude and longitude pair that also holds the same values as a PointLatLng.
 * Equality and hashing use only the two doubles.
 */
package app.map.tracking;

import java.util.Objects;

import app.location3.PointLatLng;

@Deprecated
public final class LegacyPosition {
    public final PointLatLng latLng;
    public final double latitude;
    public final double longitude;

    public LegacyPosition(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.latLng = new PointLatLng(latitude, longitude);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && LegacyPosition.class == obj.getClass()) {
            LegacyPosition legacyPosition = (LegacyPosition) obj;
            // Double.compare treats NaN as equal to NaN and tells 0.0 from -0.0, unlike ==. This
            // keeps equals consistent with the hash of the boxed Doubles.
            return Double.compare(legacyPosition.latitude, this.latitude) == 0 && Double.compare(legacyPosition.longitude, this.longitude) == 0;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(Double.valueOf(this.latitude), Double.valueOf(this.longitude));
    }

    @Override
    public String toString() {
        return "Position{lat=" + this.latitude + ", lon=" + this.longitude + '}';
    }
}
