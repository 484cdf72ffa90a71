/*
 * Screen callbacks PasswordPresenter calls to pick the set or change flow, confirm saving and show
 * errors.
 */
package app.signup.password;

public interface AccountView {
    void onPasswordSaved();

    void showChangePasswordScreen();

    void showError(Throwable th);

    void showSetPasswordScreen();
}
