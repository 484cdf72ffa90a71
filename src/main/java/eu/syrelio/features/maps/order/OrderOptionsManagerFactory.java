/*
 * Dagger factory that builds an OrderOptionsManager from four providers. Every get call asks each
 * provider again, so whether dependencies are shared is decided by those providers, not here.
 */
package eu.syrelio.features.maps.order;

import api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.res.ServicesHelper;

public final class OrderOptionsManagerFactory implements Factory<OrderOptionsManager> {
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<OrderMapViewModel> productRepositoryProvider;
    private final Provider<OrderOptionsStore> valueHolderProvider;
    private final Provider<ServicesHelper> servicesHelperProvider;

    public OrderOptionsManagerFactory(
            Provider<ApiService> apiServiceProvider,
            Provider<OrderMapViewModel> productRepositoryProvider,
            Provider<OrderOptionsStore> valueHolderProvider,
            Provider<ServicesHelper> servicesHelperProvider
    ) {
        this.apiServiceProvider = apiServiceProvider;
        this.productRepositoryProvider = productRepositoryProvider;
        this.valueHolderProvider = valueHolderProvider;
        this.servicesHelperProvider = servicesHelperProvider;
    }

    /**
     * Static creation entry point for the factory. It only stores the providers and resolves none
     * of them yet.
     */
    public static OrderOptionsManagerFactory create(
            Provider<ApiService> apiServiceProvider,
            Provider<OrderMapViewModel> productRepositoryProvider,
            Provider<OrderOptionsStore> valueHolderProvider,
            Provider<ServicesHelper> servicesHelperProvider
    ) {
        return new OrderOptionsManagerFactory(apiServiceProvider, productRepositoryProvider, valueHolderProvider, servicesHelperProvider);
    }

    /**
     * Builds a manager directly from resolved dependencies, bypassing the providers. get uses it
     * after resolving each one.
     */
    public static OrderOptionsManager newInstance(
            ApiService apiService,
            OrderMapViewModel productRepository,
            OrderOptionsStore valueHolder,
            ServicesHelper servicesHelper
    ) {
        return new OrderOptionsManager(apiService, productRepository, valueHolder, servicesHelper);
    }

    @Override
    public OrderOptionsManager get() {
        // Providers are queried in constructor argument order: api service, view model, store,
        // services helper.
        return newInstance(apiServiceProvider.get(), productRepositoryProvider.get(), valueHolderProvider.get(), servicesHelperProvider.get());
    }
}
