/*
 * Moves the map camera to a requested position or bounds, then reports the location-permission
 * state until the user moves the map. setTarget converts a CameraUpdate into a map camera command
 * and pushes it into a replaying relay. observeCameraUpdates combines that relay with the map,
 * moves the camera on each new pair, then streams CameraStatus values derived from permissions.
 * setTrackingEnabled triggers a fine-location permission request, after which the permission state
 * is read and emitted again. Nothing is emitted until a target has been set and the map observable
 * has produced a view.
 */
package eu.syrelio.features.maps.camera;

import eu.syrelio.features.maps.LocationPermissionChecker;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.SingleSource;
import io.reactivex.rxkotlin.Observables;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;
import kotlin.Unit;
import app.location3.CameraUpdates;
import app.location3.Zoom;
import mapcenter.LocationCameraState;
import mapcenter.CameraStatus;
import app.location.MapView;
import location.permission.LocationPermissionHelper;
import location.permission.LocationPermissionMode;
import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.PublishRelay;
import app.ui.BaseActivity;

public final class LocationPermissionCameraController implements MapCameraController {

  private final BaseActivity baseActivity;
  private final Observable<CameraStatus> cameraEvents;
  private final LocationPermissionChecker permissionHelper;
  /**
   * Holds the latest target. As a BehaviorRelay it replays that target to each new subscriber, so
   * a target set before observeCameraUpdates is still applied.
   */
  private final BehaviorRelay<CameraUpdates> stateRelay;
  /**
   * Each Unit pushed here starts one permission request. Nothing is replayed, so pushes made while
   * no one is subscribed to cameraEvents start no request.
   */
  private final PublishRelay<Unit> permissionRelay;

  public LocationPermissionCameraController(LocationPermissionChecker rxPermission, BaseActivity baseActivity) {
    Intrinsics.checkNotNullParameter(rxPermission, "rxPermission");
    Intrinsics.checkNotNullParameter(baseActivity, "baseActivity");
    this.permissionHelper = rxPermission;
    this.baseActivity = baseActivity;
    BehaviorRelay<CameraUpdates> stateRelay = BehaviorRelay.create();
    Intrinsics.checkNotNullExpressionValue(stateRelay, "create(...)");
    this.stateRelay = stateRelay;
    PublishRelay<Unit> permissionRelay = PublishRelay.create();
    Intrinsics.checkNotNullExpressionValue(permissionRelay, "create(...)");
    this.permissionRelay = permissionRelay;
    // Asks for fine location permission through the activity and turns the outcome into a single
    // Unit. Only completion matters, because the state is read afterwards from the checker.
    final class PermissionRequest extends Lambda<SingleSource<? extends Unit>> implements Function1<Unit, SingleSource<? extends Unit>> {
      @Override
      public final SingleSource<? extends Unit> invoke(Unit it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return LocationPermissionHelper.checkLocationPermission(access$getBaseActivity$p(LocationPermissionCameraController.this), LocationPermissionMode.REQUEST_FINE).ignoreElement().toSingleDefault(Unit.INSTANCE);
      }

      PermissionRequest() {
        super(1);
      }
    }
    Function1 permissionRequest = new PermissionRequest();
    // startWith gives each subscriber the current permission state at once, before any request has
    // been made.
    Observable permissionChecks = this.permissionRelay.flatMapSingle(o -> flatMapSingle(permissionRequest, o)).startWith(Unit.INSTANCE);
    final class PermissionStateMapper extends Lambda<CameraStatus> implements Function1<Unit, CameraStatus> {
      @Override
      public final CameraStatus invoke(Unit it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Fine permission wins over coarse. For example, coarse alone yields COARSE_CENTERED, and
        // neither yields PERMISSION_NEEDED.
        LocationCameraState state = access$getPermissionHelper$p(LocationPermissionCameraController.this).hasFineLocationPermission() ? LocationCameraState.FINE_CENTERED
            : access$getPermissionHelper$p(LocationPermissionCameraController.this).hasCoarseLocationPermission() ? LocationCameraState.COARSE_CENTERED : LocationCameraState.PERMISSION_NEEDED;
        return new CameraStatus(state);
      }

      PermissionStateMapper() {
        super(1);
      }
    }
    Function1 stateMapper = new PermissionStateMapper();
    Observable map = permissionChecks.map(o -> mapToState(stateMapper, o));
    Intrinsics.checkNotNullExpressionValue(map, "map(...)");
    this.cameraEvents = map;
  }

  /**
   * Static bridges that let the Rx operator lambdas call the stored Kotlin function objects and
   * cast their results.
   */
  private static final SingleSource flatMapSingle(Function1 function1, Object obj) {
    Intrinsics.checkNotNullParameter(function1, "$tmp0");
    return (SingleSource) function1.invoke(obj);
  }

  private static final CameraStatus mapToState(Function1 function1, Object obj) {
    Intrinsics.checkNotNullParameter(function1, "$tmp0");
    return (CameraStatus) function1.invoke(obj);
  }

  private static final ObservableSource switchMapObservable(Function1 function1, Object obj) {
    Intrinsics.checkNotNullParameter(function1, "$tmp0");
    return (ObservableSource) function1.invoke(obj);
  }

  public boolean isCameraEnabled() {
    return true;
  }

  public Observable<CameraStatus> observeCameraUpdates(Observable<MapView> mapObservable) {
    Intrinsics.checkNotNullParameter(mapObservable, "mapObservable");
    // combineLatest waits for both a target and a map view, then fires again whenever either
    // changes.
    Observable combineLatest = Observables.INSTANCE.combineLatest(this.stateRelay, mapObservable);
    final class CameraUpdateSwitcher extends Lambda<ObservableSource<? extends CameraStatus>>
        implements Function1<Pair<? extends CameraUpdates, ? extends MapView>, ObservableSource<? extends CameraStatus>> {
      private static final boolean filterEvent(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        return (Boolean) function1.invoke(obj);
      }

      @Override
      public final ObservableSource<? extends CameraStatus> invoke(Pair<? extends CameraUpdates, ? extends MapView> pair) {
        Intrinsics.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
        CameraUpdates cameraUpdates = pair.component1();
        MapView mapView = pair.component2();
        Intrinsics.checkNotNull(cameraUpdates);
        Completable cameraUpdate = mapView.moveCamera(cameraUpdates);
        Observable<CameraStatus> baseFlow = access$getCameraEvents$p(LocationPermissionCameraController.this);
        Observable mapEvents = mapView.observeClicks();
        Function1 movedFilter = ArrivalEventFilter.instance;
        // The first map-moved event after subscribing is skipped, so only a second one ends the
        // permission flow.
        Observable onMapMoved = mapEvents.filter(o -> filterEvent(movedFilter, o)).skip(1L);
        // When the map has been moved, the permission flow stops and one final CameraStatus(true)
        // is emitted.
        Observable onMapMovedFlow = baseFlow.takeUntil(onMapMoved).concatWith(Observable.just(new CameraStatus(true)));
        // The "Map Moved" error then reaches subscribers through switchMap and terminates the
        // whole returned observable.
        Observable flowThenError = onMapMovedFlow.concatWith(Completable.error(new RuntimeException("Map Moved")));
        // The permission flow starts only after moveCamera completes. If moveCamera fails, its
        // error is propagated instead.
        return cameraUpdate.andThen(flowThenError);
      }

      CameraUpdateSwitcher() {
        super(1);
      }
    }
    Function1 switcher = new CameraUpdateSwitcher();
    // switchMap disposes the previous inner flow whenever a new target or map view arrives, so
    // only the latest pair drives the emitted statuses.
    Observable cameraStatuses = combineLatest.switchMap(o -> switchMapObservable(switcher, o));
    Intrinsics.checkNotNullExpressionValue(cameraStatuses, "switchMap(...)");
    return cameraStatuses;
  }

  public void setTrackingEnabled(boolean trackingEnabled) {
    // The flag is ignored: any call, true or false, triggers a new permission request.
    this.permissionRelay.accept(Unit.INSTANCE);
  }

  /**
   * A PositionUpdate becomes a MoveTo with unbounded zoom, and a BoundsUpdate keeps its bounds,
   * padding and zoom. Any other subtype, such as a ZoomUpdate, throws IllegalArgumentException and
   * leaves the current target unchanged.
   */
  public void setTarget(CameraUpdate target) {
    Intrinsics.checkNotNullParameter(target, "target");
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

    this.stateRelay.accept(update);
  }

  /**
   * Static accessors through which the local classes read this instance's private fields.
   */
  public static final /* synthetic */ BaseActivity access$getBaseActivity$p(LocationPermissionCameraController locationPermissionCameraController) {
    return locationPermissionCameraController.baseActivity;
  }

  public static final /* synthetic */ Observable access$getCameraEvents$p(LocationPermissionCameraController locationPermissionCameraController) {
    return locationPermissionCameraController.cameraEvents;
  }

  public static final /* synthetic */ LocationPermissionChecker access$getPermissionHelper$p(LocationPermissionCameraController locationPermissionCameraController) {
    return locationPermissionCameraController.permissionHelper;
  }
}
