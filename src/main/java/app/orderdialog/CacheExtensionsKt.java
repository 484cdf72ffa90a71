/*
 * refresh sets Unit as the query of a QueryCache keyed by Unit, the only query such a cache can
 * hold.
 */
package app.orderdialog;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class CacheExtensionsKt {
    public static final <T> void refresh(QueryCache<Unit, T> queryCache) {
        Intrinsics.checkNotNullParameter(queryCache, "<this>");
        queryCache.setQuery(Unit.INSTANCE);
    }
}
