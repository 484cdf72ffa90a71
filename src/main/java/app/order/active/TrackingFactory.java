package app.order.active;

import api.ApiService;

import dagger.internal.Factory;

import app.res.ServicesHelper;

/**
 * Builds an ActiveOrderRepository from four providers, resolving every dependency afresh on each
 * get call.
 */
public final class TrackingFactory implements Factory<ActiveOrderRepository> {
    private final javax.inject.Provider<ActiveOrderFactory> clockProvider;
    private final javax.inject.Provider<ServicesHelper> repositoryProvider;
    private final javax.inject.Provider<ApiService> settingsProvider;
    private final javax.inject.Provider<OrderTracker> trackerProvider;

    public TrackingFactory(javax.inject.Provider<ApiService> settingsProvider, javax.inject.Provider<ActiveOrderFactory> clockProvider, javax.inject.Provider<OrderTracker> trackerProvider, javax.inject.Provider<ServicesHelper> repositoryProvider) {
        this.settingsProvider = settingsProvider;
        this.clockProvider = clockProvider;
        this.trackerProvider = trackerProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override // javax.inject.Provider
    public ActiveOrderRepository get() {
        // The provider order here must match the newTracking parameter order, because the field
        // names do not describe what each provider supplies.
        return newTracking(this.settingsProvider.get(), this.clockProvider.get(), this.trackerProvider.get(), this.repositoryProvider.get());
    }

    public static TrackingFactory create(javax.inject.Provider<ApiService> settingsProvider, javax.inject.Provider<ActiveOrderFactory> clockProvider, javax.inject.Provider<OrderTracker> trackerProvider, javax.inject.Provider<ServicesHelper> repositoryProvider) {
        return new TrackingFactory(settingsProvider, clockProvider, trackerProvider, repositoryProvider);
    }

    /**
     * Gives callers a way to build the repository from already resolved dependencies without going
     * through the providers.
     */
    public static ActiveOrderRepository newTracking(ApiService apiService, ActiveOrderFactory detailFactory, OrderTracker orderTracker, ServicesHelper servicesHelper) {
        return new ActiveOrderRepository(apiService, detailFactory, orderTracker, servicesHelper);
    }
}
