package app.order.active;

import api.ApiService;

import dagger.internal.Factory;

import app.res.ServicesHelper;

/**
 * Builds an ActiveOrderRepository from four providers, resolving every dependency afresh on each
 * get call.
 */
public final class TrackingFactory implements Factory<ActiveOrderRepository> {
    private final inject.InstanceProvider<ActiveOrderFactory> clockProvider;
    private final inject.InstanceProvider<ServicesHelper> repositoryProvider;
    private final inject.InstanceProvider<ApiService> settingsProvider;
    private final inject.InstanceProvider<OrderTracker> trackerProvider;

    public TrackingFactory(inject.InstanceProvider<ApiService> settingsProvider, inject.InstanceProvider<ActiveOrderFactory> clockProvider, inject.InstanceProvider<OrderTracker> trackerProvider, inject.InstanceProvider<ServicesHelper> repositoryProvider) {
        this.settingsProvider = settingsProvider;
        this.clockProvider = clockProvider;
        this.trackerProvider = trackerProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override // inject.InstanceProvider
    public ActiveOrderRepository get() {
        // The provider order here must match the newTracking parameter order, because the field
        // names do not describe what each provider supplies.
        return newTracking(this.settingsProvider.get(), this.clockProvider.get(), this.trackerProvider.get(), this.repositoryProvider.get());
    }

    public static TrackingFactory create(inject.InstanceProvider<ApiService> settingsProvider, inject.InstanceProvider<ActiveOrderFactory> clockProvider, inject.InstanceProvider<OrderTracker> trackerProvider, inject.InstanceProvider<ServicesHelper> repositoryProvider) {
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
