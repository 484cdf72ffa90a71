/*
 * Extracts the backend's BackendError from an API failure: only a RetrofitException has its error
 * body parsed into one, and any other throwable, or a read failure that is logged, yields null.
 */
package eu.syrelio.api.client.taxibackend;

import androidx.annotation.Nullable;

import eu.syrelio.api.model.BackendError;

import java.io.IOException;

import timber.log.Timber;

public final class BackendErrorParser {

    private final static String TAG = "BackendErrorParser";

    private BackendErrorParser(){}

    @Nullable
    public static BackendError parseBackendError(Throwable throwable) {
        if (throwable instanceof RetrofitException) {
            RetrofitException ex = (RetrofitException) throwable;
            try {
                return ex.getErrorBodyAs(BackendError.class);
            } catch (IOException e) {
                Timber.e(e);
            }
        }
        return null;
    }
}
