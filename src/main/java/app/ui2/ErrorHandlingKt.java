/*
 * Shows a dialog for a failed API call: a RetrofitException whose body parses to a BackendError
 * gets the backend error dialog, and one that does not gets a generic message.
 */
package app.ui2;

import android.content.Context;

import api.ApiErrorParser;
import app.dialogs.AlertDialogs;
import app.dialogs.BackendErrorDialog;

import eu.syrelio.api.client.taxibackend.RetrofitException;
import eu.syrelio.api.model.BackendError;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorHandlingKt {
    public static final void showRetrofitError(Context context, Throwable throwable) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(throwable, "it");
        // Any other Throwable shows nothing, so callers must report non-Retrofit failures
        // themselves.
        if (throwable instanceof RetrofitException) {
            BackendError backendError = ApiErrorParser.toBackendError(throwable);
            if (backendError != null) {
                BackendErrorDialog.showWithListenerDefault(context, backendError, null, 4, null);
            } else {
                AlertDialogs.showMessage(context);
            }
        }
    }
}
