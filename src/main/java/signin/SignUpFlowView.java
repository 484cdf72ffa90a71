/*
 * Callbacks that SignUpPresenter drives: progress, backend and unknown errors, unverified email,
 * saving a user and a finished registration.
 */
package signin;

import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.signup.UserData;

public interface SignUpFlowView {
    void showBackendError(BackendError error);

    void showUnknownError();

    void showProgress();

    void hideProgress();

    void showEmailNotVerified(UserData userData);

    void saveUser(UserData userData);

    void onUserRegistered(UserData userData);
}
