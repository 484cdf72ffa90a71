/*
 * Zero-argument callback carried by a DragHint that records a product as already shown. It pushes
 * the captured set plus the product id into the help source's shownIds relay, and that emission
 * makes the hint stream recompute.
 */
package eu.syrelio.features.maps.order.product;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.collections.SetsKt;

import com.jakewharton.rxrelay2.Relay;

import kotlin.jvm.functions.Function0;

final class MarkShownAction extends Lambda implements Function0 {
    final ProductHelpSource source;
    final Set<String> shownIds;
    final String productId;

    @Override
    public Object invoke() {
        this.markShown();
        return Unit.INSTANCE;
    }

    /**
     * The new set is built from the snapshot captured at construction, not from the relay's
     * current value; a null productId makes checkNotNull throw a NullPointerException before
     * anything is emitted.
     */
    public final void markShown() {
        final Relay relay = ProductHelpSource.getShownIds(source);
        final Set<String> shownIds = this.shownIds;
        final String productId = this.productId;
        Intrinsics.checkNotNull(productId);
        // SetsKt.plus returns a new set, so the captured set is left unchanged, and adding an id
        // that is already present gives a set with the same contents.
        relay.accept(SetsKt.plus(shownIds, productId));
    }

    MarkShownAction(final ProductHelpSource source, final Set<String> shownIds, final String productId) {
        super(0);
        this.source = source;
        this.shownIds = shownIds;
        this.productId = productId;
    }
}
