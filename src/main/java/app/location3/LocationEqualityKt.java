/*
 * Compares two nullable points, first with equals and then coordinate by coordinate within a
 * tolerance of 1e-6.
 */
package app.location3;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class LocationEqualityKt {
    // Coordinates count as equal when identical or less than 1e-6 apart
    private static final boolean approxEqual(double first, double second) {
        // The exact test is needed for equal infinities, whose difference is NaN; NaN coordinates
        // never match.
        return first == second || Math.abs(first - second) < 1.0E-6d;
    }

    public static final boolean locationsEqual(@Nullable PointLatLng first, @Nullable PointLatLng second) {
        if (Intrinsics.areEqual(first, second)) {
            return true;
        }
        if (first == null && second == null) {
            return true;
        }
        // For example, latitudes 48.1000000 and 48.1000005 differ by 5e-7 and count as equal; if
        // only one side is null the result is false.
        return first != null && second != null
                && approxEqual(first.getLatitudeValue(), second.getLatitudeValue())
                && approxEqual(first.getLongitudeValue(), second.getLongitudeValue());
    }
}
