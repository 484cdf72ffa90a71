/*
 * Outcome callbacks for a request: success, unknown error, or a BackendError.
 */
package app.backend;

import eu.syrelio.api.model.BackendError;

public interface RequestCallback {
    void onSuccess();

    void showUnknownError();

    void showBackendError(BackendError backendError);
}
