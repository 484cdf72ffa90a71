/*
 * Unchecked exception that carries the UserData of an account whose e-mail address is not yet
 * verified, so a caller can read it back.
 */
package eu.syrelio.features.login.signin;

import eu.syrelio.api.model.signup.UserData;

public final class EmailNotVerifiedException extends IllegalStateException {

    private final UserData userData;

    public EmailNotVerifiedException(UserData userData) {
        this.userData = userData;
    }

    public final UserData getUserData() {
        return userData;
    }
}
