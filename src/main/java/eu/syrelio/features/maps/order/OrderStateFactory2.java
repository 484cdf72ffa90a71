package eu.syrelio.features.maps.order;

import database.RouteDao;

import im.a_2;

import app.routing.RouteService;

/**
 * Factory that builds a new RouteRepository from the route service and route storage providers.
 */
public final class OrderStateFactory2 implements rf.e_2<RouteRepository> {
    private final a_2<RouteService> apiProvider;
    private final a_2<RouteDao> storageProvider;

    public OrderStateFactory2(a_2<RouteService> apiProvider, a_2<RouteDao> storageProvider) {
        this.apiProvider = apiProvider;
        this.storageProvider = storageProvider;
    }

    public static OrderStateFactory2 create(a_2<RouteService> apiProvider, a_2<RouteDao> storageProvider) {
        return new OrderStateFactory2(apiProvider, storageProvider);
    }

    public static RouteRepository newInstance(RouteService api, RouteDao storage) {
        return new RouteRepository(api, storage);
    }

    @Override
    public RouteRepository get() {
        // Each call builds a new repository; any sharing depends on what the providers return.
        return newInstance(apiProvider.get(), storageProvider.get());
    }
}
