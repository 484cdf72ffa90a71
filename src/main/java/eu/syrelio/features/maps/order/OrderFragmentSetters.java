/*
 * Static member-injection helpers, one per OrderFragment field, which is why those fields must be
 * visible to this class. The calls are independent and may run in any order, and each stores its
 * argument unchecked, nulls included.
 */
package eu.syrelio.features.maps.order;

import eu.syrelio.features.maps.MapFragmentStateTracker;
import eu.syrelio.features.maps.OrderCreator;

import javax.inject.Provider;

import mapcenter.UserLocationController;

import app.geocode.PositionGeocoder;

import map.routeoverlay.RouteOverlay;

import app.user.UserDataRepository;

/**
 * Assigns each dependency straight into a field of OrderFragment.
 */
public final class OrderFragmentSetters {
    /**
     * A UserLocationController is stored in the field named currentLocationProvider.
     */
    public static void setCurrentLocationProvider(OrderFragment orderFragment, UserLocationController userLocationController) {
        orderFragment.currentLocationProvider = userLocationController;
    }

    public static void setGeoCoder(OrderFragment orderFragment, PositionGeocoder positionGeocoder) {
        orderFragment.geoCoder = positionGeocoder;
    }

    /**
     * The RouteOverlay lands in orderMapAdapter.
     */
    public static void setOrderMapAdapter(OrderFragment orderFragment, RouteOverlay routeOverlay) {
        orderFragment.orderMapAdapter = routeOverlay;
    }

    /**
     * OrderCreator is stored as orderUseCase.
     */
    public static void setOrderUseCase(OrderFragment orderFragment, OrderCreator orderCreator) {
        orderFragment.orderUseCase = orderCreator;
    }

    /**
     * MapFragmentStateTracker is stored as overlayListener.
     */
    public static void setOverlayListener(OrderFragment orderFragment, MapFragmentStateTracker mapFragmentStateTracker) {
        orderFragment.overlayListener = mapFragmentStateTracker;
    }

    /**
     * DraftOrderHolder is stored as shareOrderHolder.
     */
    public static void setShareOrderHolder(OrderFragment orderFragment, DraftOrderHolder draftOrderHolder) {
        orderFragment.shareOrderHolder = draftOrderHolder;
    }

    /**
     * Storing the Provider rather than an instance lets the fragment obtain StartAddressResolver
     * values later, at the time of use.
     */
    public static void setStartLocationResolver(OrderFragment orderFragment, Provider<StartAddressResolver> provider) {
        orderFragment.startLocationResolver = provider;
    }

    public static void setUserId(OrderFragment orderFragment, String userId) {
        orderFragment.userId = userId;
    }

    public static void setUserRepository(OrderFragment orderFragment, UserDataRepository userDataRepository) {
        orderFragment.userRepository = userDataRepository;
    }
}
