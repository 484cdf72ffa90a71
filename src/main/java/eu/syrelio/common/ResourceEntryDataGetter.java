package eu.syrelio.common;

import cache.CacheSnapshot;

/**
 * Same snapshot data accessor, used by the Resource fallback path.
 */
final /* synthetic */ class ResourceEntryDataGetter extends xm.w_2 {
    public static final ResourceEntryDataGetter INSTANCE = new ResourceEntryDataGetter();

    ResourceEntryDataGetter() {
        super(CacheSnapshot.class, "data", "getData()Ljava/lang/Object;", 0);
    }

    @io.a_2
    @Override
    public Object get(@io.a_2 Object receiver) {
        return ((CacheSnapshot) receiver).getData();
    }
}
