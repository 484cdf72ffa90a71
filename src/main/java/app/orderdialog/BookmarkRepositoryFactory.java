/*
 * Dagger factory that creates a new BookmarkRepository on each get from an ApiService provider and
 * a BookmarkCache provider.
 */
package app.orderdialog;

import javax.inject.Provider;

import dagger.internal.Factory;

import api.ApiService;

public final class BookmarkRepositoryFactory implements Factory<BookmarkRepository> {
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<BookmarkCache> cacheProvider;

    public BookmarkRepositoryFactory(Provider<ApiService> provider, Provider<BookmarkCache> provider2) {
        this.apiServiceProvider = provider;
        this.cacheProvider = provider2;
    }

    public static BookmarkRepositoryFactory create(Provider<ApiService> provider, Provider<BookmarkCache> provider2) {
        return new BookmarkRepositoryFactory(provider, provider2);
    }

    public static BookmarkRepository newInstance(ApiService apiService, BookmarkCache bookmarkCache) {
        return new BookmarkRepository(apiService, bookmarkCache);
    }

    @Override
    public BookmarkRepository get() {
        // BookmarkRepository's constructor calls refresh, so every instance returned here already
        // has its Unit query set.
        return newInstance(this.apiServiceProvider.get(), this.cacheProvider.get());
    }
}
