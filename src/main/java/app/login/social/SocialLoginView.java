/*
 * Extends the signup view with social-login errors. showLoginError may receive null when no
 * message is available.
 */
package app.login.social;

import app.signup.view.SignupView;

import eu.syrelio.api.model.BackendError;

public interface SocialLoginView extends SignupView {

    void showEmailRequired();

    void showLoginError(String error);

    @Override
    void showBackendError(BackendError error);

}
