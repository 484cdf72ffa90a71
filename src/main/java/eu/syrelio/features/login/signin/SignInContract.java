/*
 * Declares the view callbacks and presenter actions for password sign-in, full registration and
 * anonymous registration; success returns UserData, while failures arrive as a connection error or
 * a parsed BackendError.
 */
package eu.syrelio.features.login.signin;

import androidx.annotation.Nullable;

import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.signup.UserData;

public interface SignInContract {

    interface View {

        void showUserCreated(UserData user);

        void showUserDataFromSignIn(UserData userData);

        void showConnectionError();

        void showBackendError(BackendError backendError);

        void showNoUserAvailable();

    }

    interface Presenter {

        void signIn(String email, String password);

        /**
         * socialMediaToken may be null; the presenter stores it in SignUpData as given.
         */
        void createNewUser(UserData userData, @Nullable String socialMediaToken);

        void createAnonymusUser();

    }

}
