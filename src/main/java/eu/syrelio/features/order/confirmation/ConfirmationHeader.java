/*
 * Immutable value that pairs a trip with order product info and is built by the confirmation view
 * model's header stream; equality, hashing and the text form all cover both fields.
 */
package eu.syrelio.features.order.confirmation;

import eu.syrelio.features.maps.order.TripInfo;
import eu.syrelio.features.menu.history.preorder.OrderProductInfo;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmationHeader {
    private final OrderProductInfo info;
    private final TripInfo trip;

    public ConfirmationHeader(TripInfo trip, OrderProductInfo info) {
        Intrinsics.checkNotNullParameter(trip, "trip");
        Intrinsics.checkNotNullParameter(info, "info");
        this.trip = trip;
        this.info = info;
    }

    public final OrderProductInfo getInfo() {
        return this.info;
    }

    public final TripInfo getTrip() {
        return this.trip;
    }

    @Override
    public boolean equals(@org.jetbrains.annotations.Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConfirmationHeader)) {
            return false;
        }
        ConfirmationHeader confirmationHeader = (ConfirmationHeader) other;
        if (!Intrinsics.areEqual(this.trip, confirmationHeader.trip)) {
            return false;
        }
        return Intrinsics.areEqual(this.info, confirmationHeader.info);
    }

    @Override
    public int hashCode() {
        // Combines both field hashes with the multiplier 31, so two headers that equals finds
        // equal, by comparing these same two fields, also get the same hash.
        return (this.trip.hashCode() * 31) + this.info.hashCode();
    }

    @Override
    public String toString() {
        // The text form starts with "Header(" rather than the class name.
        return "Header(trip=" + this.trip + ", info=" + this.info + ')';
    }
}
