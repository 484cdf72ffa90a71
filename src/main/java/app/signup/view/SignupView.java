/*
 * Signup screen contract that adds progress display, a success notification and basic user data
 * display to the query callbacks it extends.
 */
package app.signup.view;

import app.query.QueryCallback;
import eu.syrelio.api.model.signup.UserBasicData;

public interface SignupView extends QueryCallback {
    void hideProgress();

    void onSignupSucceeded();

    void showProgress();

    void showUserBasicData(UserBasicData userBasicData);
}
