/*
 * Runs a social sign-in: it fetches the signed-in user's Graph profile, then sends the SDK token,
 * user id and email to the account API. It then either completes login or returns the profile data
 * to the view for further signup. Control goes fetchProfile, onProfileLoaded, requestLogin, then
 * onLoginResult or onLoginError. showProgress is called in requestLogin, and the email check, the
 * JSON catch and both login callbacks call hideProgress. Only the profile fetch is held in
 * disposable.
 */
package app.login.social;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import eu.syrelio.App;
import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.signup.FacebookLoginRequest;
import eu.syrelio.api.model.signup.SocialMediaAccountData;
import eu.syrelio.api.model.signup.UserBasicData;
import eu.syrelio.api.model.signup.UserData;
import eu.syrelio.api.model.signup.UserResult;
import eu.syrelio.features.login.social.facebook.FacebookRequestException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import com.facebook.GraphRequest;

import com.facebook.login.LoginManager;

import analytics.Analytics;
import analytics.AnalyticsCategory;

import app.analytics.AnalyticsManager;
import app.analytics.SignupStateTracker;

import timber.log.Timber;

import org.json.JSONException;
import org.json.JSONObject;

import user.session.di.UserSessionManager;

import api.AccountApiService;
import api.ApiErrorParser;

public class FacebookLoginPresenter {

    private final SocialLoginView view;
    private final AccountApiService loginService;
    private final UserSessionManager sessionStore;
    /**
     * Starts as an already-disposed instance, so the first dispose call does nothing and no null
     * check is needed.
     */
    private Disposable disposable = Disposables.disposed();

    public FacebookLoginPresenter(SocialLoginView view, AccountApiService loginService, UserSessionManager sessionStore) {
        this.view = view;
        this.loginService = loginService;
        this.sessionStore = sessionStore;
    }

    /**
     * me must come from the profile request. A missing email goes to showEmailRequired. Any other
     * missing field makes getString throw JSONException, which onProfileLoaded catches.
     */
    private void requestLogin(JSONObject me, com.facebook.AccessToken accessToken) throws JSONException {
        view.showProgress();

        if (!me.has("email")) {
            view.showEmailRequired();
            view.hideProgress();
            return;
        }

        String email = me.getString("email");
        String firstName = me.getString("first_name");
        String lastName = me.getString("last_name");

        FacebookLoginRequest request = new FacebookLoginRequest();
        request.setDeviceInfo(App.getInstance().getDeviceInfo());
        request.setFacebookID(accessToken.getUserId());
        request.setToken(accessToken.getToken());
        request.setEmail(email);

        SocialMediaAccountData socialMediaData = new SocialMediaAccountData();
        socialMediaData.setSocialMediaToken(accessToken.getToken());
        socialMediaData.setID(accessToken.getUserId());
        socialMediaData.setType("FACEBOOK");

        final UserBasicData userBasicData = new UserBasicData();
        userBasicData.setFirstName(firstName);
        userBasicData.setLastName(lastName);
        userBasicData.setEmail(email);
        // The picture URL is built from the id in the profile JSON, not from the token's user id.
        userBasicData.setUserImage("https://graph.facebook.com/" + me.getString("id") + "/picture?width=512");
        userBasicData.setSocialMediaAccountData(socialMediaData);

        // The token and user id are already copied into request and socialMediaData, so clearing
        // the SDK session here does not change what is sent.
        LoginManager.getInstance().logOut();

        loginService.loginFacebook(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onLoginResult(userBasicData, result), error -> onLoginError(error));
    }

    /**
     * A result without user data hands the collected name, email, picture and social account data
     * to the view instead of logging in.
     */
    private void handleResult(UserBasicData userBasicData, UserResult result) {
        Timber.d("onNext: ");
        if (result.getUserData() == null) {
            view.showUserBasicData(userBasicData);
        } else {
            onLoggedIn(result);
        }
    }

    /**
     * The token is read again from the SDK rather than from the login result. If it is gone, an
     * error with a null message is shown and the state is recorded to Crashlytics.
     */
    private void onProfileLoaded(JSONObject object) {
        com.facebook.AccessToken accessToken = com.facebook.AccessToken.getCurrentAccessToken();
        if (accessToken == null) {
            view.showLoginError(null);
            FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("accessToken is null"));
            return;
        }
        try {
            requestLogin(object, accessToken);
        } catch (JSONException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            // Progress was already shown in requestLogin before getString threw, so it is hidden
            // here.
            view.showLoginError(e.getMessage());
            view.hideProgress();
        }
    }

    private void onLoginResult(UserBasicData userBasicData, UserResult result) {
        handleResult(userBasicData, result);
        view.hideProgress();
    }

    /**
     * Errors that ApiErrorParser cannot turn into a BackendError show nothing, but progress is
     * still hidden.
     */
    private void onLoginError(Throwable error) {
        BackendError backendError = ApiErrorParser.toBackendError(error);
        if (backendError != null) {
            view.showBackendError(backendError);
        }
        view.hideProgress();
    }

    /**
     * Limits the me-request to the four fields that requestLogin reads.
     */
    private static GraphRequest newProfileRequest(com.facebook.login.LoginResult session, GraphRequest.GraphJSONObjectCallback callback) {
        Bundle bundle = new Bundle();
        bundle.putString("fields", "id,first_name,last_name,email");
        GraphRequest request = GraphRequest.newMeRequest(session.getAccessToken(), callback);
        request.setParameters(bundle);
        return request;
    }

    /**
     * A FacebookRequestException shows its Graph message. Any other error is rethrown wrapped in
     * IllegalStateException from the error callback.
     */
    private void onProfileError(Throwable error) {
        if (error instanceof FacebookRequestException) {
            String errorMessage = ((FacebookRequestException) error).getError().getErrorMessage();
            view.showLoginError(errorMessage);
            return;
        }
        throw new IllegalStateException(error);
    }

    /**
     * Sets analytics properties from the returned user data before storing the session and
     * reporting success to the view.
     */
    private void onLoggedIn(UserResult result) {
        Analytics.logEvent(AnalyticsCategory.SOCIAL_LOGIN, "FACEBOOK_LOGIN_SUCCESS");
        UserData userData = result.getUserData();
        {
            AnalyticsManager analyticsManager = AnalyticsManager.get();
            analyticsManager.setBooleanProperty("Newsletter", userData.isNewsletter());
            analyticsManager.setBooleanProperty("BusinessAccount", userData.hasBusinessMemberId());
            analyticsManager.setStringProperty("Registered", SignupStateTracker.buildStatusKey(userData));
        }
        sessionStore.login(userData);
        view.onSignupSucceeded();
    }

    /**
     * Disposes any earlier fetch first, so only the latest session's profile reaches
     * onProfileLoaded. The lambda builds this session's request around the callback that the
     * fetcher supplies.
     */
    public void fetchProfile(Context context, com.facebook.login.LoginResult session) {
        disposable.dispose();
        disposable = FacebookProfileFetcher.INSTANCE.fetchProfile(callback -> {
            return newProfileRequest(session, callback);
        }).subscribe(object -> onProfileLoaded(object),
                error -> onProfileError(error));
    }

    public void dispose() {
        disposable.dispose();
    }

}
