/*
 * Reports query failures as either an unknown error or a parsed backend error.
 */
package app.query;

import eu.syrelio.api.model.BackendError;

public interface QueryCallback {

    void showUnknownError();

    void showBackendError(BackendError error);

}
