/*
 * Pairs a Facebook-login view, which adds Facebook-specific error and result callbacks to the
 * shared SocialCallback ones, with a presenter that takes the SDK's LoginResult and authenticates
 * the user.
 */
package eu.syrelio.features.login.social.facebook;

import android.content.Context;

import com.facebook.login.LoginResult;

import eu.syrelio.api.model.BackendError;
import eu.syrelio.features.login.social.SocialCallback;

public interface FacebookContract {

    interface View extends SocialCallback{

        void showBackendError(BackendError backendError);

        void showFacebookUserError(String errorMessage);

        void showFacebookUserAuthenticated();

        void showFacebookUserNotFound();

        void showFacebookUserWithoutEmailError();
    }

    interface Presenter {

        void authenticateFacebookUser(Context context, LoginResult loginResult);
    }
}
