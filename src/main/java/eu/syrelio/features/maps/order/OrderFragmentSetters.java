package eu.syrelio.features.maps.order;

import eu.syrelio.features.maps.MapFragmentStateTracker;
import eu.syrelio.features.maps.OrderCreator;

import javax.inject.Provider;

import mapcenter.UserLocationController;

import app.geocode.PositionGeocoder;

import map.routeoverlay.RouteOverlay;

import app.user.UserDataRepository;

/**
 * Assigns each dependency straight into a field of OrderFragment. Some method names differ from
 * the field they set, so go by the assignment.
 */
public final class OrderFragmentSetters {
    public static void setLocationSource(OrderFragment orderFragment, UserLocationController userLocationController) {
        orderFragment.currentLocationProvider = userLocationController;
    }

    public static void setRouteSource(OrderFragment orderFragment, PositionGeocoder positionGeocoder) {
        orderFragment.geoCoder = positionGeocoder;
    }

    public static void setOrderViewModel(OrderFragment orderFragment, RouteOverlay routeOverlay) {
        orderFragment.orderMapAdapter = routeOverlay;
    }

    public static void setMapsState(OrderFragment orderFragment, OrderCreator orderCreator) {
        orderFragment.orderUseCase = orderCreator;
    }

    public static void setOrderState(OrderFragment orderFragment, MapFragmentStateTracker mapFragmentStateTracker) {
        orderFragment.overlayListener = mapFragmentStateTracker;
    }

    public static void setProductOptions(OrderFragment orderFragment, DraftOrderHolder draftOrderHolder) {
        orderFragment.shareOrderHolder = draftOrderHolder;
    }

    /**
     * Stores a provider rather than a resolver, so OrderFragment can obtain the resolver when it
     * needs it.
     */
    public static void setVehicleStream(OrderFragment orderFragment, Provider<StartAddressResolver> provider) {
        orderFragment.startLocationResolver = provider;
    }

    /**
     * Despite the method name, the value is stored as the fragment's userId.
     */
    public static void setOrderId(OrderFragment orderFragment, String str) {
        orderFragment.userId = str;
    }

    public static void setPaymentSettings(OrderFragment orderFragment, UserDataRepository userDataRepository) {
        orderFragment.userRepository = userDataRepository;
    }
}
