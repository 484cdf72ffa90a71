/*
 * Dagger factory that builds a LocationPermissionCameraController from a location permission
 * checker and a BaseActivity. create wraps the two providers, and get takes one value from each
 * provider and passes both to newInstance, which calls the controller constructor directly.
 */
package mapcenter;

import app.ui.BaseActivity;

import dagger.internal.Factory;

import eu.syrelio.features.maps.LocationPermissionChecker;
import eu.syrelio.features.maps.camera.LocationPermissionCameraController;

import javax.inject.Provider;

public final class CameraControllerFactory implements Factory<LocationPermissionCameraController> {
    private final Provider<LocationPermissionChecker> locationPermissionCheckerProvider;
    private final Provider<BaseActivity> baseActivityProvider;

    public CameraControllerFactory(Provider<LocationPermissionChecker> locationPermissionCheckerProvider,
                                   Provider<BaseActivity> baseActivityProvider) {
        this.locationPermissionCheckerProvider = locationPermissionCheckerProvider;
        this.baseActivityProvider = baseActivityProvider;
    }

    public static CameraControllerFactory create(Provider<LocationPermissionChecker> locationPermissionCheckerProvider,
                                                 Provider<BaseActivity> baseActivityProvider) {
        return new CameraControllerFactory(locationPermissionCheckerProvider, baseActivityProvider);
    }

    /**
     * Constructs the controller straight from values that are already resolved; get delegates here
     * after resolving its providers.
     */
    public static LocationPermissionCameraController newInstance(LocationPermissionChecker locationPermissionChecker, BaseActivity baseActivity) {
        return new LocationPermissionCameraController(locationPermissionChecker, baseActivity);
    }

    @Override
    public LocationPermissionCameraController get() {
        // Both providers are asked again on every call and a new controller is returned, so
        // nothing is cached in this factory.
        return newInstance(locationPermissionCheckerProvider.get(), baseActivityProvider.get());
    }
}
