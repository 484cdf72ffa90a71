/*
 * Turns a Facebook SDK login into a backend login. authenticateFacebookUser asks the Graph API for
 * the user's id, names and email. Its callback builds a FacebookLoginRequest from the current
 * access token, keeps a UserBasicData with the profile fields, logs out of Facebook and sends the
 * request to the backend. The single observer then does one of two things. If the backend returns
 * no user, it hands the kept UserBasicData to the view. Otherwise it persists the returned user,
 * stores its account token, sets it as the app's current user and reports success. The
 * UserBasicData field is the state shared between callback and observer, and it reflects the most
 * recent attempt.
 */
package eu.syrelio.features.login.social.facebook;

import android.content.Context;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import eu.syrelio.App;
import eu.syrelio.api.client.taxibackend.ApiService;
import eu.syrelio.api.client.taxibackend.BackendErrorParser;
import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.signup.FacebookLoginRequest;
import eu.syrelio.api.model.signup.SocialMediaAccountData;
import eu.syrelio.api.model.signup.UserBasicData;
import eu.syrelio.api.model.signup.UserData;
import eu.syrelio.api.model.signup.UserResult;
import eu.syrelio.common.preferences.UserObjectPreferences;
import eu.syrelio.common.tracking.Tracking;
import eu.syrelio.storage.RequestStorage;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class FacebookPresenter implements FacebookContract.Presenter {

    private static final String TAG = "FacebookPresenter";

    private FacebookContract.View mView;

    private ApiService mApiService;

    private App mApp;

    private RequestStorage mStoragePreferences;

    private UserObjectPreferences mUserObjectPreferences;

    private Tracking mTracking;

    /**
     * Filled in the Graph callback and read in onNext when the backend returns no user data. Each
     * authentication attempt overwrites it.
     */
    private UserBasicData mUserBasicData;

    public FacebookPresenter(FacebookContract.View view, App app, ApiService api, RequestStorage pref, UserObjectPreferences ob, Tracking tracking) {
        mView = view;
        mApiService = api;
        mApp = app;
        mStoragePreferences = pref;
        mUserObjectPreferences = ob;
        mTracking = tracking;
    }

    @Override
    public void authenticateFacebookUser(Context context, LoginResult loginResult) {
        GraphRequest request = GraphRequest.newMeRequest(
                loginResult.getAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        // A Graph error ends the flow before showLoading, so no hideLoading is
                        // needed on this branch.
                        if (response.getError() != null) {
                            mView.showFacebookUserError(response.getError().getErrorMessage());
                        } else {
                            try {
                                mView.showLoading();

                                // The backend request needs the email. Without it the flow stops
                                // and the loading indicator shown just above is hidden again.
                                if (!object.has("email")) {
                                    mView.showFacebookUserWithoutEmailError();
                                    mView.hideLoading();
                                    return;
                                }

                                String mail = object.getString("email");
                                // org.json getString throws JSONException when a key is missing,
                                // so a missing name lands in the catch below.
                                String firstName = object.getString("first_name");
                                String lastName = object.getString("last_name");
                                FacebookLoginRequest data = new FacebookLoginRequest();
                                // The Facebook user id and token come from
                                // AccessToken.getCurrentAccessToken(), not from the loginResult
                                // passed in.
                                data.setDeviceInfo(App.getInstance().getDeviceInfo());
                                data.setFacebookID(AccessToken.getCurrentAccessToken().getUserId());
                                data.setToken(AccessToken.getCurrentAccessToken().getToken());
                                data.setEmail(mail);

                                SocialMediaAccountData socialMediaAccountData = new SocialMediaAccountData();
                                socialMediaAccountData.setSocialMediaToken(AccessToken.getCurrentAccessToken().getToken());
                                socialMediaAccountData.setID(AccessToken.getCurrentAccessToken().getUserId());
                                // Tags the linked account as Facebook inside the profile data kept
                                // for the view.
                                socialMediaAccountData.setType("FACEBOOK");

                                mUserBasicData = new UserBasicData();
                                mUserBasicData.setFirstName(firstName);
                                mUserBasicData.setLastName(lastName);
                                mUserBasicData.setEmail(mail);

                                // getting user image from facebook.
                                String facebookUrl = "https://graph.facebook.com/" + object.getString("id") + "/picture?width=512";
                                // The picture address is built from the Graph id with a requested
                                // width of 512. The image itself is not fetched here.
                                mUserBasicData.setUserImage(facebookUrl);

                                mUserBasicData.setSocialMediaAccountData(socialMediaAccountData);

                                // Log out of Facebook again.
                                LoginManager.getInstance().logOut();

                                // The request object already holds the token and id, so the
                                // Facebook logout just above does not affect this call. Results
                                // reach mFacebookSubscriber on the main thread.
                                mApiService.authenticateByFacebook(data)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(mFacebookSubscriber);
                            } catch (JSONException e) {
                                mView.showFacebookUserError(e.getMessage());
                            }
                        }
                    }
                });
        Bundle parameters = new Bundle();
        // Limits the Graph response to the fields the callback reads. Email must be listed here
        // for the has check to find it.
        parameters.putString("fields", "id,first_name,last_name,email");
        request.setParameters(parameters);
        // Returns immediately, and the work continues in the callback above.
        request.executeAsync();
    }

    /**
     * hideLoading is called from both onCompleted and onError, so the indicator is cleared on
     * either outcome.
     */
    private Observer<UserResult> mFacebookSubscriber = new Observer<UserResult>() {
        @Override
        @SuppressWarnings("unchecked")
        public void onCompleted() {
            mView.hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            // Falls back to the throwable's own message when no backend error can be parsed.
            BackendError error = BackendErrorParser.parseBackendError(e);
            if (error != null) {
                mView.showBackendError(error);
            } else {
                mView.showFacebookUserError(e.getMessage());
            }
            mView.hideLoading();
        }

        @Override
        public void onNext(UserResult userResult) {
            Timber.d("onNext: ");
            UserData userData = userResult.getUserData();
            // A result without user data means no account matches this Facebook login. The view
            // then receives the collected profile through showUserNotAvailable.
            if (userData == null) {
                mView.showUserNotAvailable(mUserBasicData);
            } else {
                mTracking.track("SOCIAL_LOGIN", "FACEBOOK_LOGIN_SUCCESS");
                // The user object is persisted, its account token saved and the user set on the
                // App, all before showUserAvailable. These are therefore in place when the view
                // reacts.
                UserData currentUser = userResult.getUserData();
                mUserObjectPreferences.persistUserObject(currentUser);
                mStoragePreferences.saveMbToken(currentUser.getMbAccount());
                mApp.setCurrentUser(currentUser);

                mView.showUserAvailable();
            }
        }
    };
}
