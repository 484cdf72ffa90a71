/*
 * Contract shared by the camera controllers. Each controller must supply a CameraStatus stream for
 * a map observable, while enabling, tracking and targeting default to disabled or no-ops.
 * MapCameraDefaults offers the same defaults as static methods that take the controller
 * explicitly.
 */
package eu.syrelio.features.maps.camera;

import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;
import mapcenter.CameraStatus;
import app.location.MapView;

public interface MapCameraController {

  default boolean isCameraEnabled() {
    return false;
  }

  Observable<CameraStatus> observeCameraUpdates(Observable<MapView> mapObservable);

  default void setTrackingEnabled(boolean trackingEnabled) {
  }

  default void setTarget(CameraUpdate target) {
  }

  final class MapCameraDefaults {

    public static void setTrackingEnabled(MapCameraController controller, boolean trackingEnabled) {
    }

    public static boolean isCameraEnabled(MapCameraController controller) {
      return false;
    }

    /**
     * Only the null check runs; the target is otherwise ignored.
     */
    public static void setTarget(MapCameraController controller, CameraUpdate target) {
      Intrinsics.checkNotNullParameter(target, "target");
    }
  }
}
