/*
 * Bookmark query cache that fetches through FetchBookmarksFunction and stores through
 * BookmarkCache. The constructor ends with refresh, which sets the Unit query on the new instance.
 */
package app.orderdialog;

import cache.Cache;

import eu.syrelio.api.model.Bookmark;

import java.util.List;

import kotlin.Unit;

import api.ApiService;

import kotlin.jvm.internal.Intrinsics;

public final class BookmarkRepository extends QueryCache<Unit, List<? extends Bookmark>> {
    private final ApiService apiService;

    public BookmarkRepository(ApiService apiService, BookmarkCache cache) {
        // super must run first, so the null checks on apiService and cache run only after the
        // superclass has received both values.
        super(new FetchBookmarksFunction(apiService), (Cache<List<? extends Bookmark>>) (Cache) cache);
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        Intrinsics.checkNotNullParameter(cache, "cache");
        this.apiService = apiService;
        CacheExtensionsKt.refresh(this);
    }
}
