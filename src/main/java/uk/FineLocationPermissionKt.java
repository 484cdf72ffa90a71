/*
 * Requests ACCESS_FINE_LOCATION on its own from a ComponentActivity and exposes the flow as Rx
 * streams. requestFineMaybe first decides whether a rationale dialog is due. If the user cancels
 * that dialog, the Maybe ends empty. Otherwise requestFineLocation registers a one-off launcher,
 * shows the system prompt and waits for its boolean result. A denial opens the app-settings dialog
 * and waits for it to close, while a grant moves on at once. In both cases the chain then builds
 * an ActionEvent from the activity, so a value does not by itself mean the permission was granted.
 */
package uk;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityCompat;

import app.location.state.ActionEvent;
import app.permissions.PermissionLauncher;
import app.permissions.PermissionLauncherKt;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.UUID;
import java.util.function.Consumer;

import location.permission.ResourceIds;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FineLocationPermissionKt {
    /**
     * Denied-dialog text for this request. It is assigned in the static block at the end of the
     * class.
     */
    private static final DeniedDialogStrings fineDeniedDialogStrings;
    /**
     * Text for the rationale dialog that requestFineWithRationale shows before the fine-only
     * prompt.
     */
    private static final RationaleDialogStrings upgradeRationaleDialogStrings = new RationaleDialogStrings(ResourceIds.permissionFineLocationRationaleTitle, ResourceIds.permissionFineLocationRationaleMessage, ResourceIds.permissionFineLocationRationaleCancel, ResourceIds.permissionFineLocationRationaleContinue);

    /**
     * Entry point that lets FineLocationResultConsumer pass the launcher's boolean to the waiting
     * emitter.
     */
    public static void emitResult(SingleEmitter emitter, Object result) {
        deliverResult(emitter, result);
    }

    public static final DeniedDialogStrings getFineDeniedDialogStrings() {
        return fineDeniedDialogStrings;
    }

    /**
     * Emits an ActionEvent once the prompt, and any settings dialog after a denial, have finished.
     * It emits even if the permission is still denied.
     */
    public static final Single requestFineLocation(ComponentActivity componentActivity) {
        return requestFineLocationFlow(componentActivity);
    }

    private static final PermissionLauncher registerFineLauncher(ComponentActivity componentActivity, Consumer<Boolean> consumer) {
        // The random UUID gives each registration its own key, so repeated requests on one
        // activity registry do not share a key. The callback hands the raw boolean to the
        // consumer.
        ActivityResultLauncher launcher = componentActivity.getActivityResultRegistry().register("fine-only-location-permission-request:" + UUID.randomUUID(), new androidx.activity.result.contract.ActivityResultContracts.RequestPermission(), result -> consumer.accept(result));
        Intrinsics.checkNotNullExpressionValue(launcher, "register(...)");
        // Binds the permission string into the launcher, so launch() needs no argument.
        return PermissionLauncherKt.toPermissionLauncher(launcher, "android.permission.ACCESS_FINE_LOCATION");
    }

    /**
     * Runs inside Single.create on the main thread. The launcher is registered before launch()
     * because the result can only be delivered to a registered key.
     */
    private static final void launchFine(ComponentActivity componentActivity, SingleEmitter singleEmitter) {
        Intrinsics.checkNotNullParameter(componentActivity, "$activity");
        Intrinsics.checkNotNullParameter(singleEmitter, "emitter");
        PermissionLauncher registerFineLauncher = registerFineLauncher(componentActivity, new FineLocationResultConsumer(singleEmitter));
        registerFineLauncher.launch();
        // RxJava calls the Cancellable after success and also on disposal, so the registry entry
        // is removed in both cases.
        singleEmitter.setCancellable(() -> registerFineLauncher.unregister());
    }

    private static final void deliverResult(SingleEmitter emitter, Object result) {
        emitter.onSuccess(result);
    }

    private static final Single<ActionEvent> requestFineLocationFlow(ComponentActivity componentActivity) {
        Single single = Single.create(emitter -> launchFine(componentActivity, emitter)).subscribeOn(AndroidSchedulers.mainThread());
        // Completes when granted, otherwise offers the app settings
        final class GrantToCompletable extends Lambda implements kotlin.jvm.functions.Function1 {
            GrantToCompletable() {
                super(1);
            }

            public final CompletableSource invoke(boolean granted) {
                // true completes immediately. false returns the settings-dialog Completable, and
                // the chain waits for that dialog to close.
                return granted ? Completable.complete() : AppSettingsDialogKt.openSettingsDialog(componentActivity, FineLocationPermissionKt.getFineDeniedDialogStrings());
            }

            @Override
            public Object invoke(Object o) {
                return invoke(((Boolean) o).booleanValue());
            }
        }
        kotlin.jvm.functions.Function1 grantMapper = new GrantToCompletable();
        // andThen subscribes to fromCallable only after the mapped Completable completes, so the
        // ActionEvent is built after any settings dialog has closed. An error earlier in the chain
        // skips it.
        Single single1 = single.flatMapCompletable(o -> requestFineLocationFlow$lambda$4(grantMapper, o)).andThen(Single.fromCallable(() -> requestFineLocationFlow$lambda$5(componentActivity)));
        Intrinsics.checkNotNullExpressionValue(single1, "andThen(...)");
        return single1;
    }

    private static final CompletableSource requestFineLocationFlow$lambda$4(kotlin.jvm.functions.Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        return (CompletableSource) function1.invoke(obj);
    }

    private static final ActionEvent requestFineLocationFlow$lambda$5(ComponentActivity componentActivity) {
        Intrinsics.checkNotNullParameter(componentActivity, "$activity");
        return ActionEvent.Companion.fromActivity(componentActivity);
    }

    private static final Single<Boolean> requestFineWithRationale(ComponentActivity componentActivity) {
        // When the platform does not ask for a rationale, the result is an immediate true and the
        // prompt follows with no dialog.
        if (ActivityCompat.shouldShowRequestPermissionRationale(componentActivity, "android.permission.ACCESS_FINE_LOCATION")) {
            // Emits true only if the user pressed continue. LocationUpgradeRationaleCallbacks logs
            // which choice was made.
            return RationaleDialogKt.showRationaleDialog(componentActivity, upgradeRationaleDialogStrings, LocationUpgradeRationaleCallbacks.instance);
        }
        Single single = Single.just(Boolean.TRUE);
        Intrinsics.checkNotNullExpressionValue(single, "just(...)");
        return single;
    }

    /**
     * false from the rationale step yields an empty Maybe and no system prompt. true chains into
     * requestFineLocation.
     */
    public static final Maybe<ActionEvent> requestFineMaybe(ComponentActivity componentActivity) {
        Intrinsics.checkNotNullParameter(componentActivity, "activity");
        Single requestFineWithRationale = requestFineWithRationale(componentActivity);
        final class RationaleToMaybe extends Lambda implements kotlin.jvm.functions.Function1 {
            RationaleToMaybe() {
                super(1);
            }

            public final MaybeSource<? extends ActionEvent> toMaybe(boolean proceed) {
                if (!proceed) {
                    return Maybe.empty();
                }
                // toMaybe turns the single ActionEvent into a one-value Maybe, matching the empty
                // branch's type.
                return FineLocationPermissionKt.requestFineLocation(componentActivity).toMaybe();
            }

            @Override
            public Object invoke(Object o) {
                return toMaybe((Boolean) o);
            }
        }
        kotlin.jvm.functions.Function1 rationaleMapper = new RationaleToMaybe();
        Maybe maybe = requestFineWithRationale.flatMapMaybe(o -> requestFineMaybe$lambda$7(rationaleMapper, o));
        Intrinsics.checkNotNullExpressionValue(maybe, "flatMapMaybe(...)");
        return maybe;
    }

    private static final MaybeSource requestFineMaybe$lambda$7(kotlin.jvm.functions.Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        return (MaybeSource) function1.invoke(obj);
    }

    static {
        // Runs at class load, after upgradeRationaleDialogStrings' initializer, because that
        // initializer comes earlier in the text.
        fineDeniedDialogStrings = new DeniedDialogStrings(ResourceIds.permissionFineLocationDeniedTitle, ResourceIds.permissionFineLocationDeniedMessage, ResourceIds.permissionFineLocationDeniedDismiss, ResourceIds.permissionFineLocationDeniedSettings);
    }
}
