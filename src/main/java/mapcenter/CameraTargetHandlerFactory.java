/*
 * Dagger factory for StaticTargetCameraController: one shared factory instance, and each get
 * builds a new controller with no dependencies.
 */
package mapcenter;

import eu.syrelio.features.maps.camera.StaticTargetCameraController;
import dagger.internal.Factory;

public final class CameraTargetHandlerFactory implements Factory<StaticTargetCameraController> {

  public static CameraTargetHandlerFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public StaticTargetCameraController get() {
    return createHandler();
  }

  public static StaticTargetCameraController createHandler() {
    return new StaticTargetCameraController();
  }

  /**
   * Class initialization runs once, on the first getInstance call, so every caller shares this one
   * instance.
   */
  private static final class InstanceHolder {
    private static final CameraTargetHandlerFactory INSTANCE = new CameraTargetHandlerFactory();
  }
}
