package mapcenter;

import dagger.internal.Factory;

import eu.syrelio.features.maps.camera.CameraHandlerResolver;
import eu.syrelio.features.maps.camera.LocationPermissionCameraController;
import eu.syrelio.features.maps.camera.StaticTargetCameraController;
import eu.syrelio.features.maps.camera.UserPositionTargetHandler;

import javax.inject.Provider;

/**
 * Dagger factory. It passes the providers themselves, not their values, so CameraHandlerResolver
 * resolves each handler lazily.
 */
public final class MapCameraTargetHandlerFactory implements Factory<CameraHandlerResolver> {
    private final Provider<UserPositionTargetHandler> userPositionTargetHandlerProvider;
    private final Provider<StaticTargetCameraController> cameraPositionProvider;
    private final Provider<LocationPermissionCameraController> cameraControllerProvider;

    public MapCameraTargetHandlerFactory(final Provider<UserPositionTargetHandler> userPositionTargetHandlerProvider, final Provider<StaticTargetCameraController> cameraPositionProvider, final Provider<LocationPermissionCameraController> cameraControllerProvider) {
        this.userPositionTargetHandlerProvider = userPositionTargetHandlerProvider;
        this.cameraPositionProvider = cameraPositionProvider;
        this.cameraControllerProvider = cameraControllerProvider;
    }

    public static MapCameraTargetHandlerFactory create(
            final Provider<UserPositionTargetHandler> userPositionTargetHandlerProvider,
            final Provider<StaticTargetCameraController> cameraPositionProvider,
            final Provider<LocationPermissionCameraController> cameraControllerProvider) {
        return new MapCameraTargetHandlerFactory(userPositionTargetHandlerProvider,
                cameraPositionProvider, cameraControllerProvider);
    }

    /**
     * The parameter names here differ from the fields. The second argument is the
     * StaticTargetCameraController provider and the third is the
     * LocationPermissionCameraController provider.
     */
    public static CameraHandlerResolver newInstance(
            final Provider<UserPositionTargetHandler> userPositionTargetHandlerProvider,
            final Provider<StaticTargetCameraController> cameraControllerProvider,
            final Provider<LocationPermissionCameraController> locationPermissionCameraControllerProvider) {
        return new CameraHandlerResolver(userPositionTargetHandlerProvider, cameraControllerProvider,
                locationPermissionCameraControllerProvider);
    }

    @Override
    public CameraHandlerResolver get() {
        // The argument order must match the CameraHandlerResolver constructor. The providers for
        // two controller types are easy to swap by mistake.
        return newInstance(this.userPositionTargetHandlerProvider, this.cameraPositionProvider,
                this.cameraControllerProvider);
    }
}
