/*
 * Declares the view callbacks and presenter actions for loading a user's data with or without a
 * cache and for updating it; the view receives data, refreshed data, an update confirmation, or a
 * connection, backend-error or no-user state.
 */
package eu.syrelio.features.login.signin;

import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.signup.UserData;

public interface UserDataContract {

    interface View {

        void showUserData(UserData userData);

        void showUserUpdated(UserData userData);

        void showConnectionError();

        void showBackendError(BackendError backendError);

        void showNoUserAvailable();

        void showUserWithRefreshedData(UserData user);

    }

    interface Presenter {

        void loadUserDataUseCache();

        void loadUserDataWithoutCache();

        void updateUserData(UserData userData);

    }

}
