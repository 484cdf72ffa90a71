package eu.syrelio.features.maps.order;

import app.geocode.PositionGeocoder;

import app.ui.BaseActivity;

import dagger.internal.Factory;

import eu.syrelio.features.maps.LocationPermissionChecker;

import javax.inject.Provider;

import location.LocationProvider;

/**
 * Builds a new StartAddressResolver on every get(). The arguments go in this order: permission
 * checker, location provider, geocoder, activity. The field names do not match their types, so
 * follow the generic types when rewiring.
 */
public final class OrderViewModelFactory implements Factory<StartAddressResolver> {
    private final Provider<LocationPermissionChecker> stateProvider;
    private final Provider<LocationProvider> clientProvider;
    private final Provider<PositionGeocoder> settingsProvider;
    private final Provider<BaseActivity> trackerProvider;

    public OrderViewModelFactory(Provider<LocationPermissionChecker> stateProvider,
            Provider<LocationProvider> clientProvider,
            Provider<PositionGeocoder> settingsProvider,
            Provider<BaseActivity> trackerProvider) {
        this.stateProvider = stateProvider;
        this.clientProvider = clientProvider;
        this.settingsProvider = settingsProvider;
        this.trackerProvider = trackerProvider;
    }

    public static OrderViewModelFactory create(Provider<LocationPermissionChecker> stateProvider,
            Provider<LocationProvider> clientProvider,
            Provider<PositionGeocoder> settingsProvider,
            Provider<BaseActivity> trackerProvider) {
        return new OrderViewModelFactory(stateProvider, clientProvider, settingsProvider, trackerProvider);
    }

    public static StartAddressResolver newInstance(LocationPermissionChecker state,
            LocationProvider client,
            PositionGeocoder settings,
            BaseActivity tracker) {
        return new StartAddressResolver(state, client, settings, tracker);
    }

    @Override
    public StartAddressResolver get() {
        // All four providers are queried on every call, in argument order.
        return newInstance(stateProvider.get(), clientProvider.get(), settingsProvider.get(), trackerProvider.get());
    }
}
