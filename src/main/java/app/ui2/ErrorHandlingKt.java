package app.ui2;

import android.content.Context;

import app.api.ApiErrorParser;
import app.dialogs.AlertDialogs;
import app.dialogs.BackendErrorDialog;

import eu.syrelio.api.client.taxibackend.RetrofitException;
import eu.syrelio.api.model.BackendError;

import app.kotlin.l_2;

public final class ErrorHandlingKt {
    /**
     * Only RetrofitException is handled; any other throwable shows nothing.
     */
    public static final void showRetrofitError(Context context, Throwable throwable) {
        l_2.f(context, "<this>");
        l_2.f(throwable, "it");
        if (throwable instanceof RetrofitException) {
            BackendError backendError = ApiErrorParser.toBackendError(throwable);
            // Without a parseable backend error a generic message dialog is shown.
            if (backendError != null) {
                BackendErrorDialog.showWithListener$default(context, backendError, null, 4, null);
            } else {
                AlertDialogs.showMessage(context);
            }
        }
    }
}
