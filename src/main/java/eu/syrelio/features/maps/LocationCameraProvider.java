/*
 * Produces camera moves for a map, either to the user's current location at zoom 14 or to the
 * default location from the first branding data. observeUserLocation checks location permission
 * first, then location settings, then takes the first location fix unless stop ends the wait
 * earlier. A denied permission or any other failure along that path falls back to the branding
 * camera move. The branding location Single is built once in the constructor and mapped again on
 * each getBrandingCameraUpdate call.
 */
package eu.syrelio.features.maps;

import android.location.Location;

import app.adjust.BrandingRepository;
import tracing.Instrumentation;
import eu.syrelio.common.brandingconfig.BrandingData;
import eu.syrelio.common.brandingconfig.BrandingLocation;
import eu.syrelio.common.extensions.LocationExtensionsKt;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.Single;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import location.LocationProvider;
import app.location3.CameraUpdates;
import app.location3.PointLatLng;
import app.location3.Zoom;
import location.permission.LocationPermissionHelper;
import location.permission.LocationPermissionMode;
import app.location.state.ActionEvent;
import app.ui.BaseActivity;

public final class LocationCameraProvider {
    private final BaseActivity baseActivity;
    /**
     * Holds the default location mapped from the repository's first branding. It is built once
     * here and reused by every branding fallback.
     */
    private final Single<BrandingLocation> brandingLocation;
    private final LocationProvider rxLocation;

    public LocationCameraProvider(LocationProvider rxLocation, BaseActivity baseActivity) {
        Intrinsics.checkNotNullParameter(rxLocation, "rxLocation");
        Intrinsics.checkNotNullParameter(baseActivity, "baseActivity");
        this.rxLocation = rxLocation;
        this.baseActivity = baseActivity;
        Single firstBranding = BrandingRepository.Companion.getInstance().getFirstBranding();
        Function1 function1 = BrandingLocationMapper.instance;
        // The mapper runs only when this Single is subscribed and the branding emits, not at
        // construction.
        Single mapped = firstBranding.map(branding -> applyToBrandingLocation(function1, branding));
        Intrinsics.checkNotNullExpressionValue(mapped, "map(...)");
        this.brandingLocation = mapped;
    }

    public static final CameraUpdates access$asCameraUpdate(LocationCameraProvider provider, Location location) {
        return provider.asCameraUpdate(location);
    }

    private final CameraUpdates asCameraUpdate(Location location) {
        // Uses a fixed zoom of 14 for the user's own position, whereas the branding move takes the
        // zoom stored with the branding location.
        return new CameraUpdates.MoveTo(LocationExtensionsKt.toLatLng(location), new Zoom.Exact(14.0f), false);
    }

    /**
     * Stateless shared function that picks the default location out of branding data. A null
     * argument fails the parameter check with a NullPointerException.
     */
    static final class BrandingLocationMapper extends Lambda<BrandingLocation> implements Function1<BrandingData, BrandingLocation> {
        public static final BrandingLocationMapper instance = new BrandingLocationMapper();

        BrandingLocationMapper() {
            super(1);
        }

        @Override
        public final BrandingLocation invoke(BrandingData it) {
            Intrinsics.checkNotNullParameter(it, "it");
            return it.getDefaultLocation();
        }
    }

    /**
     * Lets a Kotlin Function1 act as the RxJava map function, and casts its result to
     * BrandingLocation.
     */
    private static final BrandingLocation applyToBrandingLocation(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        return (BrandingLocation) function1.invoke(obj);
    }

    /**
     * Each call returns a new Single that maps the shared branding location to a MoveTo with that
     * location's latitude, longitude and zoom. observeUserLocation also uses it as its fallback.
     */
    public final Single<CameraUpdates> getBrandingCameraUpdate() {
        Function1 function1 = BrandingCameraMapper.instance;
        Single<CameraUpdates> mapped = this.brandingLocation.map(location -> getBrandingCameraUpdate$lambda$1(function1, location));
        Intrinsics.checkNotNullExpressionValue(mapped, "map(...)");
        return mapped;
    }

    static final class BrandingCameraMapper extends Lambda<CameraUpdates> implements Function1<BrandingLocation, CameraUpdates> {
        public static final BrandingCameraMapper instance = new BrandingCameraMapper();

        BrandingCameraMapper() {
            super(1);
        }

        @Override
        public final CameraUpdates invoke(BrandingLocation it) {
            Intrinsics.checkNotNullParameter(it, "it");
            return new CameraUpdates.MoveTo(new PointLatLng(it.getLatitude(), it.getLongitude()), new Zoom.Exact(it.getZoom()), false);
        }
    }

    /**
     * Bound reference to asCameraUpdate on the provider passed as receiver. invoke casts its
     * argument to Location before delegating.
     */
    static final class AsCameraUpdateReference extends FunctionReferenceImpl implements Function1 {
        AsCameraUpdateReference(Object receiver) {
            super(1, receiver, LocationCameraProvider.class, "asCameraUpdate",
                    "asCameraUpdate(Landroid/location/Location;)Leu/syrelio/features/map/model/CameraUpdate;", 0);
        }

        @Override
        public final CameraUpdates invoke(Object p0) {
            Intrinsics.checkNotNullParameter(p0, "p0");
            return LocationCameraProvider.access$asCameraUpdate((LocationCameraProvider) this.receiver, (Location) p0);
        }
    }

    private static final CameraUpdates getBrandingCameraUpdate$lambda$1(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        return (CameraUpdates) function1.invoke(obj);
    }

    /**
     * Adapts the permission function for flatMapCompletable and casts its result to
     * CompletableSource.
     */
    private static final CompletableSource observeUserLocation$lambda$2(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        return (CompletableSource) function1.invoke(obj);
    }

    private static final CameraUpdates observeUserLocation$lambda$4(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        return (CameraUpdates) function1.invoke(obj);
    }

    public final Observable<CameraUpdates> observeUserLocation(Completable stop) {
        Intrinsics.checkNotNullParameter(stop, "stop");
        // Location settings are checked before listening starts. takeUntil ends the location
        // stream once stop completes, or errors, since onErrorComplete turns a stop error into
        // completion. If no fix arrived by then, firstOrError fails with NoSuchElementException.
        Single userLocation = Instrumentation.trace(Instrumentation.trace(this.rxLocation.checkLocationSettings().andThen(this.rxLocation.observeDefaultLocation()), "User Location Listening").takeUntil(stop.onErrorComplete().andThen(Observable.just(Unit.INSTANCE))).firstOrError(), "User Location");
        Function1 toCameraUpdate = new AsCameraUpdateReference(this);
        // A failed settings check, a missing fix or any other location error resumes with the
        // branding camera move instead of an error.
        Single cameraUpdate = userLocation.map(location -> observeUserLocation$lambda$4(toCameraUpdate, location)).onErrorResumeNext(getBrandingCameraUpdate());
        Intrinsics.checkNotNullExpressionValue(cameraUpdate, "onErrorResumeNext(...)");
        Function1<ActionEvent, CompletableSource> errorOnLackOfPermission = new Function1<ActionEvent, CompletableSource>() {
            @Override
            public final CompletableSource invoke(ActionEvent state) {
                Completable completable;
                Intrinsics.checkNotNullParameter(state, "state");
                // FINE and COARSE let the chain continue. NONE fails it with
                // PermissionDeniedException, which the outer onErrorResumeNext turns into the
                // branding move.
                switch (state) {
                    case FINE:
                    case COARSE:
                        completable = Completable.complete();
                        break;
                    case NONE:
                        completable = Completable.error(new PermissionDeniedException());
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                return completable;
            }
        };
        // cameraUpdate is subscribed only after the permission Completable completes, so location
        // settings are never checked without permission. The outer fallback also covers permission
        // errors. The result emits one camera update and completes, unless the branding fallback
        // itself fails.
        Observable observable = LocationPermissionHelper.checkLocationPermission(this.baseActivity, LocationPermissionMode.DO_NOTHING).flatMapCompletable(access -> observeUserLocation$lambda$2(errorOnLackOfPermission, access)).andThen(cameraUpdate).onErrorResumeNext(getBrandingCameraUpdate()).toObservable();
        Intrinsics.checkNotNullExpressionValue(observable, "toObservable(...)");
        return observable;
    }
}
