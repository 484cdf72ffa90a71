package app.orderdialog;

import cache.Cache;

import eu.syrelio.api.model.Bookmark;

import java.util.List;

import kotlinbase.Unit;

import api.ApiService;

import app.kotlin.Intrinsics;

public final class BookmarkRepository extends QueryCache<Unit, List<? extends Bookmark>> {
    private final ApiService apiService;

    public BookmarkRepository(ApiService apiService, BookmarkCache cache) {
        super(new FetchBookmarksFunction(apiService), (Cache<List<? extends Bookmark>>) (Cache) cache);
        Intrinsics.f(apiService, "apiService");
        Intrinsics.f(cache, "cache");
        this.apiService = apiService;
        // Runs last in the constructor, so the first bookmark query starts as soon as a repository
        // is built.
        CacheExtensionsKt.refresh(this);
    }
}
