/*
 * Dagger factory that creates a RouteRepository from a RouteService and a RouteDao on each get(),
 * following the same create, newInstance and get pattern as the other factory here.
 */
package eu.syrelio.features.maps.order;

import database.RouteDao;

import javax.inject.Provider;

import app.routing.RouteService;
import dagger.internal.Factory;

public final class OrderStateFactory2 implements Factory<RouteRepository> {
    private final Provider<RouteService> apiProvider;
    private final Provider<RouteDao> storageProvider;

    public OrderStateFactory2(Provider<RouteService> apiProvider, Provider<RouteDao> storageProvider) {
        this.apiProvider = apiProvider;
        this.storageProvider = storageProvider;
    }

    public static OrderStateFactory2 create(Provider<RouteService> apiProvider, Provider<RouteDao> storageProvider) {
        return new OrderStateFactory2(apiProvider, storageProvider);
    }

    /**
     * Builds the repository from instances the caller already holds, without touching the
     * providers.
     */
    public static RouteRepository newInstance(RouteService api, RouteDao storage) {
        return new RouteRepository(api, storage);
    }

    @Override
    public RouteRepository get() {
        // Both providers are asked again on every call, so whether repositories share a service or
        // DAO depends on how those providers are scoped.
        return newInstance(apiProvider.get(), storageProvider.get());
    }
}
