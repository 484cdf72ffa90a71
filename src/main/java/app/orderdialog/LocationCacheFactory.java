/*
 * Dagger factory for the LocationRepository of this package; it is not imported, so the name
 * resolves to app.orderdialog and not to the app.location2 class used by BookmarkCache.
 */
package app.orderdialog;

import eu.syrelio.data.LastKnownLocation;
import eu.syrelio.features.maps.UserLocationProvider;

import javax.inject.Provider;

import cache.Cache;

import dagger.internal.Factory;

/**
 * Each get() creates a new LocationRepository from the two providers. newInstance takes the cache first
 * and the location provider second.
 */
public final class LocationCacheFactory implements Factory<LocationRepository> {
    /**
     * Supplies the cache of the last known location; sourceProvider supplies the live
     * UserLocationProvider.
     */
    private final Provider<Cache<LastKnownLocation>> locationCacheProvider;
    private final Provider<UserLocationProvider> sourceProvider;

    public LocationCacheFactory(Provider<Cache<LastKnownLocation>> provider, Provider<UserLocationProvider> provider2) {
        this.locationCacheProvider = provider;
        this.sourceProvider = provider2;
    }

    public static LocationCacheFactory create(Provider<Cache<LastKnownLocation>> provider, Provider<UserLocationProvider> provider2) {
        return new LocationCacheFactory(provider, provider2);
    }

    public static LocationRepository newInstance(Cache<LastKnownLocation> cache, UserLocationProvider locationProvider) {
        return new LocationRepository(cache, locationProvider);
    }

    @Override
    public LocationRepository get() {
        return newInstance(this.locationCacheProvider.get(), this.sourceProvider.get());
    }
}
