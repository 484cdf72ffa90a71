package app.network;

import app.orderdialog.LocationRepository;

import dagger.internal.Factory;

import eu.syrelio.features.maps.UserLocationProvider;

/**
 * Dependency injection factory for LocationInterceptor, built from the location provider and the
 * navigation controller.
 */
public final class NavigationControllerFactory implements Factory<LocationInterceptor> {
    private final javax.inject.Provider<UserLocationProvider> hostProvider;

    private final javax.inject.Provider<LocationRepository> navigatorProvider;

    public NavigationControllerFactory(final javax.inject.Provider<UserLocationProvider> hostProvider, final javax.inject.Provider<LocationRepository> navigatorProvider) {
        this.hostProvider = hostProvider;
        this.navigatorProvider = navigatorProvider;
    }

    public static NavigationControllerFactory create(final javax.inject.Provider<UserLocationProvider> hostProvider, final javax.inject.Provider<LocationRepository> navigatorProvider) {
        NavigationControllerFactory factory = new NavigationControllerFactory(hostProvider, navigatorProvider);
        return factory;
    }

    public static LocationInterceptor newInstance(final UserLocationProvider userLocationProvider, LocationRepository locationRepository) {
        LocationInterceptor interceptor = new LocationInterceptor(userLocationProvider, locationRepository);
        return interceptor;
    }

    @Override
    public LocationInterceptor get() {
        return newInstance(
                hostProvider.get(),
                navigatorProvider.get());
    }
}
