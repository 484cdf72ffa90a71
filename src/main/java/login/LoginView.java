/*
 * Signup view contract extended with showing an error message.
 */
package login;

import app.signup.view.SignupView;

public interface LoginView extends SignupView {
    void showError(String message);
}
