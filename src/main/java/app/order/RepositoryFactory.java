package app.order;

import app.referrer.DeepLinkParser;

import eu.syrelio.features.maps.order.OrderOptionsManager;
import eu.syrelio.features.maps.order.OrderMapViewModel;
import eu.syrelio.features.maps.order.RouteRepository;

import api.ApiService;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Each get() builds a new OrderViewModel from the current provider values.
 */
public final class RepositoryFactory implements Factory<OrderViewModel> {
    private final Provider<String> userIdProvider;
    private final Provider<ApiService> settingsProvider;
    private final Provider<OrderMapViewModel> orderMapStateProvider;
    private final Provider<RouteRepository> routeProvider;
    private final Provider<OrderOptionsManager> markerProvider;
    /**
     * The field names do not match their types; the order of constructor arguments follows the
     * types, not the names.
     */
    private final Provider<DeepLinkParser> clockProvider;

    public RepositoryFactory(Provider<String> userIdProvider, Provider<ApiService> settingsProvider, Provider<OrderMapViewModel> orderMapStateProvider, Provider<RouteRepository> routeProvider, Provider<OrderOptionsManager> markerProvider, Provider<DeepLinkParser> clockProvider) {
        this.userIdProvider = userIdProvider;
        this.settingsProvider = settingsProvider;
        this.orderMapStateProvider = orderMapStateProvider;
        this.routeProvider = routeProvider;
        this.markerProvider = markerProvider;
        this.clockProvider = clockProvider;
    }

    public static RepositoryFactory create(Provider<String> userIdProvider, Provider<ApiService> settingsProvider, Provider<OrderMapViewModel> orderMapStateProvider, Provider<RouteRepository> routeProvider, Provider<OrderOptionsManager> markerProvider, Provider<DeepLinkParser> clockProvider) {
        return new RepositoryFactory(userIdProvider, settingsProvider, orderMapStateProvider, routeProvider, markerProvider, clockProvider);
    }

    /**
     * Arguments are passed to OrderViewModel in the same order they are received.
     */
    public static OrderViewModel createRepository(String userId, ApiService settings, OrderMapViewModel orderMapState, RouteRepository route, OrderOptionsManager marker, DeepLinkParser clock) {
        return new OrderViewModel(userId, settings, orderMapState, route, marker, clock);
    }

    @Override
    public OrderViewModel get() {
        return createRepository(userIdProvider.get(), settingsProvider.get(),
                orderMapStateProvider.get(), routeProvider.get(), markerProvider.get(), clockProvider.get());
    }
}
