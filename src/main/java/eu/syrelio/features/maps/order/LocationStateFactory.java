package eu.syrelio.features.maps.order;

import im.a_2;

import order.OrderService;

import app.order.payment.PaymentSettingsRepository;

/**
 * Factory that builds a new OrderViewModel from its two providers each time get is called.
 */
public final class LocationStateFactory implements rf.e_2<OrderViewModel> {
    private final a_2<PaymentSettingsRepository> stateProvider;
    private final a_2<OrderService> serviceProvider;

    public LocationStateFactory(a_2<PaymentSettingsRepository> stateProvider, a_2<OrderService> serviceProvider) {
        this.stateProvider = stateProvider;
        this.serviceProvider = serviceProvider;
    }

    public static LocationStateFactory create(a_2<PaymentSettingsRepository> stateProvider, a_2<OrderService> serviceProvider) {
        return new LocationStateFactory(stateProvider, serviceProvider);
    }

    public static OrderViewModel newInstance(PaymentSettingsRepository stateRepo, OrderService serviceModel) {
        return new OrderViewModel(stateRepo, serviceModel);
    }

    @Override
    public OrderViewModel get() {
        // Each call pulls fresh values from both providers; no instance is cached here.
        return newInstance(stateProvider.get(), serviceProvider.get());
    }
}
