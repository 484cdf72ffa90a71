/*
 * Builds and shows alert dialogs with a single OK button. Every public entry point ends in
 * createDialog. When the context is null or is an Activity that is finishing, createDialog returns
 * null and shows nothing; otherwise it shows a dialog and wires OK to the given listener.
 * showMessage and showRedirectDialog take their texts from string resources. The redirect dialog's
 * OK button starts the intent built by DialIntents.instance.rateApp.
 */
package app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import eu.syrelio.common.DialIntents;

import timber.log.Timber;

import res.Strings;

public final class AlertDialogs {
    /**
     * The null check has to come before the getString calls below, which would otherwise fail
     * before createDialog could reject the context.
     */
    public static void showMessage(Context context) {
        if (context == null) {
            Timber.e("Dialog: Context is null");
            return;
        }
        buildDialog(
                context,
                context.getString(Strings.errorTitle),
                context.getString(Strings.defaultErrorMessage),
                null
        );
    }

    /**
     * Returns null either for a null context or when createDialog declines a finishing activity,
     * so callers must allow for a null dialog.
     */
    public static AlertDialog showRedirectDialog(Context context) {
        if (context == null) {
            Timber.e("Dialog: Context is null");
            return null;
        }
        return buildDialog(
                context,
                context.getString(Strings.redirectTitle),
                context.getString(Strings.redirectMessage),
                (dialog, which) -> context.startActivity(DialIntents.instance.rateApp(context))
        );
    }

    /**
     * Passing false means back presses and outside touches do not close the dialog; only OK does.
     * The dialog instance is not returned.
     */
    public static void showNotCancelable(
            Context context,
            String title,
            String text,
            DialogInterface.OnClickListener clickListener
    ) {
        createDialog(context, clickListener, title, text, false);
    }

    public static AlertDialog buildDialog(
            Context context,
            String title,
            String message,
            DialogInterface.OnClickListener clickListener
    ) {
        return createDialog(context, clickListener, title, message, true);
    }

    private static AlertDialog createDialog(
            Context context,
            DialogInterface.OnClickListener clickListener,
            String title,
            String message,
            boolean cancelable
    ) {
        if (context == null) {
            Timber.e("Dialog: Context is null");
            return null;
        }
        // Skips showing a window on an activity that is already being torn down.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            Timber.e("Dialog: Activity is finishing");
            return null;
        }
        // show() both creates and displays the dialog. A null listener is allowed, and OK then
        // just closes the dialog.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, clickListener)
                .show();
    }
}
