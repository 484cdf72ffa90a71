/*
 * Immutable value holding the four corner points of the visible map area, read from
 * MapStateHolder. Every corner must be non-null, and equality, hashing and toString cover each
 * corner in order.
 */
package app.location;

import app.location3.PointLatLng;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class VisibleRegion {
    private final PointLatLng farLeft;
    private final PointLatLng farRight;
    private final PointLatLng nearLeft;
    private final PointLatLng nearRight;

    public VisibleRegion(PointLatLng farLeft, PointLatLng farRight, PointLatLng nearLeft, PointLatLng nearRight) {
        Intrinsics.checkNotNullParameter(farLeft, "farLeft");
        Intrinsics.checkNotNullParameter(farRight, "farRight");
        Intrinsics.checkNotNullParameter(nearLeft, "nearLeft");
        Intrinsics.checkNotNullParameter(nearRight, "nearRight");
        this.farLeft = farLeft;
        this.farRight = farRight;
        this.nearLeft = nearLeft;
        this.nearRight = nearRight;
    }

    public final PointLatLng getFarLeft() {
        return this.farLeft;
    }

    public final PointLatLng getFarRight() {
        return this.farRight;
    }

    public final PointLatLng getNearLeft() {
        return this.nearLeft;
    }

    public final PointLatLng getNearRight() {
        return this.nearRight;
    }

    /**
     * A 31-multiplier fold: corner hashes 1, 2, 3 and 4 give ((1·31+2)·31+3)·31+4 = 31810.
     */
    public int hashCode() {
        return (((((this.farLeft.hashCode() * 31) + this.farRight.hashCode()) * 31) + this.nearLeft.hashCode()) * 31) + this.nearRight.hashCode();
    }

    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VisibleRegion)) {
            return false;
        }
        VisibleRegion visibleRegion = (VisibleRegion) obj;
        // Corners are compared by position, so a region with its left and right corners swapped is
        // not equal.
        return Intrinsics.areEqual(this.farLeft, visibleRegion.farLeft) && Intrinsics.areEqual(this.farRight, visibleRegion.farRight) && Intrinsics.areEqual(this.nearLeft, visibleRegion.nearLeft) && Intrinsics.areEqual(this.nearRight, visibleRegion.nearRight);
    }

    public String toString() {
        return "VisibleRegion(farLeft=" + this.farLeft + ", farRight=" + this.farRight + ", nearLeft=" + this.nearLeft + ", nearRight=" + this.nearRight + ")";
    }
}
