/*
 * Dagger factory that holds four providers and combines one instance from each into a
 * StartAddressResolver. The constructor and create only store the providers, so nothing is
 * resolved until get() runs. newInstance takes ready instances, letting callers that already hold
 * the four dependencies build a resolver without providers.
 */
package eu.syrelio.features.maps.order;

import app.geocode.PositionGeocoder;

import app.ui.BaseActivity;

import dagger.internal.Factory;

import eu.syrelio.features.maps.LocationPermissionChecker;

import javax.inject.Provider;

import location.LocationProvider;

/**
 * Builds a new StartAddressResolver on every get(). The arguments go in this order: permission
 * checker, location provider, geocoder, activity.
 */
public final class OrderViewModelFactory implements Factory<StartAddressResolver> {
    private final Provider<LocationPermissionChecker> permissionManagerProvider;
    private final Provider<LocationProvider> rxLocationProvider;
    private final Provider<PositionGeocoder> geoCoderProvider;
    private final Provider<BaseActivity> baseActivityProvider;

    public OrderViewModelFactory(Provider<LocationPermissionChecker> permissionManagerProvider,
            Provider<LocationProvider> rxLocationProvider,
            Provider<PositionGeocoder> geoCoderProvider,
            Provider<BaseActivity> baseActivityProvider) {
        this.permissionManagerProvider = permissionManagerProvider;
        this.rxLocationProvider = rxLocationProvider;
        this.geoCoderProvider = geoCoderProvider;
        this.baseActivityProvider = baseActivityProvider;
    }

    public static OrderViewModelFactory create(Provider<LocationPermissionChecker> permissionManagerProvider,
            Provider<LocationProvider> rxLocationProvider,
            Provider<PositionGeocoder> geoCoderProvider,
            Provider<BaseActivity> baseActivityProvider) {
        return new OrderViewModelFactory(permissionManagerProvider, rxLocationProvider, geoCoderProvider, baseActivityProvider);
    }

    public static StartAddressResolver newInstance(LocationPermissionChecker permissionManager,
            LocationProvider rxLocation,
            PositionGeocoder geoCoder,
            BaseActivity baseActivity) {
        return new StartAddressResolver(permissionManager, rxLocation, geoCoder, baseActivity);
    }

    @Override
    public StartAddressResolver get() {
        // Every provider's get() runs on each call. Whether resolvers share a geocoder, location
        // provider or activity therefore depends on how those providers are scoped.
        return newInstance(permissionManagerProvider.get(), rxLocationProvider.get(), geoCoderProvider.get(), baseActivityProvider.get());
    }
}
