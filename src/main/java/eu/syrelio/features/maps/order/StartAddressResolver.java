/*
 * Resolves the address an order starts from, as a stream of QualifiedAddress values.
 * resolveStartAddress first ensures location access, asking again once the toolbar is visible if
 * needed. It then reads device fixes for up to 10 seconds and geocodes each chosen fix, labelling
 * it by accuracy. If permission or location fails, or no fix arrives, the branding default
 * location is geocoded instead; if nothing at all is geocoded, a second default lookup runs, and
 * errors are retried after internet connection changes. Static bridges give the helper classes
 * access to private fields and checks.
 */
package eu.syrelio.features.maps.order;

import android.location.Location;

import tracing.Instrumentation;

import eu.syrelio.api.model.order.Address;
import eu.syrelio.common.brandingconfig.BrandingData;
import eu.syrelio.common.brandingconfig.BrandingLocation;
import eu.syrelio.features.maps.LocationPermissionChecker;
import eu.syrelio.features.maps.MapsActivity;

import app.location3.PointLatLng;

import app.geocode.PositionGeocoder;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.time.Duration;

import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.TuplesKt;

import location.LocationProvider;

import android.os.SystemClock;

import app.ui.BaseActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StartAddressResolver {

    private final LocationPermissionChecker permissionManager;
    private final LocationProvider rxLocation;
    private final PositionGeocoder geoCoder;
    /**
     * Used only by PermissionRequestMapper, through getBaseActivity, for the permission check.
     */
    private final BaseActivity baseActivity;

    public StartAddressResolver(LocationPermissionChecker permissionManager, LocationProvider rxLocation, PositionGeocoder geoCoder, BaseActivity baseActivity) {
        Intrinsics.checkNotNullParameter(permissionManager, "permissionManager");
        Intrinsics.checkNotNullParameter(rxLocation, "rxLocation");
        Intrinsics.checkNotNullParameter(geoCoder, "geoCoder");
        Intrinsics.checkNotNullParameter(baseActivity, "baseActivity");
        this.permissionManager = permissionManager;
        this.rxLocation = rxLocation;
        this.geoCoder = geoCoder;
        this.baseActivity = baseActivity;
    }

    private final Observable<Address> defaultLocationAddress(final PointLatLng defaultLocation) {
        // Deferred so the geocode request is built at subscription, which happens only when
        // switchIfEmpty needs the fallback, and again on each retry.
        Observable deferred = Observable.defer(() -> geocodeDefault(this, defaultLocation));
        Intrinsics.checkNotNullExpressionValue(deferred, "defer(...)");
        return deferred;
    }

    private static final ObservableSource geocodeDefault(StartAddressResolver this$0, PointLatLng defaultLocation) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(defaultLocation, "$defaultLocation");
        // Errors from this lookup are not suppressed, unlike the per-fix geocode, so they reach
        // retryWhen in resolveStartAddress.
        return Instrumentation.trace(this$0.geoCoder.geocode(defaultLocation), "Geocode Default").toObservable();
    }

    private final Completable ensureLocationPermission(MapsActivity activity) {
        Completable ensureLocationAccess = permissionManager.ensureLocationAccess();

        final PermissionErrorHandler permissionErrorHandler = new PermissionErrorHandler(activity, this);
        // Any access error is handed to PermissionErrorHandler. cache() runs the check once, so
        // resubscriptions from retryWhen replay the same completion or error instead of checking
        // again.
        Completable cached = ensureLocationAccess.onErrorResumeNext(error -> applyCompletable(permissionErrorHandler, error)).cache();
        Intrinsics.checkNotNullExpressionValue(cached, "cache(...)");
        return cached;
    }

    /**
     * Invokes the Kotlin function and casts the result to the type the RxJava operator expects;
     * the helpers further down follow the same pattern.
     */
    private static final CompletableSource applyCompletable(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        return (CompletableSource) tmp0.invoke(p0);
    }

    /**
     * Static bridges that let the helper classes in this package reach private fields and checks.
     */
    public static final BaseActivity getBaseActivity(StartAddressResolver startAddressResolver) {
        return startAddressResolver.baseActivity;
    }

    public static final PositionGeocoder getGeoCoder(StartAddressResolver startAddressResolver) {
        return startAddressResolver.geoCoder;
    }

    public static final boolean checkAccurate(StartAddressResolver startAddressResolver, Location location) {
        return startAddressResolver.isAccurate(location);
    }

    public static final boolean checkFresh(StartAddressResolver startAddressResolver, Location location, Duration duration) {
        return startAddressResolver.isFresh(location, duration);
    }

    private final boolean isAccurate(Location location) {
        // Uses the same inclusive 30 m bound as AccurateLocationFilter.
        return location.getAccuracy() <= 30.0f;
    }

    private final Observable<Location> observeLocations() {
        // Deferred so that each subscriber starts its own location subscription, 10-second timer
        // and freshness clock.
        Observable deferred = Observable.defer(() -> createLocationStream(this));
        Intrinsics.checkNotNullExpressionValue(deferred, "defer(...)");
        return deferred;
    }

    // Emits the first fresh fix, then accurate fixes; falls back to the first fix if none qualifies.
    private static final ObservableSource createLocationStream(StartAddressResolver this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Observable<Location> observeCurrentLocation = this$0.rxLocation.observeCurrentLocation();
        // Three minutes is the freshness window for both filters below.
        Duration maxAge = Duration.ofMinutes(3L);
        final FreshAccurateLocationFilter freshAccurateLocationFilter = new FreshAccurateLocationFilter(this$0, maxAge);
        // With a predicate, takeUntil emits the matching fix and then completes, so the raw stream
        // stops at the first fix that is both accurate and fresh.
        Observable untilFreshAccurate = observeCurrentLocation.takeUntil((io.reactivex.functions.Predicate<Location>) location -> testFreshAccurate(freshAccurateLocationFilter, location));
        // The stream ends within 10 seconds at most, and a location error ends it quietly with no
        // error, leaving any fallback to the caller.
        Observable limited = untilFreshAccurate.takeUntil(Observable.timer(10L, TimeUnit.SECONDS)).onErrorResumeNext(Observable.empty());
        // cache keeps a single upstream subscription and replays the fixes to firstFresh,
        // remaining and the switchIfEmpty fallback.
        Observable shared = limited.cacheWithInitialCapacity(1).share();
        final FreshLocationFilter freshLocationFilter = new FreshLocationFilter(this$0, maxAge);
        Observable firstFresh = shared.filter(location -> testFresh(freshLocationFilter, location)).take(1L);
        // Example: fixes A (stale), B (fresh, 50 m) and C (fresh, 10 m) arrive. firstFresh gives
        // B, and remaining gives C, which passes the accuracy filter, so B and then C are emitted.
        Observable remaining = shared.takeLast(1);
        final AccurateLocationFilter accurateLocationFilter = AccurateLocationFilter.INSTANCE;
        Observable accurateRemaining = remaining.filter(location -> testAccuracy(accurateLocationFilter, location));
        // With a single stale 80 m fix, both parts are empty and switchIfEmpty emits that first
        // fix. When the first fresh fix is also the accurate last one, distinctUntilChanged drops
        // the repeat.
        return Observable.concat(firstFresh, accurateRemaining).switchIfEmpty(shared.take(1L)).distinctUntilChanged();
    }

    private static final boolean testAccuracy(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        return ((Boolean) tmp0.invoke(p0)).booleanValue();
    }

    private static final boolean testFreshAccurate(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        return ((Boolean) tmp0.invoke(p0)).booleanValue();
    }

    private static final boolean testFresh(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        return ((Boolean) tmp0.invoke(p0)).booleanValue();
    }

    private final boolean isFresh(Location location, Duration duration) {
        // Age is measured on the elapsed-realtime clock, so wall-clock changes do not affect it; a
        // fix taken 200 s ago fails a three-minute window of 180 s.
        long ageNanos = SystemClock.elapsedRealtimeNanos() - location.getElapsedRealtimeNanos();
        return ageNanos <= duration.toNanos();
    }

    private static final Pair castLocationPair(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        return (Pair) tmp0.invoke(p0);
    }

    private static final ObservableSource castObservableSource(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        return (ObservableSource) tmp0.invoke(p0);
    }

    private static final QualifiedAddress.DefaultAddress castAddressResult(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        return (QualifiedAddress.DefaultAddress) tmp0.invoke(p0);
    }

    private static final ObservableSource castObservable(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        return (ObservableSource) tmp0.invoke(p0);
    }

    public final Observable<QualifiedAddress> resolveStartAddress(BrandingData brandingData, MapsActivity activity) {
        Intrinsics.checkNotNullParameter(brandingData, "brandingData");
        Intrinsics.checkNotNullParameter(activity, "activity");
        BrandingLocation defaultLocation = brandingData.getDefaultLocation();
        // A missing default location fails at call time, before any stream is built.
        if (defaultLocation == null) {
            throw new IllegalStateException("BrandingData.defaultLocation is null".toString());
        }
        // An accuracy of -1 marks this pair as the default location, so AddressToResultMapper
        // labels its address DefaultAddress.
        Pair defaultPair = TuplesKt.to(new PointLatLng(defaultLocation.getLatitude(), defaultLocation.getLongitude()), Float.valueOf(-1.0f));
        // Fixes are read only after the permission step completes; if that step errors, the whole
        // locations stream errors.
        Observable locations = ensureLocationPermission(activity).andThen(Instrumentation.trace(observeLocations(), "Locations"));
        final LocationToCoordinateMapper locationToCoordinateMapper = LocationToCoordinateMapper.INSTANCE;
        // Any error, including permission denial, becomes an empty stream, and an empty stream
        // becomes the single default pair; a denied permission therefore ends in one geocode of
        // the branding location.
        Observable coordinates = locations.map(location -> castLocationPair(locationToCoordinateMapper, location)).onErrorResumeNext(Observable.empty()).defaultIfEmpty(defaultPair);
        // Geocodes one coordinate and labels the address with that coordinate's accuracy.
        // onErrorComplete turns a failed lookup into no result, so it does not fail the stream.
        final class CoordinateGeocoder extends Lambda implements Function1 {
            private static final QualifiedAddress applyMapper(Function1 function1, Object obj) {
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                return (QualifiedAddress) function1.invoke(obj);
            }

            public final ObservableSource<? extends QualifiedAddress> invoke(Pair<PointLatLng, Float> pair) {
                Intrinsics.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
                PointLatLng coordinate = pair.component1();
                float accuracy = pair.component2().floatValue();
                Observable geocoded = Instrumentation.trace(StartAddressResolver.getGeoCoder(StartAddressResolver.this).geocode(coordinate), "Geocode").onErrorComplete().toObservable();
                final AddressToResultMapper addressToResultMapper = new AddressToResultMapper(accuracy);
                return geocoded.map(address -> applyMapper(addressToResultMapper, address));
            }

            @Override
            public Object invoke(Object o1) {
                return invoke((Pair) o1);
            }

            CoordinateGeocoder() {
                super(1);
            }
        }

        final CoordinateGeocoder coordinateGeocoder = new CoordinateGeocoder();
        // concatMapEager starts each geocode as its coordinate arrives but emits results in fix
        // order, so a slow first lookup still comes out first.
        Observable geocodedStream = coordinates.concatMapEager(pair -> castObservableSource(coordinateGeocoder, pair));
        Intrinsics.checkNotNullExpressionValue(geocodedStream, "concatMapEager(...)");
        Observable geocodeResult = Instrumentation.trace(geocodedStream, "Geocode Result");

        Observable<Address> defaultAddress = defaultLocationAddress((PointLatLng) defaultPair.getFirst());
        final AddressToOrderResultMapper addressToOrderResultMapper = AddressToOrderResultMapper.INSTANCE;
        // Runs only when no coordinate produced an address, e.g. when every geocode failed; errors
        // from this lookup are not swallowed.
        Observable withFallback = geocodeResult.switchIfEmpty(defaultAddress.map(address -> castAddressResult(addressToOrderResultMapper, address)));
        final RetryOnErrorHandler retryOnErrorHandler = new RetryOnErrorHandler(activity);
        // Errors that reach here, such as a failed default lookup, resubscribe after the next
        // connectivity change, and the cached permission result is reused.
        Observable retrying = withFallback.retryWhen(errors -> castObservable(retryOnErrorHandler, errors));
        Intrinsics.checkNotNullExpressionValue(retrying, "retryWhen(...)");
        return Instrumentation.trace(retrying, "Start Address");
    }
}
