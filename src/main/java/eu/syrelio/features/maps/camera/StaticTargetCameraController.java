/*
 * Moves the map camera to a fixed position or bounds given through setTarget and reports the
 * outcome as CameraStatus values. Targets go into a replaying relay, which observeCameraUpdates
 * hands to switchMapUpdates together with the map observable. The force-center flag of the latest
 * target is kept separately and read by isCameraEnabled under the same lock.
 */
package eu.syrelio.features.maps.camera;

import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;
import app.location3.CameraUpdates;
import app.location3.Zoom;
import mapcenter.CameraStatus;
import mapcenter.MapUpdatesKt;
import app.location.MapView;
import com.jakewharton.rxrelay2.Relay;
import com.jakewharton.rxrelay2.BehaviorRelay;

public final class StaticTargetCameraController implements MapCameraController {

  private boolean isStaticTarget;
  /**
   * BehaviorRelay replays the newest target, so subscribing after setTarget still moves the
   * camera.
   */
  private final Relay<CameraUpdates> targetRelay;

  public StaticTargetCameraController() {
    BehaviorRelay<CameraUpdates> relay = BehaviorRelay.create();
    Intrinsics.checkNotNullExpressionValue(relay, "create(...)");
    this.targetRelay = relay;
  }

  private final void emit(CameraUpdates update) {
    this.targetRelay.accept(update);
  }

  public synchronized boolean isCameraEnabled() {
    return this.isStaticTarget;
  }

  public Observable<CameraStatus> observeCameraUpdates(Observable<MapView> mapObservable) {
    Intrinsics.checkNotNullParameter(mapObservable, "mapObservable");
    Observable s1 = MapUpdatesKt.switchMapUpdates(this.targetRelay, mapObservable).toObservable()
        .startWith(new CameraStatus(false));
    Intrinsics.checkNotNullExpressionValue(s1, "startWith(...)");
    return s1;
  }

  public void setTrackingEnabled(boolean trackingEnabled) {
    MapCameraDefaults.setTrackingEnabled(this, trackingEnabled);
  }

  public void setTarget(CameraUpdate target) {
    Intrinsics.checkNotNullParameter(target, "target");
    synchronized (this) {
      // The cast requires every target to implement ForceCenterUpdate as well. The flag is written
      // before the subtype check below.
      this.isStaticTarget = ((CameraUpdate.ForceCenterUpdate) target).isForceCenter();
    }

    CameraUpdates update;
    if (target instanceof CameraUpdate.PositionUpdate) {
      update = new CameraUpdates.MoveTo(((CameraUpdate.PositionUpdate) target).getPosition(), Zoom.Unbounded.INSTANCE, false);
    } else {
      if (!(target instanceof CameraUpdate.BoundsUpdate)) {
        throw new IllegalArgumentException("Unsupported type " + target.getClass());
      }

      CameraUpdate.BoundsUpdate boundsUpdate;
      update = new CameraUpdates.Bounds((boundsUpdate = (CameraUpdate.BoundsUpdate) target).getBounds(), boundsUpdate.getPadding(), false, boundsUpdate.getZoom());
    }

    emit(update);
  }
}
