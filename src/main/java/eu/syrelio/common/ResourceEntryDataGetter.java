/*
 * Function object that reads the data property of a CacheSnapshot. onErrorFallbackCacheResource
 * uses it to unwrap cached entries.
 */
package eu.syrelio.common;

import cache.CacheSnapshot;

final /* synthetic */ class ResourceEntryDataGetter extends kotlin.jvm.internal.PropertyReference1Impl {
    public static final ResourceEntryDataGetter INSTANCE = new ResourceEntryDataGetter();

    ResourceEntryDataGetter() {
        super(CacheSnapshot.class, "data", "getData()Ljava/lang/Object;", 0);
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public Object get(@org.jetbrains.annotations.Nullable Object receiver) {
        // Any receiver that is not a CacheSnapshot makes the cast throw.
        return ((CacheSnapshot) receiver).getData();
    }
}
