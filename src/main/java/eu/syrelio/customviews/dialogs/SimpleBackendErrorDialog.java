/*
 * Shows a titled error dialog with a single OK button for a backend error, falling back to a
 * generic message when no error object is given.
 */
package eu.syrelio.customviews.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import eu.syrelio.R;
import eu.syrelio.api.model.BackendError;

/**
 * create dialog for BackendError
 */
public final class SimpleBackendErrorDialog {

    private SimpleBackendErrorDialog() {
    }

    public static void show(Context context, BackendError error) {
        show(context, error, null);
    }

    public static void show(Context context, BackendError error, @Nullable DialogInterface.OnClickListener listener) {
        // A null error uses the generic error_information string; otherwise the text comes from
        // getErrorText and is shown as is.
        String message = error == null ? context.getString(R.string.error_information) : error.getErrorText();
        new AlertDialog.Builder(context)
                .setTitle(R.string.error_title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, listener)
                .show();
    }

}
