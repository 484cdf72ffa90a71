/*
 * Loads and updates the signed-in user's profile through the backend API and through the locally
 * persisted copy, and reports each outcome to the view. A load can show the persisted user at
 * once. It fetches from the network when asked to skip the cache or when the stored data has
 * expired. Fetch and update results go to observers that persist the user, make it the app's
 * current user and notify the view. Failures from either request go through one shared error
 * mapper.
 */
package eu.syrelio.features.login;

import android.text.TextUtils;

import eu.syrelio.App;
import eu.syrelio.api.client.taxibackend.ApiService;
import eu.syrelio.api.client.taxibackend.BackendErrorParser;
import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.signup.UserData;
import eu.syrelio.api.model.signup.UserRequest;
import eu.syrelio.api.model.signup.UserResult;
import eu.syrelio.common.preferences.UserObjectPreferences;
import eu.syrelio.features.login.signin.UserDataContract;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserDataPresenter
        implements UserDataContract.Presenter {
    private static final String TAG = "UserDataPresenter";
    private UserDataContract.View mView;
    private App mApp;
    private final ApiService mApiService;
    private final UserObjectPreferences mUserObjectPreferences;
    /**
     * Set by each load and read by the fetch observer to choose between a plain display and a
     * refreshed display. It holds whichever value the latest load set.
     */
    private boolean mUseCache;

    public UserDataPresenter(final UserDataContract.View view,
                             final App application,
                             final UserObjectPreferences userObjectPreferences) {
        mView = view;
        mApp = application;
        mApiService = application.getApiService();
        mUserObjectPreferences = userObjectPreferences;
    }

    public void loadUserDataUseCache() {
        loadUserData(true);
    }

    public void loadUserDataWithoutCache() {
        loadUserData(false);
    }

    /**
     * With the cache, the persisted user is shown first and a request is made only when that data
     * has expired. Without it, a request is always made and nothing is shown until the response
     * arrives. Example: useCache true and not expired shows the stored data and makes no request.
     */
    private void loadUserData(boolean useCache) {
        this.mUseCache = useCache;
        boolean expired = mUserObjectPreferences.isUserDataExpired();
        if (useCache) {
            mView.showUserData(mUserObjectPreferences.readPersistedUserObject());
        }

        if (!useCache || expired) {
            mApiService.getUserData()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mUserDataObserver);

        }
    }

    @Override
    public void updateUserData(UserData userData) {
        UserRequest userRequest = new UserRequest();
        userRequest.setUserData(userData);
        // The token is copied only when social media account data is present; otherwise the
        // request carries the user data alone.
        if (userData.getSocialMediaAccountData() != null) {
            userRequest.setSocialMediaToken(userData.getSocialMediaAccountData().getSocialMediaToken());
        }
        mApiService.updateUserData(userRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mUpdateUserDataObserver);
    }

    private Observer<UserResult> mUserDataObserver = new Observer<UserResult>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            checkError(e);
        }

        @Override
        public void onNext(final UserResult userResult) {
            final UserData userData = userResult.getUserData();
            // A result counts as a user when the data is non-null and at least one of account,
            // first name or last name is non-empty. For example, an empty account with first name
            // "Ana" still counts. When all three are empty, the no-user view is shown and nothing
            // is persisted.
            final boolean userHasUserData = userData != null
                    && (!TextUtils.isEmpty(userData.getMbAccount()) ||
                    !TextUtils.isEmpty(userData.getFirstName()) ||
                    !TextUtils.isEmpty(userData.getLastName()));
            if (userHasUserData) {
                // The app-wide current user and the persisted copy are both updated before the
                // view is notified.
                mApp.setCurrentUser(userData);
                mUserObjectPreferences.persistUserObject(userData);
                // A load that skipped the cache shows the result as refreshed data. A cached load
                // that was expired replaces the stored data it already displayed.
                if (!mUseCache) {
                    mView.showUserWithRefreshedData(userData);
                } else {
                    mView.showUserData(userData);
                }
            } else {
                mView.showNoUserAvailable();
            }
        }
    };

    private Observer<UserResult> mUpdateUserDataObserver = new Observer<UserResult>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            checkError(e);
        }

        @Override
        public void onNext(final UserResult userResult) {
            final UserData userData = userResult.getUserData();
            // Unlike the fetch observer, the update result is persisted and made current without
            // checking whether it holds any user fields.
            mUserObjectPreferences.persistUserObject(userData);
            mApp.setCurrentUser(userData);
            mView.showUserUpdated(userData);
        }
    };

    /**
     * Errors the parser can read as a backend error are shown as such; when the parser returns
     * null, a connection error is shown.
     */
    private void checkError(Throwable ex) {
        BackendError backendError = BackendErrorParser.parseBackendError(ex);
        if (backendError != null) {
            mView.showBackendError(backendError);
        } else {
            mView.showConnectionError();
        }
    }

}
