package eu.syrelio.features.login.password.set;

import androidx.annotation.NonNull;

import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.signup.UserData;
import eu.syrelio.api.model.signup.password.PasswordResetResult;

/**
 * Pairs the view and presenter for checking the current password, saving a new one and requesting
 * a reset.
 */
public interface SetPasswordContract {

    interface View {
        void showConnectionError();

        void showBackendError(@NonNull BackendError error);

        /**
         * Asks the user to enter the current password.
         */
        void showPasswordDialog();

        /**
         * Change password; show to views ready to save the new password (2x input)
         */
        void showSaveReady();

        /**
         * The last password check was successful
         */
        void showPasswordOk();

        /**
         * If password is wrong
         */
        void showPasswordWrong();

        /**
         * If password could be changed
         */
        void showPasswordSaved();

        /**
         * if reset password was ok
         */
        void showPasswordReset(PasswordResetResult  passwordResetResultSubscriber);
    }

    /**
     * Calls return at once; results arrive later on the main thread through the View callbacks.
     */
    interface Presenter {
        /**
         * Call this to check wether it is necessary to show the password input dialog.
         */
        void showPasswordDialogIfNecessary();

        /**
         * Sends the given user data to the change-password endpoint; on success the stored check
         * time is cleared.
         */
        void savePassword(@NonNull UserData userData);

        /**
         * Can be called whenever a password has been entered to change it - does not store it, just
         * valids it.
         *
         * @return false if the passwords do not match
         */
        boolean checkPasswords(String password1, String password2);

        /**
         * If a password was entered as a simple check call this method.
         */
        void submitPassword(String email, String password);

        /**
         * If a password was entered to alter it call this method.
         */
        void submitPasswordForSaving(String email, String password);


        /**
         * Requests a password reset for the given email.
         */
        void resetPassword(String email);

    }


}
