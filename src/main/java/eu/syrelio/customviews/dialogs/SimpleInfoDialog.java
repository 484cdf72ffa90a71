/*
 * Builds simple alert dialogs with a title, a message and a single OK button, either cancelable or
 * not. It also offers two ready-made variants: one for a connection error, and one for a missing
 * permission that opens the app's system settings page. When the Context is null, every public
 * entry point logs an error and returns without showing anything.
 */
package eu.syrelio.customviews.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import eu.syrelio.R;

import timber.log.Timber;

public final class SimpleInfoDialog {

    private static final String TAG = "SimpleInfoDialog";

    private SimpleInfoDialog() {
    }

    /**
     * Checks context here, before calling getString, because the null check in show would come too
     * late to prevent a NullPointerException in this method.
     */
    public static void showConnectionErrorDialog(@Nullable final Context context) {
        if (context == null) {
            Timber.e("Dialog: Context is null");
            return;
        }

        showCancelable(
                context,
                context.getString(R.string.error_title),
                context.getString(R.string.error_connection_description),
                null
        );
    }

    public static void showCancelable(@Nullable Context context, String title, String text, @Nullable DialogInterface.OnClickListener listener) {
        show(context, listener, title, text, true);
    }

    public static void showNotCancelable(@Nullable Context context, String title, String text, @Nullable DialogInterface.OnClickListener listener) {
        show(context, listener, title, text, false);
    }

    /**
     * cancelable controls whether the back button or a touch outside dismisses the dialog; with
     * false, only the OK button closes it.
     */
    private static void show(@Nullable Context context, @Nullable DialogInterface.OnClickListener listener, String title, String text, boolean cancelable) {
        if (context == null) {
            Timber.e("Dialog: Context is null");
            return;
        }

        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(text)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, listener)
                .show();
    }

    /**
     * The OK listener captures context from this method so it can start the settings activity
     * later, when the button is pressed.
     */
    public static void showPermissionMissingDialog(@Nullable final Context context) {
        if (context == null) {
            Timber.e("Dialog: Context is null");
            return;
        }

        showCancelable(
                context,
                context.getString(R.string.profile_picture_permissions_title),
                context.getString(R.string.profile_picture_permissions_text),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // A package URI with this app's package name makes
                        // ACTION_APPLICATION_DETAILS_SETTINGS open this app's own details page,
                        // where the user can grant the missing permission.
                        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                        intent.setData(uri);
                        context.startActivity(intent);
                    }
                }
        );
    }

}
