/*
 * Progress toggles, a ready-user callback and clear for a sign-up screen.
 */
package signin;

import eu.syrelio.api.model.signup.UserData;

public interface SignUpView {

    void showProgress();

    void hideProgress();

    void onUserReady(UserData userData);

    void clear();
}
