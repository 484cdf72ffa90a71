/*
 * Dagger factory for UserLocationController that holds providers for the activity, the location
 * provider and the user location source. get resolves each provider once per call and hands the
 * three values to newInstance, which calls the constructor; that constructor rejects null
 * arguments.
 */
package mapcenter;

import app.ui.BaseActivity;

import dagger.internal.Factory;

import eu.syrelio.features.maps.UserLocationProvider;

import javax.inject.Provider;

import location.LocationProvider;

public final class LocationControllerFactory implements Factory<UserLocationController> {
    private final Provider<BaseActivity> baseActivityProvider;
    /**
     * Typed as the plain LocationProvider; its value becomes the controller's rxLocation field.
     */
    private final Provider<LocationProvider> rxLocationProvider;
    private final Provider<UserLocationProvider> userLocationRepositoryProvider;

    public LocationControllerFactory(Provider<BaseActivity> baseActivityProvider, Provider<LocationProvider> rxLocationProvider,
                                     Provider<UserLocationProvider> userLocationRepositoryProvider) {
        this.baseActivityProvider = baseActivityProvider;
        this.rxLocationProvider = rxLocationProvider;
        this.userLocationRepositoryProvider = userLocationRepositoryProvider;
    }

    public static LocationControllerFactory create(Provider<BaseActivity> baseActivityProvider, Provider<LocationProvider> rxLocationProvider, Provider<UserLocationProvider> userLocationRepositoryProvider) {
        return new LocationControllerFactory(baseActivityProvider, rxLocationProvider, userLocationRepositoryProvider);
    }

    public static UserLocationController newInstance(BaseActivity baseActivity, LocationProvider locationProvider, UserLocationProvider userLocationProvider) {
        return new UserLocationController(baseActivity, locationProvider, userLocationProvider);
    }

    @Override
    public UserLocationController get() {
        // Providers are resolved in constructor order, activity first, and a fresh controller is
        // returned on every call.
        return newInstance(this.baseActivityProvider.get(), this.rxLocationProvider.get(), this.userLocationRepositoryProvider.get());
    }
}
