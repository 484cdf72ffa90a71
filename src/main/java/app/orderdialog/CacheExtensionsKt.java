package app.orderdialog;

import kotlinbase.Unit;

import app.kotlin.Intrinsics;

public final class CacheExtensionsKt {
    /**
     * Sets Unit again to re-trigger the query of a Unit-keyed cache.
     */
    public static final <T> void refresh(QueryCache<Unit, T> queryCache) {
        Intrinsics.f(queryCache, "<this>");
        queryCache.setQuery(Unit.INSTANCE);
    }
}
