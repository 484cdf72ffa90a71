/*
 * Chooses which camera controller handles a requested camera update. The constructor stores one
 * provider per controller kind. resolve maps the concrete subtype of the update to one of those
 * providers and asks it for an instance. Zoom updates go to the user-position controller. Bounds
 * and position updates go to one of the two static-target controllers, depending on their
 * permission-upgrade flag.
 */
package eu.syrelio.features.maps.camera;

import javax.inject.Provider;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class CameraHandlerResolver {

  private final Provider<UserPositionTargetHandler> userPositionHandlerProvider;
  private final Provider<StaticTargetCameraController> staticHandlerProvider;
  private final Provider<LocationPermissionCameraController> staticWithUpgradeHandlerProvider;

  public CameraHandlerResolver(
      Provider<UserPositionTargetHandler> userPositionTargetHandlerProvider,
      Provider<StaticTargetCameraController> staticTargetHandlerProvider,
      Provider<LocationPermissionCameraController> staticTargetWithUpgradeHandlerProvider) {
    Intrinsics.checkNotNullParameter(userPositionTargetHandlerProvider, "userPositionTargetHandlerProvider");
    Intrinsics.checkNotNullParameter(staticTargetHandlerProvider, "staticTargetHandlerProvider");
    Intrinsics.checkNotNullParameter(staticTargetWithUpgradeHandlerProvider, "staticTargetWithUpgradeHandlerProvider");
    this.userPositionHandlerProvider = userPositionTargetHandlerProvider;
    this.staticHandlerProvider = staticTargetHandlerProvider;
    this.staticWithUpgradeHandlerProvider = staticTargetWithUpgradeHandlerProvider;
  }

  /**
   * Dispatches on the update's subtype. Any subtype not listed here ends in
   * NoWhenBranchMatchedException, so a new CameraUpdate kind must be added here before resolve can
   * handle it.
   */
  private final Provider<? extends MapCameraController> selectProvider(CameraUpdate update) {
    Provider<? extends MapCameraController> provider;

    if (update instanceof CameraUpdate.ZoomUpdate) {
      provider = userPositionHandlerProvider;
    } else if (update instanceof CameraUpdate.BoundsUpdate) {
      provider = selectStaticProvider(((CameraUpdate.BoundsUpdate) update).isPermissionUpgradeEnabled());
    } else if (update instanceof CameraUpdate.PositionUpdate) {
      provider = selectStaticProvider(((CameraUpdate.PositionUpdate) update).isPermissionUpgradeEnabled());
    } else {
      throw new NoWhenBranchMatchedException();
    }

    return provider;
  }

  /**
   * false selects the plain static controller and true selects the one that also requests location
   * permission. For example, a BoundsUpdate with upgrade enabled resolves to
   * LocationPermissionCameraController.
   */
  private final Provider<? extends MapCameraController> selectStaticProvider(boolean enableUpgrade) {
    Provider<? extends MapCameraController> provider;
    if (!enableUpgrade) {
      provider = this.staticHandlerProvider;
    } else {
      provider = staticWithUpgradeHandlerProvider;
    }
    return provider;
  }

  public final MapCameraController resolve(CameraUpdate target) {
    Intrinsics.checkNotNullParameter(target, "target");
    // get() is called on every resolve. Whether callers share one controller therefore depends on
    // how each provider is bound, not on this class.
    MapCameraController controller = selectProvider(target).get();
    Intrinsics.checkNotNullExpressionValue(controller, "get(...)");
    return controller;
  }
}
