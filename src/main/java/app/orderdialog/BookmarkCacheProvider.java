/*
 * Dagger factory that builds a new BookmarkCache around a LocationRepository on each get.
 */
package app.orderdialog;

import javax.inject.Provider;

import app.location2.LocationRepository;

import dagger.internal.Factory;

public final class BookmarkCacheProvider implements Factory<BookmarkCache> {
    private final Provider<LocationRepository> daoProvider;

    public BookmarkCacheProvider(Provider<LocationRepository> provider) {
        this.daoProvider = provider;
    }

    public static BookmarkCacheProvider create(Provider<LocationRepository> provider) {
        return new BookmarkCacheProvider(provider);
    }

    public static BookmarkCache newInstance(LocationRepository locationRepository) {
        return new BookmarkCache(locationRepository);
    }

    @Override
    public BookmarkCache get() {
        // The repository is fetched from its provider at call time, so its scope decides whether
        // caches share one repository.
        return newInstance(this.daoProvider.get());
    }
}
