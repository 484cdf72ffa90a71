/*
 * Shows a "permission denied" dialog and, if the user picks its settings button, opens the system
 * app-details screen for this package. openSettingsDialog wraps showSettingsDialog in a
 * Completable that runs on the Android main thread. The dialog's dismiss listener completes the
 * emitter. The Cancellable that showSettingsDialog returns dismisses the dialog when the
 * subscription is disposed. So the Completable finishes when the dialog closes, whichever button
 * closed it.
 */
package uk;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Cancellable;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class AppSettingsDialogKt {

    /**
     * Uri.fromParts yields "package:" followed by this app's package name, so the details-settings
     * action opens this application's own page rather than a general list.
     */
    private static final Intent createAppSettingsIntent(Context context) {
        Uri fromParts = Uri.fromParts("package", context.getPackageName(), (String) null);
        Intrinsics.checkNotNullExpressionValue(fromParts, "fromParts(...)");
        return new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", fromParts);
    }

    public static final Completable openSettingsDialog(Context context, DeniedDialogStrings deniedDialogStrings) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(deniedDialogStrings, "dialogStrings");
        // subscribeOn the main thread is required because the create callback builds and shows the
        // dialog, and Android views must be created on that thread.
        Completable completable = Completable.create(emitter -> openSettingsDialog$lambda$2(context, deniedDialogStrings, emitter)).subscribeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(completable, "subscribeOn(...)");
        return completable;
    }

    private static final Cancellable showSettingsDialog(Context context, DeniedDialogStrings deniedDialogStrings, Runnable runnable) {
        // The dismiss button has no click listener of its own: it just closes the dialog. That
        // close, like the one after the settings button, reaches the dismiss listener that runs
        // the callback.
        AlertDialog dialog = new MaterialAlertDialogBuilder(context).setTitle(deniedDialogStrings.getTitleResId()).setMessage(deniedDialogStrings.getMessageResId()).setNegativeButton(deniedDialogStrings.getActionDismissResId(), (DialogInterface.OnClickListener) null).setPositiveButton(deniedDialogStrings.getActionNavigateToSettingsResId(), (di, i) -> showSettingsDialog$lambda$0(context, di, i)).setOnDismissListener(di -> showSettingsDialog$lambda$1(runnable, di)).show();
        Intrinsics.checkNotNullExpressionValue(dialog, "show(...)");
        // This becomes the emitter's Cancellable, so disposing the Completable closes a dialog
        // that is still open.
        return () -> dialog.dismiss();
    }

    private static final void openSettingsDialog$lambda$2(Context context, DeniedDialogStrings deniedDialogStrings, CompletableEmitter completableEmitter) {
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(deniedDialogStrings, "$dialogStrings");
        Intrinsics.checkNotNullParameter(completableEmitter, "emitter");
        // The callback completes the emitter, so completion waits for the dialog to close. It does
        // not wait for the user to come back from the settings screen.
        completableEmitter.setCancellable(showSettingsDialog(context, deniedDialogStrings, () -> completableEmitter.onComplete()));
    }

    private static final void showSettingsDialog$lambda$0(Context context, DialogInterface dialogInterface, int i) {
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(dialogInterface, "<anonymous parameter 0>");
        // Only launches settings. Completion still comes from the dismiss listener once the dialog
        // closes after the click.
        context.startActivity(createAppSettingsIntent(context));
    }

    private static final void showSettingsDialog$lambda$1(Runnable runnable, DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(runnable, "$callback");
        runnable.run();
    }
}
