/*
 * Keeps the user's latest location as a LocationState in a BehaviorRelay that starts at
 * NoLocation. The constructor starts one long-lived subscription: after the fine/coarse permission
 * request emits, accurate fixes are mapped through mapToUserLocation, retried after errors by
 * RetryDelay, and pushed into the relay by LocationStateConsumer. Readers can take the current
 * value, observe the stream, or ask getFreshLocation for a fix no older than a given age.
 */
package eu.syrelio.features.maps;

import android.Manifest;
import android.location.Location;

import time.Timestamp;

import com.jakewharton.rxrelay2.BehaviorRelay;

import eu.syrelio.common.extensions.LocationExtensionsKt;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.time.Duration;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import location.LocationProvider;

import app.stationselect.PermissionManager;

import tracing.Instrumentation;

public final class UserLocationProvider {

  private final LocationProvider location;
  private final PermissionManager permissionRepository;

  private final BehaviorRelay<LocationState> userLocationSubject;

  public UserLocationProvider(LocationProvider location, PermissionManager permissionRepository) {
    this.location = location;
    this.permissionRepository = permissionRepository;

    // The permission result is used below only as a start signal.
    Observable<Boolean> granted = permissionRepository.requestAll(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).toObservable();

    // delaySubscription holds off subscribing to accurate fixes until granted emits or completes,
    // whichever boolean it carries. subscribeOn then makes that subscription happen on the main
    // thread.
    Observable<Location> accurateLocation = location
        .observeAccurateLocation()
        .subscribeOn(AndroidSchedulers.mainThread())
        .delaySubscription(granted);

    Function1<Location, LocationState> locationMapper = new PassiveLocationMapper(this);

    // Each raw fix becomes a LocationState through mapToUserLocation, traced as "Passive location".
    Observable<LocationState> map = Instrumentation.trace(accurateLocation.map(o -> mapPassiveLocation(locationMapper, o)), "Passive location");

    Function1<Observable<Throwable>, ObservableSource<?>> rxFunction = RetryDelay.INSTANCE;

    // Pushes every received location into the relay
    final class LocationStateConsumer extends Lambda<Unit> implements Function1<LocationState, Unit> {

      LocationStateConsumer() {
        super(1);
      }

      public final void consume(LocationState userLocation) {
        access$getUserLocationSubject$p(UserLocationProvider.this).accept(userLocation);
      }

      @Override
      public Unit invoke(LocationState userLocation) {
        consume(userLocation);
        return Unit.INSTANCE;
      }
    }

    Function1<LocationState, Unit> locationConsumer = new LocationStateConsumer();

    // After each delayed error, retryWhen resubscribes the whole chain above, including the
    // delaySubscription gate on the permission observable.
    map.retryWhen(o -> toPassiveSource(rxFunction, o))
        .subscribe(o -> consumeUserLocation(locationConsumer, o));

    // Seeding with NoLocation gives firstLocation and getCurrentLocation a value before any fix
    // arrives.
    BehaviorRelay<LocationState> subject = BehaviorRelay.createDefault(LocationState.NoLocation.INSTANCE);
    this.userLocationSubject = subject;

  }

  /**
   * These static helpers adapt Kotlin Function1 objects to Rx lambdas, casting the untyped result
   * back to the expected type.
   */
  private static LocationState mapPassiveLocation(Function1 mapper, Object value) {
    return (LocationState) mapper.invoke(value);
  }

  private static ObservableSource toPassiveSource(Function1 retryHandler, Object errors) {
    return (ObservableSource) retryHandler.invoke(errors);
  }

  private static void consumeUserLocation(Function1 consumer, Object value) {
    consumer.invoke(value);
  }

  /**
   * Static accessors let LocationStateConsumer and the mapper references reach this class's
   * private members.
   */
  public static BehaviorRelay<LocationState> access$getUserLocationSubject$p(UserLocationProvider provider) {
    return provider.userLocationSubject;
  }

  public static LocationState access$mapToUserLocation(UserLocationProvider provider, Location location) {
    return provider.mapToUserLocation(location);
  }

  private static LocationState mapFreshLocation(Function1 mapper, Object value) {
    return (LocationState) mapper.invoke(value);
  }

  private static boolean isFresh(Function1 filter, Object value) {
    return (Boolean) filter.invoke(value);
  }

  /**
   * Builds a LocationState.Location from the coordinates, the reported accuracy, the fix's time
   * since boot, and a precision tag.
   */
  private LocationState mapToUserLocation(Location location) {
    LocationState.LocationAccuracy accuracy;

    // The permission is checked for every fix, so once fine permission is revoked, later fixes are
    // tagged APPROXIMATE.
    boolean hasFinePermission = this.permissionRepository.isGranted(Manifest.permission.ACCESS_FINE_LOCATION);
    if (hasFinePermission) {
      accuracy = LocationState.LocationAccuracy.PRECISE;
    } else if (!hasFinePermission) accuracy = LocationState.LocationAccuracy.APPROXIMATE;
    else throw new NoWhenBranchMatchedException();

    // Time since boot is what FreshnessFilter compares against the start time taken in
    // getFreshLocation.
    long nanosFromBoot = location.getElapsedRealtimeNanos();
    return LocationState.Location.of(LocationExtensionsKt.toLatLng(location), location.getAccuracy(), nanosFromBoot, accuracy);
  }

  /**
   * Example: with maxAge of 30 s, a cached fix whose gap from the call time is 10 s is returned at
   * once; a 45 s gap is skipped and the first live reading within 30 s is awaited.
   */
  public Maybe<LocationState.Location> getFreshLocation(Duration maxAge) {
    // The start time is taken when this method is called, not when the Maybe is subscribed, so a
    // late subscriber measures age from the call.
    long startNanos = Timestamp.Companion.now();

    Observable<Location> currentLocations = location.observeCurrentLocation();
    Function1<Location, LocationState> locationMapper = new FreshLocationMapper(this);
    // The relay's current value is checked first, then live readings from observeCurrentLocation.
    Observable<LocationState> locations = currentLocations
        .map(o -> mapFreshLocation(locationMapper, o))
        .startWith(firstLocation().toObservable());

    // NoLocation and stale fixes are filtered out, so the cast that follows only sees Location
    // values.
    Function1 filter = new FreshnessFilter(startNanos, maxAge);
    Observable<LocationState.Location> freshLocations = locations
        .filter(o -> isFresh(filter, o))
        .cast(LocationState.Location.class);

    // Completes with the first passing fix; if the stream ends without one, the Maybe completes
    // empty.
    return freshLocations.firstElement();
  }

  /**
   * The relay holds a value from construction, so this emits the current state; the NoLocation
   * default applies only if the relay completes empty.
   */
  public Single<LocationState> firstLocation() {
    return userLocationSubject.first(LocationState.NoLocation.INSTANCE);

  }

  /**
   * Never null in practice, because the relay is seeded with NoLocation.
   */
  public LocationState getCurrentLocation() {
    LocationState current = userLocationSubject.getValue();
    Intrinsics.checkNotNull(current);
    return current;
  }

  /**
   * Subscribers get the current state immediately, then every later fix.
   */
  public Observable<LocationState> observeLocations() {
    return userLocationSubject;
  }
}
