/*
 * Result callbacks for login, social registration and plain registration, plus backend and unknown
 * error reporting.
 */
package signin;

import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.signup.UserData;

public interface SignUpResultView
{
    void onLoginSuccess(UserData userData);

    void showBackendError(BackendError error);

    void showUnknownError();

    void onSocialRegisterSuccess(UserData userData);

    void onRegistrationSuccess(UserData userData);
}
