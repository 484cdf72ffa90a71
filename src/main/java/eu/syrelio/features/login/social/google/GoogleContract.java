/*
 * Pairs the Google sign-in presenter calls (client setup, sign-in launch, activity-result routing)
 * with a view that adds a sign-in error display to the shared social callback.
 */
package eu.syrelio.features.login.social.google;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import eu.syrelio.features.login.social.SocialCallback;

public interface GoogleContract {

    interface Presenter {
        void setupGoogleApiClient(FragmentActivity activity, Fragment fragment);

        void startGoogleSignIn();

        boolean handleActivityResult(int code, int result, Intent data);
    }

    interface View extends SocialCallback{

        void showGoogleSignInError(String error);
    }

}
