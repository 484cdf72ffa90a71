/*
 * Requests coarse and fine location together and reports the outcome both as an Rx stream and as a
 * one-time analytics event. requestLocationMaybe shows a rationale dialog when the platform asks
 * for one. requestCoarseAndFine then registers a multi-permission launcher, launches it and
 * reduces the result map to a LocationPermissionResult. Every result goes through
 * trackPermissionResult, which logs only while a flag in the app's private SharedPreferences is
 * unset and then sets it. A NONE result opens the app-settings dialog before the chain ends with
 * an ActionEvent built from the activity.
 */
package uk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import analytics.Analytics;
import analytics.AnalyticsCategory;

import app.location.state.ActionEvent;
import app.permissions.MultiPermissionLauncher;
import app.permissions.MultiPermissionLauncherKt;

import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import kotlin.Unit;

import kotlin.NoWhenBranchMatchedException;

import location.permission.ResourceIds;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import android.content.pm.PackageManager;

public final class LocationPermissionKt {
    /**
     * Denied-dialog text for the combined request. It is assigned in the static block near the end
     * of the class.
     */
    private static final DeniedDialogStrings deniedDialogStrings;
    /**
     * Text for the rationale dialog shown before the combined prompt.
     */
    private static final RationaleDialogStrings rationaleDialogStrings = new RationaleDialogStrings(ResourceIds.permissionLocationRationaleTitle, ResourceIds.permissionLocationRationaleMessage, ResourceIds.permissionLocationRationaleCancel, ResourceIds.permissionLocationRationaleContinue);

    public static final DeniedDialogStrings getDeniedDialogStrings() {
        return deniedDialogStrings;
    }

    /**
     * Emits an ActionEvent after the prompt and, for NONE, after the settings dialog closes. The
     * value does not say which permissions were granted.
     */
    public static final Single requestLocationPermissions(ComponentActivity componentActivity) {
        return requestCoarseAndFine(componentActivity);
    }

    /**
     * Called for every result; trackFirstRequest decides whether anything is logged.
     */
    public static final void trackPermissionResult(Context context, LocationPermissionResult locationPermissionResult) {
        trackFirstRequest(context, locationPermissionResult);
    }

    private static final SharedPreferences getTrackingPreferences(Context context) {
        // Uses the application context, so every caller reaches the same file: the package name
        // with ".permissionRequestTracking" appended.
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(context.getApplicationContext().getPackageName() + ".permissionRequestTracking", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        return sharedPreferences;
    }

    private static final boolean isFirstRequest(Context context) {
        // A missing key defaults to false, so this returns true until markRequestMade has written
        // the flag.
        return !getTrackingPreferences(context).getBoolean("hasMadePermissionRequest", false);
    }

    private static final boolean isPermissionGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Turns the launcher's permission-to-boolean map into one result.
     */
    private static final void onCoarseAndFineResult(ComponentActivity componentActivity, Consumer consumer, Map map) {
        LocationPermissionResult result;
        Intrinsics.checkNotNullParameter(componentActivity, "$activity");
        Intrinsics.checkNotNullParameter(consumer, "$resultConsumer");
        Intrinsics.checkNotNullParameter(map, "resultMap");
        Boolean fineResult = (Boolean) map.get("android.permission.ACCESS_FINE_LOCATION");
        // A permission missing from the map falls back to the current grant state. An empty map,
        // for example, makes both values come from checkSelfPermission.
        boolean fineGranted = fineResult != null ? fineResult.booleanValue() : isPermissionGranted(componentActivity, "android.permission.ACCESS_FINE_LOCATION");
        Boolean coarseResult = (Boolean) map.get("android.permission.ACCESS_COARSE_LOCATION");
        boolean coarseGranted = coarseResult != null ? coarseResult.booleanValue() : isPermissionGranted(componentActivity, "android.permission.ACCESS_COARSE_LOCATION");
        // Mapping: fine and coarse → COARSE_AND_FINE; coarse only → COARSE_ONLY; neither → NONE.
        // Fine without coarse throws from this launcher callback, so it never reaches the emitter
        // as an error.
        if (fineGranted && coarseGranted) {
            result = LocationPermissionResult.COARSE_AND_FINE;
        } else if (!fineGranted && coarseGranted) {
            result = LocationPermissionResult.COARSE_ONLY;
        } else if (!fineGranted && !coarseGranted) {
            result = LocationPermissionResult.NONE;
        } else {
            throw new IllegalStateException("Unexpected state: Fine location permission was granted, but not coarse; that shouldn't be possible");
        }
        consumer.accept(result);
    }

    private static final MultiPermissionLauncher registerCoarseAndFineLauncher(ComponentActivity componentActivity, Consumer<LocationPermissionResult> consumer) {
        // A random UUID gives each registration its own key. The callback closes over the activity
        // so missing map entries can be checked there.
        ActivityResultLauncher launcher = componentActivity.getActivityResultRegistry().register("coarse-and-fine-location-permission-request:" + UUID.randomUUID(), new RequestMultiplePermissions(), map -> onCoarseAndFineResult(componentActivity, consumer, map));
        Intrinsics.checkNotNullExpressionValue(launcher, "register(...)");
        // Binds both permission strings, so one launch() asks for fine and coarse together.
        return MultiPermissionLauncherKt.toMultiPermissionLauncher(launcher, "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
    }

    /**
     * Runs inside Single.create on the main thread. It registers, launches, then sets unregister
     * as the Cancellable, which runs after success or on disposal.
     */
    private static final void launchCoarseAndFine(ComponentActivity componentActivity, SingleEmitter singleEmitter) {
        Intrinsics.checkNotNullParameter(componentActivity, "$activity");
        Intrinsics.checkNotNullParameter(singleEmitter, "emitter");
        MultiPermissionLauncher registerCoarseAndFineLauncher = registerCoarseAndFineLauncher(componentActivity, new LocationResultConsumer(singleEmitter));
        registerCoarseAndFineLauncher.launch();
        singleEmitter.setCancellable(() -> registerCoarseAndFineLauncher.unregister());
    }

    private static final Single<ActionEvent> requestCoarseAndFine(ComponentActivity componentActivity) {
        // Creating the Single launches nothing. The launcher is registered and started only on
        // subscription, on the main thread.
        Single single = Single.create(emitter -> launchCoarseAndFine(componentActivity, emitter)).subscribeOn(AndroidSchedulers.mainThread());
        // Maps the permission result to a completion, offering the app settings when nothing was granted
        final class ResultToCompletable extends Lambda<CompletableSource> implements kotlin.jvm.functions.Function1<LocationPermissionResult, CompletableSource> {
            ResultToCompletable() {
                super(1);
            }

            @Override
            public final CompletableSource invoke(LocationPermissionResult result) {
                Intrinsics.checkNotNullParameter(result, "result");
                // Tracking runs before the branch, so NONE is logged too, even though that result
                // then goes on to the settings dialog.
                LocationPermissionKt.trackPermissionResult(componentActivity, result);
                Completable completable;
                switch (result) {
                    case COARSE_AND_FINE:
                    case COARSE_ONLY:
                        // Coarse alone is enough to finish without offering settings.
                        completable = Completable.complete();
                        break;
                    case NONE:
                        completable = AppSettingsDialogKt.openSettingsDialog(componentActivity, LocationPermissionKt.getDeniedDialogStrings());
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                return completable;
            }
        }
        kotlin.jvm.functions.Function1 resultMapper = new ResultToCompletable();
        // andThen builds the ActionEvent only after the mapped Completable completes, so with NONE
        // it waits until the settings dialog has closed.
        Single single1 = single.flatMapCompletable(o -> requestCoarseAndFine$lambda$3(resultMapper, o)).andThen(Single.fromCallable(() -> requestCoarseAndFine$lambda$4(componentActivity)));
        Intrinsics.checkNotNullExpressionValue(single1, "andThen(...)");
        return single1;
    }

    private static final CompletableSource requestCoarseAndFine$lambda$3(kotlin.jvm.functions.Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        return (CompletableSource) function1.invoke(obj);
    }

    private static final ActionEvent requestCoarseAndFine$lambda$4(ComponentActivity componentActivity) {
        Intrinsics.checkNotNullParameter(componentActivity, "$activity");
        return ActionEvent.Companion.fromActivity(componentActivity);
    }

    private static final boolean shouldShowLocationRationale(Activity activity) {
        // If either permission calls for a rationale, the dialog is shown.
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.ACCESS_COARSE_LOCATION") || ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.ACCESS_FINE_LOCATION");
    }

    private static final Single<Boolean> requestLocationWithRationale(ComponentActivity componentActivity) {
        if (shouldShowLocationRationale(componentActivity)) {
            // Emits true only if the user pressed continue. LocationRationaleCallbacks logs the
            // choice.
            return RationaleDialogKt.showRationaleDialog(componentActivity, rationaleDialogStrings, LocationRationaleCallbacks.instance);
        }
        // When no rationale is due, an immediate true sends the flow straight to the system
        // prompt.
        Single single = Single.just(Boolean.TRUE);
        Intrinsics.checkNotNullExpressionValue(single, "just(...)");
        return single;
    }

    // Only the result of the very first permission request is tracked
    private static final void trackFirstRequest(Context context, LocationPermissionResult locationPermissionResult) {
        if (isFirstRequest(context)) {
            String resultName;
            // Result names: COARSE_AND_FINE is logged as "fine", COARSE_ONLY as "coarse" and NONE
            // as "none".
            switch (locationPermissionResult) {
                case COARSE_AND_FINE:
                    resultName = "fine";
                    break;
                case COARSE_ONLY:
                    resultName = "coarse";
                    break;
                case NONE:
                    resultName = "none";
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            final class ResultParams extends Lambda implements kotlin.jvm.functions.Function1 {
                ResultParams() {
                    super(1);
                }

                public final void invoke(Bundle $this$track) {
                    Intrinsics.checkNotNullParameter($this$track, "$this$track");
                    // Puts the chosen name under the "result" key of the analytics parameters
                    // Bundle.
                    $this$track.putString("result", resultName);
                }

                @Override
                public Object invoke(Object o) {
                    invoke((Bundle) o);
                    return Unit.INSTANCE;
                }
            }
            Analytics.logEventWithParams$default(AnalyticsCategory.ENVIRONMENT_PERMISSION, "FIRST_LOCATION_PERMISSION_REQUESTED", (String) null, new ResultParams(), 4, (Object) null);
            // The flag is written only after the event has been logged. From then on
            // isFirstRequest returns false, so later results are not logged.
            markRequestMade(context);
        }
    }

    /**
     * If the rationale is cancelled, this completes empty without prompting. Otherwise it emits
     * the ActionEvent from requestLocationPermissions.
     */
    public static final Maybe<ActionEvent> requestLocationMaybe(ComponentActivity componentActivity) {
        Intrinsics.checkNotNullParameter(componentActivity, "activity");
        Single requestLocationWithRationale = requestLocationWithRationale(componentActivity);
        final class RationaleToMaybe extends Lambda implements kotlin.jvm.functions.Function1 {
            RationaleToMaybe() {
                super(1);
            }

            public final MaybeSource<? extends ActionEvent> toMaybe(boolean proceed) {
                if (!proceed) {
                    return Maybe.empty();
                }
                // toMaybe gives a one-value Maybe, matching the empty branch's type.
                return LocationPermissionKt.requestLocationPermissions(componentActivity).toMaybe();
            }

            @Override
            public Object invoke(Object o) {
                return toMaybe((Boolean) o);
            }
        }
        kotlin.jvm.functions.Function1 rationaleMapper = new RationaleToMaybe();
        Maybe maybe = requestLocationWithRationale.flatMapMaybe(o -> requestLocationMaybe$lambda$7(rationaleMapper, o));
        Intrinsics.checkNotNullExpressionValue(maybe, "flatMapMaybe(...)");
        return maybe;
    }

    private static final MaybeSource requestLocationMaybe$lambda$7(kotlin.jvm.functions.Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        return (MaybeSource) function1.invoke(obj);
    }

    static {
        deniedDialogStrings = new DeniedDialogStrings(ResourceIds.permissionLocationDeniedTitle, ResourceIds.permissionLocationDeniedMessage, ResourceIds.permissionLocationDeniedDismiss, ResourceIds.permissionLocationDeniedSettings);
    }

    private static final void markRequestMade(Context context) {
        SharedPreferences.Editor edit = getTrackingPreferences(context).edit();
        Intrinsics.checkNotNullExpressionValue(edit, "editor");
        edit.putBoolean("hasMadePermissionRequest", true);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the next isFirstRequest call already sees true.
        edit.apply();
    }
}
