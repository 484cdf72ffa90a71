package eu.syrelio.features.maps;

import android.Manifest;
import android.location.Location;

import clock.Duration2;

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

import tracing.RxJavaKt;

/**
 * Keeps the latest user location in a relay, fed from accurate location updates once permission is
 * requested.
 */
public final class UserLocationProvider {

  private final LocationProvider location;
  private final PermissionManager permissionRepository;

  private final BehaviorRelay<UserLocation> userLocationSubject;

  public UserLocationProvider(LocationProvider location, PermissionManager permissionRepository) {
    this.location = location;
    this.permissionRepository = permissionRepository;

    // Fine and coarse location are both requested, and location updates are combined with this
    // result.
    Observable<Boolean> granted = permissionRepository.requestAll(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).c0();

    Observable<Location> accurateLocation = location
        .observeAccurateLocation()
        .z1(AndroidSchedulers.mainThread())
        .Z(granted);

    Function1<Location, UserLocation> locationMapper = new PassiveLocationMapper(this);

    // Each raw fix becomes a UserLocation through mapToUserLocation, traced as "Passive location".
    Observable<UserLocation> map = RxJavaKt.traceInSeconds (accurateLocation.O0(o -> mapPassiveLocation(locationMapper, o)), "Passive location");

    Function1<Observable<Throwable>, ObservableSource<?>> rxFunction = RetryDelay.INSTANCE;

    // Pushes every received location into the relay
    final class LocationStateConsumer extends Lambda implements Function1<UserLocation, Unit> {

      LocationStateConsumer() {
        super(1);
      }

      public final void consume(UserLocation userLocation) {
        access$getUserLocationSubject$p(UserLocationProvider.this).accept(userLocation);
      }

      @Override
      public Unit invoke(UserLocation userLocation) {
        consume(userLocation);
        return Unit.INSTANCE;
      }
    }

    Function1<UserLocation, Unit> locationConsumer = new LocationStateConsumer();

    // Errors are reported and handled by RetryDelay, so the feed carries on after a location
    // failure.
    map.j1(o -> toPassiveSource(rxFunction, o))
        .u1(o -> consumeUserLocation(locationConsumer, o));

    // Starts as NoLocation, so getCurrentLocation() has a value before any fix.
    BehaviorRelay<UserLocation> subject = BehaviorRelay.createDefault(UserLocation.NoLocation.INSTANCE);
    this.userLocationSubject = subject;

  }

  private static UserLocation mapPassiveLocation(Function1 mapper, Object value) {
    return (UserLocation) mapper.invoke(value);
  }

  private static ObservableSource toPassiveSource(Function1 retryHandler, Object errors) {
    return (ObservableSource) retryHandler.invoke(errors);
  }

  private static void consumeUserLocation(Function1 consumer, Object value) {
    consumer.invoke(value);
  }

  public static BehaviorRelay<UserLocation> access$getUserLocationSubject$p(UserLocationProvider provider) {
    return provider.userLocationSubject;
  }

  public static UserLocation access$mapToUserLocation(UserLocationProvider provider, Location location) {
    return provider.mapToUserLocation(location);
  }

  private static UserLocation mapFreshLocation(Function1 mapper, Object value) {
    return (UserLocation) mapper.invoke(value);
  }

  private static boolean isFresh(Function1 filter, Object value) {
    return (Boolean) filter.invoke(value);
  }

  private UserLocation mapToUserLocation(Location location) {
    UserLocation.LocationAccuracy accuracy;

    // Accuracy reflects fine permission at the time each fix is mapped, not when it was received.
    boolean hasFinePermission = this.permissionRepository.isGranted(Manifest.permission.ACCESS_FINE_LOCATION);
    if (hasFinePermission) {
      accuracy = UserLocation.LocationAccuracy.PRECISE;
    } else if (!hasFinePermission) accuracy = UserLocation.LocationAccuracy.APPROXIMATE;
    else throw new NoWhenBranchMatchedException();

    long nanosFromBoot = location.getElapsedRealtimeNanos();
    // The fix time is elapsed-realtime nanos since boot, not wall-clock time.
    return new UserLocation.Location2(LocationExtensionsKt.toLatLng(location), location.getAccuracy(), Duration2.Companion.fromNanos(nanosFromBoot), accuracy, null);
  }

  public Maybe<UserLocation.Location2> getFreshLocation(Duration maxAge) {
    // The start time is taken before subscribing; fixes are judged against this moment.
    long startNanos = Duration2.Companion.nowNanos();

    Observable<Location> observable = location.observeCurrentLocation();
    Function1<Location, UserLocation> last = new FreshLocationMapper(this);
    Observable<UserLocation> observable2 = observable
        .O0(o -> mapFreshLocation(last, o))
        .r1(firstLocation().Q());

    Function1 filter = new FreshnessFilter(startNanos, maxAge);
    Observable<UserLocation.Location2> observable3 = observable2
        .s0(o -> isFresh(filter, o))
        .p(UserLocation.Location2.class);

    // Completes with the first matching fix, or empty if the stream ends without one.
    Maybe<UserLocation.Location2> observable31 = observable3.u0();
    return observable31;
  }

  public Single<UserLocation> firstLocation() {
    // Falls back to NoLocation if the relay gives no value.
    Single<UserLocation> single = userLocationSubject.t0(UserLocation.NoLocation.INSTANCE);
    return single;

  }

  public UserLocation getCurrentLocation() {
    UserLocation current = userLocationSubject.getValue();
    // The relay is created with a default, so a value is expected here.
    Intrinsics.checkNotNull(current);
    return current;
  }

  public Observable<UserLocation> observeLocations() {
    return userLocationSubject;
  }
}
