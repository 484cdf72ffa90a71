/*
 * register wraps the form data in a request, shows progress and sends it on an io thread. On
 * success the answer goes to the user cache, then the user repository, then the view; a failure
 * becomes an error message instead. The subscription isn't kept, so it runs to its end even if the
 * form is closed in the meantime.
 */
package registration;

import api.ApiErrorParser;
import api.ApiService;

import app.session.UserCache;
import app.user.UserDataRepository;

import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.signup.UserData;
import eu.syrelio.api.model.signup.UserRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import signin.SignUpFlowView;

/**
 * Completes the profile of the signed-in user: the form's data is saved on the server, and the
 * user the server answers with becomes the current user before the form is told.
 */
public final class RegistrationHelper {

    private final SignUpFlowView view;
    private final ApiService apiService;
    private final UserDataRepository userDataRepository;
    private final UserCache userCache;

    public RegistrationHelper(SignUpFlowView view, ApiService apiService, UserDataRepository userDataRepository,
                              UserCache userCache) {
        this.view = view;
        this.apiService = apiService;
        this.userDataRepository = userDataRepository;
        this.userCache = userCache;
    }

    public void register(UserData userData) {
        UserRequest request = new UserRequest();
        request.setUserData(userData);
        view.showProgress();
        apiService.updateUserData(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(view::hideProgress)
                .subscribe(this::onSaved, this::onError);
    }

    private void onSaved(UserData saved) {
        // Cache and repository hold the server's answer before the view is told.
        userCache.saveUserData(saved);
        userDataRepository.updateUser(saved);
        view.saveUser(saved);
    }

    private void onError(Throwable throwable) {
        BackendError error = ApiErrorParser.toBackendError(throwable);
        // Null means the failure couldn't be read as a backend error, so showUnknownError is used.
        if (error != null) {
            view.showBackendError(error);
        } else {
            view.showUnknownError();
        }
    }
}
