/*
 * Orders objects by a string key taken from each one, comparing the keys with a Collator so the
 * order follows that collator's locale rules instead of raw character codes. The key selector runs
 * twice per comparison, once for each side.
 */
package eu.syrelio.common;

import java.text.Collator;
import java.util.Comparator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CollatorComparator<T> implements Comparator<T> {
    private final Collator collator;
    private final Function1<T, String> keySelector;

    public CollatorComparator(Collator collator, Function1<? super T, String> keySelector) {
        Intrinsics.checkNotNullParameter(collator, "collator");
        Intrinsics.checkNotNullParameter(keySelector, "keySelector");
        this.collator = collator;
        this.keySelector = (Function1<T, String>) keySelector;
    }

    @Override
    public int compare(T p1, T p2) {
        return this.collator.compare(this.keySelector.invoke(p1), this.keySelector.invoke(p2));
    }
}
