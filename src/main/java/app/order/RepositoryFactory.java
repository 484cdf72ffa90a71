/*
 * Dagger factory that builds an OrderViewModel from six injected dependencies: the order id, API
 * service, map view model, route repository, options manager and deep-link parser. get() pulls one
 * value from each Provider at call time and hands them, in that fixed order, to createRepository,
 * which calls the OrderViewModel constructor. create only wraps the providers.
 */
package app.order;

import app.referrer.DeepLinkParser;

import eu.syrelio.features.maps.order.OrderOptionsManager;
import eu.syrelio.features.maps.order.OrderMapViewModel;
import eu.syrelio.features.maps.order.RouteRepository;

import api.ApiService;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RepositoryFactory implements Factory<OrderViewModel> {
    private final Provider<String> orderIdProvider;
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<OrderMapViewModel> orderMapStateProvider;
    private final Provider<RouteRepository> routeProvider;
    private final Provider<OrderOptionsManager> optionsManagerProvider;
    private final Provider<DeepLinkParser> deepLinkParserProvider;

    /**
     * Only stores the providers; nothing is resolved until get() runs.
     */
    public RepositoryFactory(Provider<String> orderIdProvider, Provider<ApiService> apiServiceProvider, Provider<OrderMapViewModel> orderMapStateProvider, Provider<RouteRepository> routeProvider, Provider<OrderOptionsManager> optionsManagerProvider, Provider<DeepLinkParser> deepLinkParserProvider) {
        this.orderIdProvider = orderIdProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.orderMapStateProvider = orderMapStateProvider;
        this.routeProvider = routeProvider;
        this.optionsManagerProvider = optionsManagerProvider;
        this.deepLinkParserProvider = deepLinkParserProvider;
    }

    public static RepositoryFactory create(Provider<String> orderIdProvider, Provider<ApiService> apiServiceProvider, Provider<OrderMapViewModel> orderMapStateProvider, Provider<RouteRepository> routeProvider, Provider<OrderOptionsManager> optionsManagerProvider, Provider<DeepLinkParser> deepLinkParserProvider) {
        return new RepositoryFactory(orderIdProvider, apiServiceProvider, orderMapStateProvider, routeProvider, optionsManagerProvider, deepLinkParserProvider);
    }

    /**
     * Static entry point that lets callers with ready-made dependencies build the view model
     * without providers. The argument order must match the OrderViewModel constructor.
     */
    public static OrderViewModel createRepository(String orderId, ApiService apiService, OrderMapViewModel orderMapState, RouteRepository route, OrderOptionsManager optionsManager, DeepLinkParser deepLinkParser) {
        return new OrderViewModel(orderId, apiService, orderMapState, route, optionsManager, deepLinkParser);
    }

    @Override
    public OrderViewModel get() {
        // Each call asks every provider again, so whether instances are shared depends on how
        // those providers are scoped.
        return createRepository(orderIdProvider.get(), apiServiceProvider.get(),
                orderMapStateProvider.get(), routeProvider.get(), optionsManagerProvider.get(), deepLinkParserProvider.get());
    }
}
