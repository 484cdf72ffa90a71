/*
 * Checks sign-up credentials and receives the signed-up user.
 */
package app.login;

import eu.syrelio.api.model.signup.UserData;

public interface SignUpCallback {

    boolean checkCredentials(String personalNumber, String licensePlate);

    void onSignedUp(UserData user);

}
