/*
 * Implements the user data view contract with every callback empty, so data, refresh, update,
 * missing-user and both error notifications are ignored wherever such a view is required but
 * nothing should react.
 */
package eu.syrelio.common.listener;

import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.signup.UserData;
import eu.syrelio.features.login.signin.UserDataContract;

public class EmptyUserDataViews implements UserDataContract.View {
    @Override
    public void showUserData(UserData pUserData) {

    }

    @Override
    public void showNoUserAvailable() {

    }

    @Override
    public void showUserWithRefreshedData(UserData pUserData) {

    }

    @Override
    public void showUserUpdated(UserData pUserData) {

    }

    @Override
    public void showBackendError(BackendError pError) {

    }

    @Override
    public void showConnectionError() {

    }
}
