/*
 * Immutable coordinate pair with a non-negative accuracy radius in meters. The constructor
 * enforces the radius rule itself, so every instance satisfies it whichever path created it.
 * toLatLng turns it back into a plain PointLatLng and drops the radius.
 */
package app.location3;

import org.jetbrains.annotations.Nullable;

public final class LocationWithAccuracy {
    private final float accuracyRadiusMeters;
    private final double latitude;
    private final double longitude;

    public LocationWithAccuracy(double latitude, double longitude, float accuracyRadiusMeters) {
        boolean valid;
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracyRadiusMeters = accuracyRadiusMeters;
        // A NaN or negative radius fails here and throws IllegalArgumentException after the fields
        // are assigned, so no invalid instance is returned.
        if (accuracyRadiusMeters >= 0.0f) {
            valid = true;
        } else {
            valid = false;
        }
        if (!valid) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
    }

    public final float getAccuracyRadiusMeters() {
        return this.accuracyRadiusMeters;
    }

    public final PointLatLng toLatLng() {
        return new PointLatLng(this.latitude, this.longitude);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this != obj) {
            if (!(obj instanceof LocationWithAccuracy)) {
                return false;
            }
            LocationWithAccuracy locationWithAccuracy = (LocationWithAccuracy) obj;
            // Float.compare and Double.compare treat NaN as equal to itself and separate 0.0 from
            // -0.0, which matches the bit-based hashing below.
            if (Double.compare(this.latitude, locationWithAccuracy.latitude) != 0 || Double.compare(this.longitude, locationWithAccuracy.longitude) != 0 || Float.compare(this.accuracyRadiusMeters, locationWithAccuracy.accuracyRadiusMeters) != 0) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Computes ((hash(latitude) * 31) + hash(longitude)) * 31 + floatToIntBits(radius); a
        // radius of 0 adds 0.
        return Float.floatToIntBits(this.accuracyRadiusMeters) + ((Double.hashCode(this.longitude) + (Double.hashCode(this.latitude) * 31)) * 31);
    }

    @Override
    public String toString() {
        double latitude = this.latitude;
        double longitude = this.longitude;
        float accuracyRadiusMeters = this.accuracyRadiusMeters;
        StringBuilder sb = new StringBuilder("PointLatLngWithAccuracy(latitude=");
        sb.append(latitude);
        sb.append(", longitude=");
        sb.append(longitude);
        sb.append(", accuracyRadiusMeters=");
        sb.append(accuracyRadiusMeters);
        sb.append(")");
        return sb.toString();
    }
}
