/*
 * Immutable value holding an optional departure, destination and product id. Equality, hashing and
 * the string form each cover all three fields, and any of them may be null.
 */
package app.referrer;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class ResolvedUri {
    private final @Nullable LocationSelection departure;
    private final @Nullable Destination destination;
    private final @Nullable String productId;

    public ResolvedUri(@Nullable LocationSelection departure, @Nullable Destination destination, @Nullable String productId) {
        this.departure = departure;
        this.destination = destination;
        this.productId = productId;
    }

    public final @Nullable LocationSelection getDeparture() {
        return this.departure;
    }

    public final @Nullable Destination getDestination() {
        return this.destination;
    }

    public final @Nullable String getProductId() {
        return this.productId;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // Identity returns true at once. Otherwise the other object must be a ResolvedUri whose
        // three fields are each equal in turn, with null matching only null.
        if (this != other) {
            if (!(other instanceof ResolvedUri)) {
                return false;
            }
            ResolvedUri resolvedUri = (ResolvedUri) other;
            if (!Intrinsics.areEqual(this.departure, resolvedUri.departure)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.destination, resolvedUri.destination)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.productId, resolvedUri.productId)) {
                return false;
            }
            return true;
        }
        return true;
    }

    public int hashCode() {
        LocationSelection departure = this.departure;
        // The hash folds the fields in order with multiplier 31, counting null as 0. With all
        // fields null the result is 0, and with only productId set, (0*31 + 0)*31 + h gives
        // exactly productId's own hash h.
        int result = (departure == null ? 0 : departure.hashCode()) * 31;
        Destination destination = this.destination;
        int result2 = (result + (destination == null ? 0 : destination.hashCode())) * 31;
        String str = this.productId;
        return result2 + (str != null ? str.hashCode() : 0);
    }

    public String toString() {
        LocationSelection component1 = this.departure;
        Destination component2 = this.destination;
        String component3 = this.productId;

        // Null fields print as the text null, for example ResolvedUri(departure=null,
        // destination=null, productId=null).
        return "ResolvedUri(departure=" + component1 + ", destination=" + component2 + ", productId=" + component3 + ")";
    }
}
