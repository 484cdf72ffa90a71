package eu.syrelio.common;

import cache.CacheSnapshot;

/**
 * Property reference reading data from a CacheSnapshot.
 */
final /* synthetic */ class EntryDataGetter extends xm.w_2 {
    public static final EntryDataGetter INSTANCE = new EntryDataGetter();

    EntryDataGetter() {
        super(CacheSnapshot.class, "data", "getData()Ljava/lang/Object;", 0);
    }

    @io.a_2
    @Override
    public Object get(@io.a_2 Object receiver) {
        return ((CacheSnapshot) receiver).getData();
    }
}
