/*
 * Produces at most one user location as an Observable, optionally after making sure that location
 * permission is granted and location settings are enabled. observeLocation runs the permission
 * check, then the settings check, then a fresh-location request, and maps the result to
 * LocationWithAccuracy. A settings failure that needs resolution opens the resolution dialog
 * through BaseActivity and waits for its activity result. Any failure or timeout ends the stream
 * empty instead of with an error.
 */
package mapcenter;

import android.content.IntentSender;

import app.location3.LocationWithAccuracy;
import app.ui.BaseActivity;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;

import eu.syrelio.features.maps.UserLocationProvider;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.time.Duration;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import location.LocationProvider;
import location.permission.LocationPermissionHelper;
import location.permission.LocationPermissionMode;
import com.google.android.gms.common.api.CommonStatusCodes;

public final class UserLocationController {

    private final BaseActivity baseActivity;
    private final LocationProvider rxLocation;
    private final UserLocationProvider userLocationRepository;

    public UserLocationController(
            BaseActivity baseActivity,
            LocationProvider rxLocation,
            UserLocationProvider userLocationRepository) {
        Intrinsics.checkNotNullParameter(baseActivity, "baseActivity");
        Intrinsics.checkNotNullParameter(rxLocation, "rxLocation");
        Intrinsics.checkNotNullParameter(userLocationRepository, "userLocationRepository");
        this.baseActivity = baseActivity;
        this.rxLocation = rxLocation;
        this.userLocationRepository = userLocationRepository;
    }

    /**
     * Static bridge that lets MissingLocationServiceHandler reach the private handler; it only
     * forwards the call.
     */
    public static final CompletableSource resolveMissingLocation(UserLocationController controller, Throwable error) {
        return controller.handleMissingLocationService(error);
    }

    private final CompletableSource handleMissingLocationService(Throwable error) {
        Completable completable;
        // Only a status that needs resolution has the error cast to ResolvableApiException.
        if (error instanceof ApiException && ((ApiException) error).getStatusCode() == CommonStatusCodes.RESOLUTION_REQUIRED) {
            // The same request code, 43124, is used to start the dialog and to wait for its
            // result, so both uses must change together.
            try {
                ((ResolvableApiException) error).startResolutionForResult(baseActivity, 43124);
            } catch (IntentSender.SendIntentException sendError) {
                // Thrown out of this method; because the method runs inside onErrorResumeNext,
                // RxJava turns the throw into an error of the chain.
                throw new RuntimeException(sendError);
            }

            Maybe maybe = baseActivity.observeActivityResult(43124);
            Function1 activationCheck = LocationActivationCheck.INSTANCE;
            // The activation check throws when the result code is not RESULT_OK, so a dismissed
            // dialog turns into an error.
            Maybe checkedResult = maybe.map(result -> invokeActivationCheck(activationCheck, result));
            // The Unit from the check is dropped; only whether the check succeeds or fails
            // matters.
            completable = checkedResult.ignoreElement();
        } else {
            // Every other error, including an ApiException with a different status code, is passed
            // on unchanged.
            completable = Completable.error(error);
        }
        return completable;
    }

    private static final Unit invokeActivationCheck(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (Unit) function.invoke(value);
    }

    /**
     * Runs the check in DO_NOTHING mode and maps the reported state through PermissionStateMapper,
     * so NONE becomes a PermissionDeniedException.
     */
    private final Completable checkLocationPermission() {
        Single single = LocationPermissionHelper.checkLocationPermission(baseActivity, LocationPermissionMode.DO_NOTHING);
        Function1 stateMapper = PermissionStateMapper.INSTANCE;
        Completable completable = single.flatMapCompletable(state -> invokePermissionMapper(stateMapper, state));
        Intrinsics.checkNotNullExpressionValue(completable, "flatMapCompletable(...)");
        return completable;
    }

    private static final CompletableSource invokePermissionMapper(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (CompletableSource) function.invoke(value);
    }

    // Default-argument bridge: bit 0 of the mask means the flag was omitted and defaults to true
    public static Observable observeLocationDefault(UserLocationController controller, boolean ensureAccess, int mask, Object unused) {
        // Example: mask 1 with ensureAccess false still calls observeLocation(true), while mask 0
        // passes ensureAccess through as given.
        return controller.observeLocation((mask & 1) != 0 ? true : ensureAccess);
    }

    /**
     * With ensureAccess false, the permission and settings checks are skipped and the
     * fresh-location request starts at subscription.
     */
    public final Observable<LocationWithAccuracy> observeLocation(boolean ensureAccess) {
        Completable completable;
        if (ensureAccess) {
            Completable check1 = checkLocationPermission();
            Completable check2 = rxLocation.checkLocationSettings();
            Function1 errorHandler = new MissingLocationServiceHandler(this);
            // andThen keeps the order: settings are checked only after the permission check
            // completes. Only settings errors reach the missing-service handler; a permission
            // error skips it and fails the chain.
            completable = check1.andThen(check2.onErrorResumeNext(error -> invokeErrorHandler(errorHandler, error)));
            Intrinsics.checkNotNull(completable);
        } else {
            completable = Completable.complete();
            Intrinsics.checkNotNull(completable);
        }

        UserLocationProvider locationDataManager = this.userLocationRepository;
        Duration duration = Duration.ofSeconds(120L);
        Intrinsics.checkNotNullExpressionValue(duration, "ofSeconds(...)");
        Maybe maybe = completable.andThen(locationDataManager.getFreshLocation(duration));
        Function1 locationMapper = PointLatLngMapper.INSTANCE;
        // The five-second timeout counts from subscription, so it also covers the permission check
        // and any time spent in the settings dialog. onErrorComplete turns a timeout or any error
        // into an empty completion, so subscribers get either one location or nothing.
        Observable observable = maybe.map(location -> invokeLocationMapper(locationMapper, location))
                .timeout(5L, TimeUnit.SECONDS).onErrorComplete().toObservable();
        Intrinsics.checkNotNullExpressionValue(observable, "toObservable(...)");
        return observable;
    }

    private static final CompletableSource invokeErrorHandler(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (CompletableSource) function.invoke(value);
    }

    private static final LocationWithAccuracy invokeLocationMapper(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (LocationWithAccuracy) function.invoke(value);
    }

}
