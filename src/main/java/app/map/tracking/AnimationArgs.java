/*
 * Immutable value holding a start point, an end point and an order id. Equality and hashing use
 * all three fields. MarkerAnimator places each new marker at the start and keeps the end inside
 * the bounds it computes for every animation step.
 */
package app.map.tracking;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

import app.location3.PointLatLng;

public final class AnimationArgs {
    private final PointLatLng end;
    private final PointLatLng start;
    private final String orderId;

    /**
     * The Kotlin intrinsic check rejects a null for any argument. This lets hashCode below call
     * methods on every field without a null test.
     */
    public AnimationArgs(PointLatLng start, PointLatLng end, String orderId) {
        Intrinsics.checkNotNullParameter(start, "start");
        Intrinsics.checkNotNullParameter(end, "end");
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        this.start = start;
        this.end = end;
        this.orderId = orderId;
    }

    public final PointLatLng getEnd() {
        return this.end;
    }

    public final PointLatLng getStart() {
        return this.start;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnimationArgs)) {
            return false;
        }
        AnimationArgs animationArgs = (AnimationArgs) obj;
        return Intrinsics.areEqual(this.start, animationArgs.start) && Intrinsics.areEqual(this.end, animationArgs.end) && Intrinsics.areEqual(this.orderId, animationArgs.orderId);
    }

    @Override
    public int hashCode() {
        // Combines start, end and orderId in that order with the usual multiplier of 31, over the
        // same fields that equals compares.
        return (((this.start.hashCode() * 31) + this.end.hashCode()) * 31) + this.orderId.hashCode();
    }

    @Override
    public String toString() {
        PointLatLng pointLatLng = this.start;
        PointLatLng pointLatLng2 = this.end;
        String str = this.orderId;
        return "AnimationArgs(start=" + pointLatLng + ", end=" + pointLatLng2 + ", orderId=" + str + ")";
    }
}
