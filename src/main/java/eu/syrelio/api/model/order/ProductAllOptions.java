/*
 * A stateless, single-instance function that getAllOptions hands to SequencesKt.flatMap. For each
 * option it returns the sequence that replaces that option in the merged result.
 */
package eu.syrelio.api.model.order;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/**
 * The Lambda base with arity one and the Function1 interface let Kotlin's sequence functions call
 * invoke with one option per element.
 */
final class ProductAllOptions extends Lambda<Sequence<? extends ProductOption<?>>> implements Function1<ProductOption<?>, Sequence<? extends ProductOption<?>>> {
    public static final ProductAllOptions INSTANCE;
    
    // An OptionMore stands for its nested options; every other option stands for itself
    @Override
    public final Sequence<ProductOption<?>> invoke(final ProductOption<?> productOption) {
        Intrinsics.checkNotNullParameter(productOption, "it");
        Sequence<ProductOption<?>> viewSequence;
        // Only one level is expanded. If getMoreOptions itself contains an OptionMore, that entry
        // passes through unchanged, because flatMap does not apply this function again to what it
        // returns.
        if (productOption instanceof OptionMore) {
            viewSequence = CollectionsKt.asSequence(((OptionMore)productOption).getMoreOptions());
        }
        else {
            viewSequence = SequencesKt.sequenceOf(productOption);
        }
        return viewSequence;
    }
    
    static {
        // Created once when the class loads. Since the function holds no state, every call to
        // getAllOptions shares this one instance.
        INSTANCE = new ProductAllOptions();
    }
    
    ProductAllOptions() {
        super(1);
    }
}
