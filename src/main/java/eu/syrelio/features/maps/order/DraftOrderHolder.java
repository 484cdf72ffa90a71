/*
 * Holds at most one pending order, built from a destination stack, a draft order and a ready flag.
 * setPending replaces any earlier one, and takePending hands it over once.
 */
package eu.syrelio.features.maps.order;

import org.jetbrains.annotations.Nullable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DraftOrderHolder {

    @Nullable
    private PendingOrder pending;

    /**
     * Returns the pending order and clears it.
     */
    @Nullable
    public final PendingOrder takePending() {
        final PendingOrder order = pending;
        // Clearing before the return means a second call yields null until setPending runs again.
        pending = null;
        return order;
    }

    public final void setPending(List<? extends Destination> stack, DraftOrder draftOrder, boolean ready) {
        Intrinsics.checkNotNullParameter(stack, "stack");
        Intrinsics.checkNotNullParameter(draftOrder, "draftOrder");
        pending = new PendingOrder(
                stack,
                draftOrder,
                ready
        );
    }

}
