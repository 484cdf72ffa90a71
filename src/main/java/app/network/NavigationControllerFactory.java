/*
 * Supplies LocationInterceptor instances to the dependency graph. get() resolves the
 * UserLocationProvider and LocationRepository providers on each call and forwards them to
 * newInstance. Nothing is cached here, so every call yields a new interceptor.
 */
package app.network;

import app.orderdialog.LocationRepository;

import dagger.internal.Factory;

import eu.syrelio.features.maps.UserLocationProvider;

/**
 * Dependency injection factory for LocationInterceptor, built from the user location provider and
 * the location repository.
 */
public final class NavigationControllerFactory implements Factory<LocationInterceptor> {
    private final javax.inject.Provider<UserLocationProvider> userLocationProviderProvider;

    private final javax.inject.Provider<LocationRepository> locationRepositoryProvider;

    public NavigationControllerFactory(final javax.inject.Provider<UserLocationProvider> userLocationProviderProvider, final javax.inject.Provider<LocationRepository> locationRepositoryProvider) {
        this.userLocationProviderProvider = userLocationProviderProvider;
        this.locationRepositoryProvider = locationRepositoryProvider;
    }

    public static NavigationControllerFactory create(final javax.inject.Provider<UserLocationProvider> userLocationProviderProvider, final javax.inject.Provider<LocationRepository> locationRepositoryProvider) {
        return new NavigationControllerFactory(userLocationProviderProvider, locationRepositoryProvider);
    }

    /**
     * Static construction path that bypasses the providers, for callers that already hold both
     * dependencies.
     */
    public static LocationInterceptor newInstance(final UserLocationProvider userLocationProvider, LocationRepository locationRepository) {
        return new LocationInterceptor(userLocationProvider, locationRepository);
    }

    @Override
    public LocationInterceptor get() {
        // The location provider is resolved before the repository; any scoping or reuse of
        // instances depends on how those providers are bound.
        return newInstance(
                userLocationProviderProvider.get(),
                locationRepositoryProvider.get());
    }
}
