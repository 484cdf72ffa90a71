/*
 * Signs a user in with Google, then logs them in against the backend with the resulting ID token.
 * setupGoogleApiClient must run first: it stores the activity and fragment and builds the client
 * that startGoogleSignIn uses to launch the sign-in screen under request code 2001.
 * handleActivityResult passes that code's result to handleSignInResult, which builds a backend
 * request and a UserBasicData profile kept in a field. mGoogleSubscriber receives the backend
 * answer on the main thread and either stores the returned user or hands that kept profile to the
 * view.
 */
package eu.syrelio.features.login.social.google;

import android.content.Intent;
import android.net.Uri;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import eu.syrelio.App;
import eu.syrelio.R;
import eu.syrelio.api.client.taxibackend.ApiService;
import eu.syrelio.api.client.taxibackend.RetrofitException;
import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.signup.GoogleLoginRequest;
import eu.syrelio.api.model.signup.SocialMediaAccountData;
import eu.syrelio.api.model.signup.UserBasicData;
import eu.syrelio.api.model.signup.UserData;
import eu.syrelio.api.model.signup.UserResult;
import eu.syrelio.common.preferences.UserObjectPreferences;
import eu.syrelio.common.tracking.Tracking;
import eu.syrelio.storage.RequestStorage;

import java.io.IOException;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class GooglePresenter implements GoogleContract.Presenter, GoogleApiClient.OnConnectionFailedListener {

    private static final String TAG = GooglePresenter.class.getSimpleName();

    private final GoogleContract.View mView;

    private App mApp;

    private final ApiService mApiService;

    private RequestStorage mStoragePreferences;

    private UserObjectPreferences mUserObjectPreferences;

    private Tracking mTracking;

    private GoogleApiClient mGoogleApiClient;

    private FragmentActivity mActivity;

    /**
     * Profile from the latest successful Google sign-in, replaced on each one; onNext passes it to
     * the view when the backend knows no matching user.
     */
    private UserBasicData mUserBasicData;

    private Fragment mFragment;

    public GooglePresenter(GoogleContract.View view, App app, ApiService apiService, RequestStorage storagePreferences, UserObjectPreferences userObjectPreferences, Tracking tracking) {
        mView = view;
        mApp = app;
        mApiService = apiService;
        mStoragePreferences = storagePreferences;
        mUserObjectPreferences = userObjectPreferences;
        mTracking = tracking;
    }


    /**
     * Asks Google for an ID token for the client id held in a string resource, plus the email.
     * enableAutoManage ties the client's connection to the activity's lifecycle and reports
     * unresolved connection failures to onConnectionFailed here.
     */
    @Override
    public void setupGoogleApiClient(FragmentActivity activity, Fragment fragment) {
        mActivity = activity;
        mFragment = fragment;
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(
                GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(activity.getString(R.string.google_id_token))
                .requestEmail()
                .build();

        mGoogleApiClient = new GoogleApiClient.Builder(activity)
                .enableAutoManage(activity, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }

    /**
     * Only mActivity is checked, but setupGoogleApiClient sets the activity, fragment and client
     * together. Starting from the fragment sends the result to the fragment's onActivityResult,
     * which is expected to call handleActivityResult.
     */
    @Override
    public void startGoogleSignIn() {
        if (mActivity == null) {
            throw new IllegalStateException("you have to call setupGoogleApiClient first");
        }
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        mFragment.startActivityForResult(signInIntent, 2001);
    }

    /**
     * Returns true only for request code 2001, so the caller can pass any other code on. For
     * example, code 2001 parses the intent and returns true; code 1 does nothing and returns
     * false.
     */
    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        boolean result = false;
        // Check which request we're responding to
        if (requestCode == 2001) {
            GoogleSignInResult googleSignInResult = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(googleSignInResult);
            result = true;
        }
        return result;
    }

    /**
     * A successful result shows loading and starts the backend call; a failed one reports an error
     * and never reaches the backend.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        if (result.isSuccess()) {
            mView.showLoading();

            GoogleSignInAccount account = result.getSignInAccount();
            String lastName = account.getFamilyName();
            String firstName = account.getGivenName();
            String email = account.getEmail();

            // The backend request carries device info, email, Google account id and ID token; the
            // name and photo go only into the local profile.
            GoogleLoginRequest request = new GoogleLoginRequest();
            request.setDeviceInfo(App.getInstance().getDeviceInfo());
            request.setEmail(email);
            request.setGoogleID(account.getId());
            request.setToken(account.getIdToken());

            // Built before the request is sent because onNext reads it when the backend has no
            // user for this account.
            mUserBasicData = new UserBasicData();
            mUserBasicData.setFirstName(firstName);
            mUserBasicData.setLastName(lastName);
            mUserBasicData.setEmail(email);

            SocialMediaAccountData socialMediaAccountData = new SocialMediaAccountData();

            // Accounts without a profile photo have no photo URL
            Uri photoUrl = account.getPhotoUrl();
            if (photoUrl != null) {
                mUserBasicData.setUserImage(photoUrl.toString());
            }

            // The same account id and ID token as the login request are stored here, tagged with
            // the type "GOOGLE".
            socialMediaAccountData.setID(account.getId());
            socialMediaAccountData.setType("GOOGLE");
            socialMediaAccountData.setSocialMediaToken(account.getIdToken());

            mUserBasicData.setSocialMediaAccountData(socialMediaAccountData);

            // The network call runs on the io scheduler, and mGoogleSubscriber's callbacks run on
            // the main thread so they can update the view.
            mApiService.authenticateByGoogle(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mGoogleSubscriber);
            // Returning here keeps the success path out of the error reporting below.
            return;
        }
        String message = result.getStatus().getStatusMessage();
        // A null or empty status message falls back to the generic connection error text.
        if (TextUtils.isEmpty(message)) {
            message = mActivity.getString(R.string.error_connection_description);
        }
        Timber.e("google sign in error: " + message);
        mView.showGoogleSignInError(message);
    }

    /**
     * Left empty, so connection failures reported through enableAutoManage show nothing to the
     * user.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }


    /**
     * Errors hide the loading state and show the backend error text when the error body parses
     * into a non-null BackendError, otherwise a generic connection error.
     */
    private Observer<UserResult> mGoogleSubscriber = new Observer<UserResult>() {
        // With RxJava onNext runs before onCompleted, so loading stays visible while onNext stores
        // the user and navigates.
        @Override
        public void onCompleted() {
            mView.hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            mView.hideLoading();
            // An IOException while reading the error body is only logged, and a body that parses
            // to null is treated the same way: both reach the generic message below.
            if (e instanceof RetrofitException) {
                try {
                    BackendError error = ((RetrofitException) e).getErrorBodyAs(BackendError.class);
                    if (error != null) {
                        mView.showGoogleSignInError(error.getErrorText());
                        return;
                    }
                } catch (IOException e1) {
                    Timber.e(e1);
                }
            }
            mView.showGoogleSignInError(mApp.getString(R.string.error_connection_description));
        }

        @Override
        public void onNext(UserResult userResult) {
            // A null UserData means the Google account has no backend user, so the sign-in profile
            // goes to the view instead. Otherwise the success is tracked and the user is
            // persisted, its MB token saved and the current user set before the view is told, so
            // those stores are filled by the time the next screen opens.
            if (userResult.getUserData() == null) {
                mView.showUserNotAvailable(mUserBasicData);
            } else {
                mTracking.track("SOCIAL_LOGIN", "GOOGLE_LOGIN_SUCCESS");
                UserData userData = userResult.getUserData();
                mUserObjectPreferences.persistUserObject(userData);
                mStoragePreferences.saveMbToken(userData.getMbAccount());
                mApp.setCurrentUser(userData);
                mView.showUserAvailable();
            }
        }
    };
}
