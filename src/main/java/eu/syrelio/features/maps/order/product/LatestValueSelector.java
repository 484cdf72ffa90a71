package eu.syrelio.features.maps.order.product;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

/**
 * Selector for combineLatest that receives one latest value per source in source order.
 */
final class LatestValueSelector extends Lambda<HelpState> implements Function1<Object[], HelpState> {
    public static final LatestValueSelector INSTANCE = new LatestValueSelector();

    LatestValueSelector() {
        super(1);
    }

    // Picks the first state that is not the empty one, falling back to the empty state
    @Override
    public final HelpState invoke(final Object[] array) {
        final int length = array.length;
        Object object = null;
        for (int i = 0; i < length; ++i) {
            // Compares by equality with the empty state, so a state equal to it is skipped like
            // the empty one.
            if (!Intrinsics.areEqual(array[i], HelpState.Companion.empty())) {
                object = array[i];
                break;
            }
        }
        HelpState helpState = null;
        if (object instanceof HelpState) {
            helpState = (HelpState) object;
        }
        if (helpState == null) {
            return HelpState.Companion.empty();
        }
        return helpState;
    }
}
