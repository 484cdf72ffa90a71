package app.network;

import app.orderdialog.NavigationController;

import dagger.internal.Factory;

import eu.syrelio.features.maps.UserLocationProvider;

/**
 * Dependency injection factory for LocationInterceptor, built from the location provider and the
 * navigation controller.
 */
public final class NavigationControllerFactory implements Factory<LocationInterceptor> {
    private final im.a_2<UserLocationProvider> hostProvider;

    private final im.a_2<NavigationController> navigatorProvider;

    public NavigationControllerFactory(final im.a_2<UserLocationProvider> hostProvider, final im.a_2<NavigationController> navigatorProvider) {
        this.hostProvider = hostProvider;
        this.navigatorProvider = navigatorProvider;
    }

    public static NavigationControllerFactory create(final im.a_2<UserLocationProvider> hostProvider, final im.a_2<NavigationController> navigatorProvider) {
        NavigationControllerFactory factory = new NavigationControllerFactory(hostProvider, navigatorProvider);
        return factory;
    }

    public static LocationInterceptor newInstance(final UserLocationProvider hostProvider, NavigationController hostProvider2) {
        LocationInterceptor interceptor = new LocationInterceptor(hostProvider, hostProvider2);
        return interceptor;
    }

    @Override
    public LocationInterceptor get() {
        return newInstance(
                hostProvider.get(),
                navigatorProvider.get());
    }
}
