/*
 * Receives the steps of a password reset: start, result, success, and unknown or backend errors.
 */
package app.login;

import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.signup.password.PasswordResetResult;

public interface PasswordResetCallback {

    void showUnknownError();

    void showBackendError(BackendError error);

    void onStart();

    void onResult(PasswordResetResult result);

    void onSuccess();

}
