/*
 * Builds OrderCancellation objects for a given order id. createOrderCancellation asks its provider
 * for the ApiService on each call, and newInstance does the construction so it can also be called
 * with an explicit service.
 */
package eu.syrelio.features.maps.order;

import api.ApiService;

import javax.inject.Provider;

public final class CancelOrderProvider {
    private final Provider<ApiService> apiServiceProvider;

    public CancelOrderProvider(Provider<ApiService> apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    public static CancelOrderProvider create(Provider<ApiService> apiServiceProvider) {
        return new CancelOrderProvider(apiServiceProvider);
    }

    public static OrderCancellation newInstance(String orderId, ApiService apiService) {
        return new OrderCancellation(orderId, apiService);
    }

    public OrderCancellation createOrderCancellation(String orderId) {
        return newInstance(orderId, apiServiceProvider.get());
    }
}
