/*
 * Converts a PointLatLng into a LocationWithAccuracy after requiring that the accuracy radius is
 * not negative.
 */
package app.location3;

import kotlin.jvm.internal.Intrinsics;

public final class LocationAccuracyKt {
    public static final LocationWithAccuracy withAccuracy(PointLatLng pointLatLng, float accuracyRadiusMeters) {
        boolean valid;
        Intrinsics.checkNotNullParameter(pointLatLng, "<this>");
        // NaN fails this test as well as negative values, so both throw IllegalArgumentException;
        // 0 and -0.0f pass.
        if (accuracyRadiusMeters >= 0.0f) {
            valid = true;
        } else {
            valid = false;
        }
        if (!valid) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        return new LocationWithAccuracy(pointLatLng.getLatitudeValue(), pointLatLng.getLongitudeValue(), accuracyRadiusMeters);
    }
}
