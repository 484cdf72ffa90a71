/*
 * Actions a sign-up screen can trigger: plain registration, social registration with a token, and
 * password login.
 */
package signin;

import eu.syrelio.api.model.signup.UserData;

public interface SignUpActions {

    void startRegistration();

    void registerSocial(UserData userData, String token);

    void login(String username, String password);
}
