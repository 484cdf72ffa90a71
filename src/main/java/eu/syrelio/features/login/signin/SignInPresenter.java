/*
 * Drives sign-in, full registration and anonymous registration against the backend API and reports
 * the results to the view. Each action builds a request carrying the device info and runs the call
 * on the IO scheduler. Results are delivered on the Android main thread to one of two shared
 * observers: sign-in goes to mSignInObserver, and both registration paths go to
 * mCreateUserObserver. On success the observer stores the user in the app, in preferences and in
 * the token store before calling the view. On failure it shows a backend error when one can be
 * parsed from the throwable, and a connection error otherwise.
 */
package eu.syrelio.features.login.signin;

import androidx.annotation.Nullable;

import eu.syrelio.App;
import eu.syrelio.api.client.taxibackend.ApiService;
import eu.syrelio.api.client.taxibackend.BackendErrorParser;
import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.signup.UserResult;
import eu.syrelio.api.model.signup.SignUpData;
import eu.syrelio.api.model.signup.UserData;
import eu.syrelio.api.model.signup.password.AuthRequest;
import eu.syrelio.common.preferences.RegisterPreferences;
import eu.syrelio.common.preferences.UserObjectPreferences;
import eu.syrelio.common.tracking.Tracking;
import eu.syrelio.storage.RequestStorage;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SignInPresenter implements SignInContract.Presenter {

    private static final String TAG = SignInPresenter.class.getSimpleName();

    private SignInContract.View mView;

    private RegisterPreferences mRegisterPreferences;
    private UserObjectPreferences mUserObjectPreferences;
    private App mApp;
    private ApiService mApiService;
    private RequestStorage mStoragePreferences;
    private Tracking mTracking;
    /**
     * Set only by createNewUser; the registration error path reads it to pick the social-login
     * tracking event.
     */
    private SignUpData mSignUpData;

    public SignInPresenter(SignInContract.View view, App app, RegisterPreferences preferences,
                           RequestStorage storagePreferences,
                           UserObjectPreferences userObjectPreferences, Tracking tracking) {
        mView = view;

        mApp = app;
        mRegisterPreferences = preferences;
        mUserObjectPreferences = userObjectPreferences;
        mTracking = tracking;
        // The API service is fetched from the app once here, so every request uses that same
        // instance.
        mApiService = mApp.getApiService();
        mStoragePreferences = storagePreferences;
    }

    @Override
    public void signIn(String email, String password) {
        AuthRequest authRequest = new AuthRequest();
        authRequest.setDeviceInfo(App.getInstance().getDeviceInfo());
        authRequest.setEmail(email);
        authRequest.setPassword(password);

        // Results are observed on the main thread because mSignInObserver calls the view directly.
        mApiService.signInUser(true, authRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mSignInObserver);
    }

    @Override
    public void createNewUser(UserData userData, @Nullable String socialMediaToken) {
        mSignUpData = new SignUpData();
        mSignUpData.setDeviceInfo(App.getInstance().getDeviceInfo());
        mSignUpData.setUserData(userData);
        mSignUpData.setSocialMediaToken(socialMediaToken);

        // mSignUpData is assigned before the call, so it is already in place when
        // mCreateUserObserver's onError reads it.
        mApiService.createNewUser(mSignUpData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mCreateUserObserver);
    }

    @Override
    public void createAnonymusUser() {
        SignUpData signUpData = new SignUpData();
        signUpData.setDeviceInfo(mApp.getDeviceInfo());

        // Shares mCreateUserObserver with createNewUser, so an anonymous user is tracked, stored
        // and shown the same way as a registered one.
        mApiService.createAnonymusUser(signUpData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mCreateUserObserver);
    }

    private Observer<UserResult> mCreateUserObserver = new Observer<UserResult>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            // A null result from the parser is shown as a connection error below.
            BackendError error = BackendErrorParser.parseBackendError(e);

            if (error != null) {
                // Social tracking fires only when the sign-up data carries a social media account.
                // For example, type "GOOGLE" tracks GOOGLE_REGISTER_ERROR, and any other type
                // tracks FACEBOOK_REGISTER_ERROR.
                if (mSignUpData != null && mSignUpData.getUserData() != null
                        && mSignUpData.getUserData().getSocialMediaAccountData() != null) {
                    String tracking1;

                    if (mSignUpData.getUserData().getSocialMediaAccountData().getType()
                            .equals("GOOGLE")) {
                        tracking1 = "GOOGLE_REGISTER_ERROR";
                    } else {
                        tracking1 = "FACEBOOK_REGISTER_ERROR";
                    }

                    Tracking.getInstance().track("SOCIAL_LOGIN", tracking1);
                }

                mView.showBackendError(error);
            } else {
                mView.showConnectionError();
            }
        }

        @Override
        public void onNext(UserResult createUserResult) {
            final UserData user = createUserResult.getUserData();
            // Example: a user registered for payment is tracked with PAYMENT, and any other user
            // with ORDER.
            String tracking2 = user.isRegisteredForPayment() ? "PAYMENT" : "ORDER";
            mTracking.track("LANDINGPAGE", "REGISTER_SUCCESS", tracking2);

            // The user is stored in the app, preferences and token store before the view is told,
            // so the view can rely on that state.
            mApp.setCurrentUser(user);
            mRegisterPreferences.setWelcomePageShown();
            mUserObjectPreferences.persistUserObject(user);
            mStoragePreferences.saveMbToken(user.getMbAccount());
            mView.showUserCreated(user);
        }
    };

    private Observer<UserResult> mSignInObserver = new Observer<UserResult>() {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            BackendError error = BackendErrorParser.parseBackendError(e);
            // Every sign-in failure is tracked, whether or not a backend error could be parsed.
            mTracking.track("LANDINGPAGE", "LOGIN_ERROR");

            if (error != null) {
                mView.showBackendError(error);
            } else {
                mView.showConnectionError();
            }
        }

        @Override
        public void onNext(UserResult userResult) {
            mTracking.track("LANDINGPAGE", "LOGIN_SUCCESS");
            final UserData user = userResult.getUserData();
            // Unlike registration, sign-in does not mark the welcome page as shown.
            mStoragePreferences.saveMbToken(user.getMbAccount());
            mApp.setCurrentUser(user);
            mUserObjectPreferences.persistUserObject(user);
            mView.showUserDataFromSignIn(user);
        }
    };
}
