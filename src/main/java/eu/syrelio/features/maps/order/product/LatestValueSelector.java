/*
 * Selector used to merge several DragHint streams: given the latest value from each, it returns
 * the first one that differs from the default hint, so an earlier position in the array wins over
 * a later one.
 */
package eu.syrelio.features.maps.order.product;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

final class LatestValueSelector extends Lambda<DragHint> implements Function1<Object[], DragHint> {
    public static final LatestValueSelector INSTANCE = new LatestValueSelector();

    LatestValueSelector() {
        super(1);
    }

    // Picks the first state that is not the empty one, falling back to the empty state
    @Override
    public final DragHint invoke(final Object[] array) {
        final int length = array.length;
        Object object = null;
        for (int i = 0; i < length; ++i) {
            if (!Intrinsics.areEqual(array[i], DragHint.Companion.getDefault())) {
                object = array[i];
                break;
            }
        }
        DragHint helpState = null;
        // A non-default element that is not a DragHint, null included, yields the default hint,
        // because the loop stops at the first non-default element and later entries are not
        // checked.
        if (object instanceof DragHint) {
            helpState = (DragHint) object;
        }
        if (helpState == null) {
            return DragHint.Companion.getDefault();
        }
        return helpState;
    }
}
