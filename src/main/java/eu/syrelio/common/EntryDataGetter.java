/*
 * Function object that reads the data property of a CacheSnapshot. ObservableFallbacksKt uses its
 * single INSTANCE to unwrap a cached entry.
 */
package eu.syrelio.common;

import cache.CacheSnapshot;

final /* synthetic */ class EntryDataGetter extends kotlin.jvm.internal.PropertyReference1Impl {
    public static final EntryDataGetter INSTANCE = new EntryDataGetter();

    EntryDataGetter() {
        super(CacheSnapshot.class, "data", "getData()Ljava/lang/Object;", 0);
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public Object get(@org.jetbrains.annotations.Nullable Object receiver) {
        // The receiver must be a CacheSnapshot, or the cast throws.
        return ((CacheSnapshot) receiver).getData();
    }
}
