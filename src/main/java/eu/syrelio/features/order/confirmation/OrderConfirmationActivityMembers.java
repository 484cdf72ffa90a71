/*
 * Static setters used for member injection into OrderConfirmationActivity. Each setter writes one
 * dependency straight into the activity's field and does no null check.
 */
package eu.syrelio.features.order.confirmation;

import api.ApiService;
import app.order.RepositoryRegistry;
import app.user.UserDataRepository;

import eu.syrelio.features.maps.OrderCreator;

import maps.route.RoutePresenter;

public final class OrderConfirmationActivityMembers {
    public static void injectApiService(OrderConfirmationActivity target, ApiService apiService) {
        target.apiService = apiService;
    }

    /**
     * The RepositoryRegistry is stored in the field named orderDraftManager.
     * OrderConfirmationModule queries this same type by draft id.
     */
    public static void injectOrderDraftManager(OrderConfirmationActivity target, RepositoryRegistry repositoryRegistry) {
        target.orderDraftManager = repositoryRegistry;
    }

    public static void injectOrderCreator(OrderConfirmationActivity target, OrderCreator orderCreator) {
        target.orderCreator = orderCreator;
    }

    public static void injectRoutePresenter(OrderConfirmationActivity target, RoutePresenter routePresenter) {
        target.routePresenter = routePresenter;
    }

    public static void injectUserDataRepository(OrderConfirmationActivity target, UserDataRepository userDataRepository) {
        target.userDataRepository = userDataRepository;
    }
}
