/*
 * Logs the user out through the backend. On success it clears the stored tokens, the welcome flag,
 * the registration session, the persisted user and the app's current user before telling the view.
 * The request runs on the IO scheduler and its results are delivered on the main thread to a
 * single observer. That observer maps failures to either a backend error or a connection error.
 */
package eu.syrelio.features.login.logout;

import eu.syrelio.App;
import eu.syrelio.api.client.taxibackend.ApiService;
import eu.syrelio.api.client.taxibackend.RetrofitException;
import eu.syrelio.api.model.BackendError;
import eu.syrelio.common.preferences.RegisterPreferences;
import eu.syrelio.common.preferences.UserObjectPreferences;
import eu.syrelio.features.login.register.RegisterSessionData;
import eu.syrelio.storage.RequestStorage;

import java.io.IOException;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class LogoutPresenter
        implements LogoutContract.Presenter {
    private static final String TAG = "LogoutPresenter";
    private final LogoutContract.View mViews;
    private final ApiService mApiService;
    private RequestStorage mPreferences;
    private App mApplication;
    private RegisterPreferences mRegisterPreferences;
    private RegisterSessionData mRegisterSessionData;
    private UserObjectPreferences mUserObjectPreferences;

    public LogoutPresenter(final LogoutContract.View view,
                           final App application,
                           final RequestStorage prefs,
                           final RegisterPreferences registerPreferences,
                           final RegisterSessionData registerSessionData,
                           final UserObjectPreferences userObjectPreferences) {
        this.mViews = view;
        this.mApiService = application.getApiService();
        this.mPreferences = prefs;
        this.mApplication = application;
        this.mRegisterPreferences = registerPreferences;
        this.mRegisterSessionData = registerSessionData;
        this.mUserObjectPreferences = userObjectPreferences;
    }

    public void onLogout() {
        mApiService.logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mLogoutObserver);
    }

    private Observer<Void> mLogoutObserver = new Observer<Void>() {

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable ex) {
            // Only a RetrofitException can carry a backend error body. If its body parses to a
            // BackendError, that error is shown and the method returns. A null body, an
            // IOException while reading the body, or any other exception type falls through to the
            // connection error.
            if (ex instanceof RetrofitException) {
                BackendError backendError = null;
                try {
                    backendError = ((RetrofitException) ex).getErrorBodyAs(BackendError.class);
                    if (backendError != null) {
                        mViews.showBackendError(backendError);
                        return;
                    }
                } catch (IOException e) {
                    Timber.e(e);
                }
            }
            mViews.showConnectionError();
        }

        @Override
        public void onNext(Void nothing) {
            // Cleanup runs in onNext, not onCompleted, so it happens only when the logout call
            // emits a value. The view is told last, after all local state has been reset.
            mPreferences.saveMbToken(null);
            mPreferences.saveAppToken(null);
            mRegisterPreferences.resetWelcomePageShown();
            mRegisterSessionData.clean();
            mUserObjectPreferences.persistUserObject(null);
            mApplication.setCurrentUser(null);
            mViews.showLogout();
        }
    };

}
