/*
 * Drives Google sign-in for a login screen. setupGoogleApiClient must run first: it builds and
 * connects a GoogleApiClient that requests an ID token and email, and it stores the context and
 * starter. startSignIn then launches the sign-in intent with request code 2001, and the host
 * forwards the result to onActivityResult. On success, the account is sent to the backend through
 * loginApi. The reply either opens profile completion with the kept basic data or logs the user
 * in, and failures are shown on the view. onDestroy drops the backend subscription and disconnects
 * the client.
 */
package login;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import analytics.Analytics;
import analytics.AnalyticsCategory;

import api.AccountApiService;
import api.ApiErrorParser;

import eu.syrelio.App;
import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.signup.GoogleLoginRequest;
import eu.syrelio.api.model.signup.SocialMediaAccountData;
import eu.syrelio.api.model.signup.UserBasicData;
import eu.syrelio.api.model.signup.UserData;
import eu.syrelio.api.model.signup.UserResult;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

import reporting.ErrorLogger;

import res.Strings;

import user.session.di.UserSessionManager;

import app.analytics.AnalyticsManager;
import app.analytics.SignupStateTracker;

/**
 * <p/>
 * Helper class hiding all Google login logic.
 */

public class GoogleLoginPresenter implements GoogleApiClient.OnConnectionFailedListener {

    private final LoginView view;
    private final AccountApiService loginApi;
    private UserSessionManager userManager;

    /**
     * Refilled on each successful Google result before the backend call, so that onNext can hand
     * it to profile completion when the backend returns no user data.
     */
    private UserBasicData pendingUserData;
    /**
     * Receives each backend subscription from signInObserver.onSubscribe and is cleared in
     * onDestroy.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set only by setupGoogleApiClient. startSignIn, clearAccounts and onDestroy all rely on it
     * being set.
     */
    private GoogleApiClient googleApiClient;
    private Context context;
    private ActivityStarter starter;
    /**
     * Makes clearAccounts act once per presenter. clearDefaultAccountAndReconnect reconnects and
     * so calls onConnected again, which would otherwise repeat the clearing on every reconnection.
     */
    private boolean accountsCleared = false;

    public GoogleLoginPresenter(LoginView view, AccountApiService loginApi, UserSessionManager userManager) {
        this.view = view;
        this.loginApi = loginApi;
        this.userManager = userManager;
    }

    /**
     * A null result is treated as a failure. On success, the account's ID token goes both into the
     * backend request and into the pending social media data.
     */
    private void onSignInResult(com.google.android.gms.auth.api.signin.GoogleSignInResult result) {
        if (result != null && result.isSuccess()) {
            view.showProgress();
            GoogleSignInAccount acct = result.getSignInAccount();

            String lastName = acct.getFamilyName();
            String firstName = acct.getGivenName();
            String email = acct.getEmail();

            GoogleLoginRequest login = new GoogleLoginRequest();
            login.setDeviceInfo(App.getInstance().getDeviceInfo());
            login.setEmail(email);
            login.setGoogleID(acct.getId());
            login.setToken(acct.getIdToken());

            // keep basic user data
            pendingUserData = new UserBasicData();
            pendingUserData.setFirstName(firstName);
            pendingUserData.setLastName(lastName);
            pendingUserData.setEmail(email);

            SocialMediaAccountData socialMediaAccount = new SocialMediaAccountData();

            // keep user image
            Uri photo = acct.getPhotoUrl();
            if (photo != null) {
                pendingUserData.setUserImage(photo.toString());
            }

            // fill user social media account data
            socialMediaAccount.setID(acct.getId());
            socialMediaAccount.setType("GOOGLE");
            socialMediaAccount.setSocialMediaToken(acct.getIdToken());
            pendingUserData.setSocialMediaAccountData(socialMediaAccount);

            // The call runs on the io scheduler and reports on the main thread, so signInObserver
            // can update the view directly. The spinner shown above is hidden in onComplete or
            // onError.
            loginApi.loginWithGoogle(login)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(signInObserver);

        } else {
            // Without a status message, the text falls back to the googleSignInError string. That
            // needs the context stored by setupGoogleApiClient, and without it this throws instead
            // of showing an error.
            logSignInError(result);

            Status status = result != null ? result.getStatus() : null;
            String message = status != null ? status.getStatusMessage() : null;
            if (TextUtils.isEmpty(message)) {
                if (context != null) {
                    message = context.getString(Strings.googleSignInError);
                } else {
                    throw new IllegalStateException("Context is null");
                }
            }
            view.showError(message);
        }
    }

    /**
     * Builds a text such as: Google sign-in error. status: <status>, status message: null. It
     * wraps the text in an exception that is only logged to Timber and ErrorLogger, never thrown.
     */
    private void logSignInError(com.google.android.gms.common.api.Result result) {
        Status status = result != null ? result.getStatus() : null;
        String statusMessage = status != null ? status.getStatusMessage() : null;

        StringBuilder sb = new StringBuilder("Google sign-in error. ");
        sb.append("status: ").append(status).append(", ");
        sb.append("status message: ");
        if (statusMessage != null) {
            sb.append('"').append(statusMessage).append('"');
        } else {
            sb.append("null");
        }
        IllegalStateException e = new IllegalStateException(sb.toString());
        Timber.e(e);
        ErrorLogger.INSTANCE.log(e);
    }

    /**
     * Initialised at construction, so it exists before any sign-in result arrives. The same
     * observer serves every backend call, and each call adds its own disposable.
     */
    private Observer<UserResult> signInObserver = new Observer<UserResult>() {

        @Override
        public void onSubscribe(Disposable d) {
            disposables.add(d);
        }

        @Override
        public void onNext(UserResult value) {
            // if we don't have sufficient user data, we proceed to the profile completion
            if (value.getUserData() == null) {

                view.showUserBasicData(pendingUserData);

            } else { // if we have the basic user data, we're good to go
                Analytics.logEvent(AnalyticsCategory.SOCIAL_LOGIN, "GOOGLE_LOGIN_SUCCESS");

                UserData userData = value.getUserData();
                // Analytics user properties are set before the session login, so they already
                // describe this user when login-related events follow.
                AnalyticsManager manager = AnalyticsManager.get();
                manager.setBooleanProperty("Newsletter", userData.isNewsletter());
                manager.setBooleanProperty("BusinessAccount", userData.hasBusinessMemberId());
                manager.setStringProperty("Registered", SignupStateTracker.buildStatusKey(userData));

                userManager.login(userData);
                view.onSignupSucceeded();
            }
        }

        @Override
        public void onError(Throwable e) {
            // Errors the parser cannot map to a BackendError produce no message; only the progress
            // is hidden.
            view.hideProgress();
            BackendError error = ApiErrorParser.toBackendError(e);

            if (error != null) {
                view.showError(error.getErrorText());
            }
        }

        @Override
        public void onComplete() {
            view.hideProgress();
        }
    };

    private void clearAccounts() {
        if (accountsCleared) {
            return;
        }

        accountsCleared = true;

        // make Google to forget the last logged in acc, so that it will ask for the acc next time again
        FirebaseCrashlytics.getInstance().log("Google Connected - clear possible accounts");
        // Makes Google drop the remembered account, so the next sign-in asks for an account again.
        googleApiClient.clearDefaultAccountAndReconnect();
    }

    //region GoogleApiClient callbacks
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // empty
    }
    //endregion

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // 2001 is the request code used by startSignIn. Returning false tells the caller the
        // result belongs to someone else.
        if (requestCode == 2001) {
            com.google.android.gms.auth.api.signin.GoogleSignInResult result = com.google.android.gms.auth.api.Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            onSignInResult(result);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Requires setupGoogleApiClient to have run, since googleApiClient is null until then.
     */
    public void onDestroy() {
        disposables.clear();
        googleApiClient.disconnect();
    }

    public void setupGoogleApiClient(Context context, ActivityStarter starterRef) {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(context.getString(Strings.googleClientId))
                .requestEmail()
                .build();

        GoogleApiClient.Builder client = new GoogleApiClient.Builder(context)
                .addApi(com.google.android.gms.auth.api.Auth.GOOGLE_SIGN_IN_API, gso)
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(Bundle pBundle) {
                        clearAccounts();
                    }

                    @Override
                    public void onConnectionSuspended(int cause) {
                        // intentionally left empty
                    }
                });
        googleApiClient = client.build();

        // The context is kept for the fallback error message in onSignInResult. The starter is
        // kept for startSignIn.
        this.context = context;
        this.starter = starterRef;

        // A successful connection triggers onConnected, which runs clearAccounts.
        googleApiClient.connect();
    }

    public void startSignIn() {
        // The starter is set only in setupGoogleApiClient, so this is the check that setup
        // happened.
        if (starter == null) {
            throw new IllegalStateException("you have to call setupGoogleApiClient first");
        }

        FirebaseCrashlytics.getInstance().log("Google Start sign in");

        Intent signInIntent = com.google.android.gms.auth.api.Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        starter.startActivityForResult(signInIntent, 2001);
    }
}
