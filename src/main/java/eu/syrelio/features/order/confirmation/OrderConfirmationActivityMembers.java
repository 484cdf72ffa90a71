package eu.syrelio.features.order.confirmation;

import api.ApiService;
import app.order.RepositoryRegistry;
import app.user.UserDataRepository;

import eu.syrelio.features.maps.OrderCreator;

import maps.route.RoutePresenter;

/**
 * Field injection helpers that assign the dependencies straight onto the activity.
 */
public final class OrderConfirmationActivityMembers {
    public static void injectApiService(OrderConfirmationActivity target, ApiService apiService) {
        target.apiService = apiService;
    }

    public static void injectOrderDraftManager(OrderConfirmationActivity target, RepositoryRegistry repositoryRegistry) {
        target.orderDraftManager = repositoryRegistry;
    }

    public static void injectMapManager(OrderConfirmationActivity target, OrderCreator orderCreator) {
        target.mapManager = orderCreator;
    }

    public static void injectLocationTracker(OrderConfirmationActivity target, RoutePresenter routePresenter) {
        target.locationTracker = routePresenter;
    }

    public static void injectPaymentHandler(OrderConfirmationActivity target, UserDataRepository userDataRepository) {
        target.paymentHandler = userDataRepository;
    }
}
