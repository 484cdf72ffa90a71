/*
 * Dagger factory for CameraHandlerResolver. Unlike the other factories in this package, it does
 * not resolve its providers: it passes the three Provider objects themselves to the resolver, for
 * the user-position handler, the static-target controller and the location permission controller.
 * Nothing in this class calls get on those providers, so when the handlers are created is left to
 * CameraHandlerResolver.
 */
package mapcenter;

import dagger.internal.Factory;

import eu.syrelio.features.maps.camera.CameraHandlerResolver;
import eu.syrelio.features.maps.camera.LocationPermissionCameraController;
import eu.syrelio.features.maps.camera.StaticTargetCameraController;
import eu.syrelio.features.maps.camera.UserPositionTargetHandler;

import javax.inject.Provider;

public final class MapCameraTargetHandlerFactory implements Factory<CameraHandlerResolver> {
    private final Provider<UserPositionTargetHandler> userPositionTargetHandlerProvider;
    private final Provider<StaticTargetCameraController> staticTargetCameraControllerProvider;
    private final Provider<LocationPermissionCameraController> locationPermissionCameraControllerProvider;

    public MapCameraTargetHandlerFactory(final Provider<UserPositionTargetHandler> userPositionTargetHandlerProvider, final Provider<StaticTargetCameraController> staticTargetCameraControllerProvider, final Provider<LocationPermissionCameraController> locationPermissionCameraControllerProvider) {
        this.userPositionTargetHandlerProvider = userPositionTargetHandlerProvider;
        this.staticTargetCameraControllerProvider = staticTargetCameraControllerProvider;
        this.locationPermissionCameraControllerProvider = locationPermissionCameraControllerProvider;
    }

    public static MapCameraTargetHandlerFactory create(
            final Provider<UserPositionTargetHandler> userPositionTargetHandlerProvider,
            final Provider<StaticTargetCameraController> staticTargetCameraControllerProvider,
            final Provider<LocationPermissionCameraController> locationPermissionCameraControllerProvider) {
        return new MapCameraTargetHandlerFactory(userPositionTargetHandlerProvider,
                staticTargetCameraControllerProvider, locationPermissionCameraControllerProvider);
    }

    /**
     * Takes providers rather than values, so building a resolver here does not create any of the
     * three camera handlers.
     */
    public static CameraHandlerResolver newInstance(
            final Provider<UserPositionTargetHandler> userPositionTargetHandlerProvider,
            final Provider<StaticTargetCameraController> staticTargetCameraControllerProvider,
            final Provider<LocationPermissionCameraController> locationPermissionCameraControllerProvider) {
        return new CameraHandlerResolver(userPositionTargetHandlerProvider, staticTargetCameraControllerProvider,
                locationPermissionCameraControllerProvider);
    }

    @Override
    public CameraHandlerResolver get() {
        // Passes the stored providers through unchanged, yet each call still builds a new resolver
        // around them.
        return newInstance(this.userPositionTargetHandlerProvider, this.staticTargetCameraControllerProvider,
                this.locationPermissionCameraControllerProvider);
    }
}
