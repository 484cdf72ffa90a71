/*
 * Dagger factory that builds a new OrderViewModel from a PaymentSettingsRepository and an
 * OrderService on each get(), resolving both from its providers at that moment.
 */
package eu.syrelio.features.maps.order;

import javax.inject.Provider;

import order.OrderService;

import app.order.payment.PaymentSettingsRepository;
import dagger.internal.Factory;

public final class LocationStateFactory implements Factory<OrderViewModel> {
    private final Provider<PaymentSettingsRepository> stateProvider;
    private final Provider<OrderService> serviceProvider;

    public LocationStateFactory(Provider<PaymentSettingsRepository> stateProvider, Provider<OrderService> serviceProvider) {
        this.stateProvider = stateProvider;
        this.serviceProvider = serviceProvider;
    }

    public static LocationStateFactory create(Provider<PaymentSettingsRepository> stateProvider, Provider<OrderService> serviceProvider) {
        return new LocationStateFactory(stateProvider, serviceProvider);
    }

    /**
     * Builds the view model from dependencies the caller already holds, bypassing the providers.
     */
    public static OrderViewModel newInstance(PaymentSettingsRepository stateRepo, OrderService serviceModel) {
        return new OrderViewModel(stateRepo, serviceModel);
    }

    @Override
    public OrderViewModel get() {
        // Both providers are read on every call, so each OrderViewModel gets whatever instances
        // the providers hand out at that time.
        return newInstance(stateProvider.get(), serviceProvider.get());
    }
}
