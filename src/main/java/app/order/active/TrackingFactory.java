/*
 * Supplies ActiveOrderRepository instances for dependency injection from four providers: the API
 * service, ActiveOrderFactory, OrderTracker and ServicesHelper. Each get call asks every provider
 * for a value and builds a new repository through newTracking, so the factory holds no repository
 * of its own.
 */
package app.order.active;

import api.ApiService;

import dagger.internal.Factory;

import app.res.ServicesHelper;

public final class TrackingFactory implements Factory<ActiveOrderRepository> {
    private final javax.inject.Provider<ActiveOrderFactory> orderFactoryProvider;
    private final javax.inject.Provider<ServicesHelper> servicesHelperProvider;
    private final javax.inject.Provider<ApiService> apiServiceProvider;
    private final javax.inject.Provider<OrderTracker> orderTrackerProvider;

    /**
     * The parameter order here differs from the field declaration order, so callers must pass
     * providers in this order, as create does.
     */
    public TrackingFactory(javax.inject.Provider<ApiService> apiServiceProvider, javax.inject.Provider<ActiveOrderFactory> orderFactoryProvider, javax.inject.Provider<OrderTracker> orderTrackerProvider, javax.inject.Provider<ServicesHelper> servicesHelperProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.orderFactoryProvider = orderFactoryProvider;
        this.orderTrackerProvider = orderTrackerProvider;
        this.servicesHelperProvider = servicesHelperProvider;
    }

    @Override // javax.inject.Provider
    public ActiveOrderRepository get() {
        // Whether each provider returns a shared or a fresh instance depends on how it was bound,
        // not on this factory.
        return newTracking(this.apiServiceProvider.get(), this.orderFactoryProvider.get(), this.orderTrackerProvider.get(), this.servicesHelperProvider.get());
    }

    public static TrackingFactory create(javax.inject.Provider<ApiService> apiServiceProvider, javax.inject.Provider<ActiveOrderFactory> orderFactoryProvider, javax.inject.Provider<OrderTracker> orderTrackerProvider, javax.inject.Provider<ServicesHelper> servicesHelperProvider) {
        return new TrackingFactory(apiServiceProvider, orderFactoryProvider, orderTrackerProvider, servicesHelperProvider);
    }

    /**
     * The arguments follow the repository constructor's order: API service, detail factory,
     * tracker, services helper.
     */
    public static ActiveOrderRepository newTracking(ApiService apiService, ActiveOrderFactory detailFactory, OrderTracker orderTracker, ServicesHelper servicesHelper) {
        return new ActiveOrderRepository(apiService, detailFactory, orderTracker, servicesHelper);
    }
}
