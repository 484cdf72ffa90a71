/*
 * Input events from the password screen. Pressing continue and entering a password are separate
 * calls; PasswordPresenter treats an empty password as removal.
 */
package app.signup.password;

public interface PasswordSubmitListener {
    void onContinue();

    void onPasswordEntered(String password);
}
