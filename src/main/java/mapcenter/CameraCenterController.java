/*
 * Drives a map camera from whichever camera controller was last chosen for a target. centerOn
 * resolves a controller, gives it the target and publishes it; observeCenter switches to the
 * newest distinct controller, feeds it the map on every camera move and relays its statuses. While
 * a controller's stream is subscribed, requestCenter calls reach it through a subscription that is
 * disposed when the stream ends. When a controller's stream ends or fails, a final status is
 * emitted and an error raised, and retryWhen subscribes again once the controller reports the
 * camera enabled or a new center request arrives.
 */
package mapcenter;

import eu.syrelio.features.maps.camera.CameraHandlerResolver;
import eu.syrelio.features.maps.camera.CameraUpdate;
import eu.syrelio.features.maps.camera.MapCameraController;
import app.location.MapView;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import app.location3.DisplayInsets;
import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;

public final class CameraCenterController {

  private final CameraHandlerResolver targetHandlerMediator;

  /**
   * A publish relay keeps no history, so a request made while no controller stream is subscribed
   * is lost to TrackingUpdater, though it can still wake a pending retry.
   */
  private final Relay<CenterRequest> centerRequests;

  /**
   * A behavior relay replays the latest controller, so observeCenter picks up a controller set by
   * an earlier centerOn call.
   */
  private final BehaviorRelay<MapCameraController> handlers;

  public CameraCenterController(CameraHandlerResolver cameraTargetHandlerMediator) {
    this.targetHandlerMediator = cameraTargetHandlerMediator;
    this.centerRequests = PublishRelay.create();
    this.handlers = BehaviorRelay.create();
  }

  /**
   * Only a request with force set changes tracking, but any request restarts a terminated
   * controller stream.
   */
  public final void requestCenter(boolean force, boolean shouldRequestPermission) {
    CenterRequest request = new CenterRequest(force, shouldRequestPermission);
    this.centerRequests.accept(request);
  }

  public final void centerOn(CameraUpdate target) {
    MapCameraController handler = this.targetHandlerMediator.resolve(target);
    // The target is set before the controller is published, so the stream switchMap starts for it
    // already sees the target.
    handler.setTarget(target);
    // If the resolver hands back the same instance as before, distinctUntilChanged drops this
    // emission: the running stream is kept and only its target changes.
    this.handlers.accept(handler);
  }

  public final Observable<CameraStatus> observeCenter(MapView map) {
    // switchMap disposes the previous controller's stream, whose doFinally then drops that
    // controller's center-request subscription.
    Observable<CameraStatus> centerEvents = this.handlers.distinctUntilChanged().switchMap(handler -> observeHandler(map, handler));
    // The error notifications are not used; the returned source re-reads the latest controller and
    // emits whenever a restart should happen.
    return centerEvents.retryWhen(it -> {
      BehaviorRelay<MapCameraController> handlerRelay = this.handlers;
      HandlerEnabledMapper mapper = new HandlerEnabledMapper(this);
      return handlerRelay.switchMap(v -> mapper.invoke(v));
    });
  }

  private <T> Observable<T> applyHandler(Observable<T> observable, final MapCameraController handler) {
    // A one-slot array lets the subscribe and finally callbacks share one subscription; it starts
    // as already disposed, so running finally first has no effect.
    final Disposable[] reCenterDisposable = new Disposable[1];
    reCenterDisposable[0] = Disposables.disposed();

    observable = observable.doOnSubscribe(subscription -> startCenterTracking(handler, reCenterDisposable));
    observable = observable.doFinally(() -> stopCenterTracking(reCenterDisposable));
    return observable;
  }

  private Observable<CameraStatus> observeHandler(MapView map, MapCameraController handler) {
    Observable<MapView> maps = map.observeCameraMoves()
        .map(new MapSupplier(map)::invoke);
    Observable<CameraStatus> updates = this.applyHandler(handler.observeCameraUpdates(maps), handler);
    Observable<CameraStatus> completion = Observable.create(CameraCenterController::emitTermination);
    // Handler failures are turned into plain completion, so a stream that ends and one that fails
    // both finish through emitTermination.
    return updates.onErrorResumeNext(Observable.empty())
        .concatWith(completion);
  }

  private static void emitTermination(ObservableEmitter<CameraStatus> emitter) {
    emitter.onNext(new CameraStatus(true));
    // Fails right after the last event so that retryWhen decides when to subscribe again
    emitter.onError(new RuntimeException("Handler terminated"));
  }

  private void stopCenterTracking(Disposable[] reCenterDisposable) {
    // Locking on the controller keeps a start and a stop from interleaving when switchMap swaps
    // controllers.
    synchronized (this) {
      reCenterDisposable[0].dispose();
    }
  }

  private void startCenterTracking(MapCameraController handler, Disposable[] reCenterDisposable) {
    synchronized (this) {
      Observable<CenterRequest> centerRequests = this.centerRequests;

      TrackingUpdater observer = new TrackingUpdater(handler);
      // Only the controller currently subscribed receives center requests, through its own
      // TrackingUpdater.
      Disposable subscription = centerRequests.subscribe(observer::update);
      reCenterDisposable[0] = subscription;
    }
  }

  /**
   * Bit 0 of mask puts force back to true and bit 1 does the same for shouldRequestPermission;
   * with mask = 3 both arguments are ignored and true is passed.
   */
  public static void requestCenter$default(CameraCenterController cameraCenterController, boolean force, boolean shouldRequestPermission, int mask, Object marker) {
    if ((mask & 1) != 0) {
      force = true;
    }
    if ((mask & 2) != 0) {
      shouldRequestPermission = true;
    }
    cameraCenterController.requestCenter(force, shouldRequestPermission);
  }

  /**
   * Value type for one center request; equality and hashing use both flags.
   */
  static final class CenterRequest {

    private final boolean force;

    private final boolean shouldRequestPermission;

    public CenterRequest(boolean force, boolean shouldRequestPermission) {
      this.force = force;
      this.shouldRequestPermission = shouldRequestPermission;
    }

    public final boolean getForce() {
      return force;
    }

    public final boolean getShouldRequestPermission() {
      return shouldRequestPermission;
    }

    @Override
    public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }
      if (!(obj instanceof CenterRequest)) {
        return false;
      }

      CenterRequest castOther = (CenterRequest) obj;
      if (this.force != castOther.force) {
        return false;
      }
      return this.shouldRequestPermission == castOther.shouldRequestPermission;
    }

    @Override
    public int hashCode() {
      // Hash is force*31 plus permission, as 0 or 1: (true, false) gives 31, (true, true) 32,
      // (false, true) 1, (false, false) 0.
      int result = this.force ? 1 : 0;
      result = result * 31 + (this.shouldRequestPermission ? 1 : 0);
      return result;
    }

    @Override
    public String toString() {
      return "CenterRequest(force=" + this.force + ", shouldRequestPermission=" + this.shouldRequestPermission + ")";
    }
  }

  // Emits whenever the camera should be centered again: on each center request,
  // or right away when the handler asks for it
  private static final class HandlerEnabledMapper {

    final CameraCenterController owner;

    HandlerEnabledMapper(CameraCenterController owner) {
      this.owner = owner;
    }

    /**
     * The enabled check runs at subscription; false is filtered out, so the source then waits for
     * the next center request, each mapped to true.
     */
    public final ObservableSource<? extends Boolean> invoke(MapCameraController handler) {
      Observable<Boolean> updates = this.owner.centerRequests
          .map(AlwaysTrue.INSTANCE::invoke);
      Observable<Boolean> centers = Observable.fromCallable(handler::isCameraEnabled)
          .filter(Identity.INSTANCE::invoke);

      // startWith puts the enabled check ahead of any request, so an enabled camera restarts at
      // once.
      return updates.startWith(centers);
    }

    private static final class AlwaysTrue {

      public static final AlwaysTrue INSTANCE = new AlwaysTrue();

      AlwaysTrue() {
      }

      public final Boolean invoke(CenterRequest request) {
        return true;
      }

    }

    private static final class Identity {

      public static final Identity INSTANCE = new Identity();

      Identity() {
      }

      public final Boolean invoke(Boolean input) {
        return input;
      }
    }
  }

  /**
   * Maps each camera-move event to the map itself, discarding the insets value.
   */
  private static final class MapSupplier {

    final MapView map;

    MapSupplier(MapView map) {
      this.map = map;
    }

    public final MapView invoke(DisplayInsets displayInsets) {
      return this.map;
    }
  }

  private static final class TrackingUpdater {

    final MapCameraController handler;

    TrackingUpdater(MapCameraController handler) {
      this.handler = handler;
    }

    /**
     * Requests without force are ignored; a forced one sets tracking to its permission flag, so
     * requestCenter(true, false) turns tracking off.
     */
    public final void update(CenterRequest centerRequest) {
      if (!centerRequest.getForce()) {
        return;
      }
      this.handler.setTrackingEnabled(centerRequest.getShouldRequestPermission());
    }
  }
}
