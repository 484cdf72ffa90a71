/*
 * Defines the logout action and the view callbacks for success, backend errors and connection
 * errors.
 */
package eu.syrelio.features.login.logout;

import eu.syrelio.api.model.BackendError;

public interface LogoutContract {
    interface View {
        void showLogout();

        void showBackendError(BackendError backendError);

        void showConnectionError();
    }

    interface Presenter {
        void onLogout();
    }
}
