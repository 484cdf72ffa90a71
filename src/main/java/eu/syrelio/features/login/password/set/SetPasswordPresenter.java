/*
 * Checks new password entries and sends the password change to the server. checkCredentials
 * accepts two non-empty, equal strings that also pass PasswordValidator. onSignedUp wraps the user
 * data in a UserRequest, calls updateUser and observes the outcome on the main thread. On success
 * it resets the stored password check and calls view.onSuccess; on failure it shows a parsed
 * backend error or a generic one.
 */
package eu.syrelio.features.login.password.set;

import androidx.annotation.NonNull;

import app.login.PasswordCheckPrefs;
import app.login.PasswordResetCallback;
import app.login.SignUpCallback;

import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.signup.UserData;
import eu.syrelio.api.model.signup.UserRequest;
import eu.syrelio.common.PasswordValidator;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import api.ApiErrorParser;
import api.ApiService;

public final class SetPasswordPresenter implements SignUpCallback {

    private final PasswordResetCallback view;
    private final PasswordCheckPrefs passwordStorage;
    private final ApiService apiService;

    public SetPasswordPresenter(PasswordResetCallback view, PasswordCheckPrefs passwordStorage, ApiService apiService) {
        this.view = view;
        this.passwordStorage = passwordStorage;
        this.apiService = apiService;
    }

    @Override
    public boolean checkCredentials(String password1, String password2) {
        // Empty strings fail first; e.g. "a" and "b" fail on equality, and two equal strings still
        // fail if the validator rejects them.
        return password1.length() > 0 &&
                password2.length() > 0 &&
                Intrinsics.areEqual(password1, password2) &&
                PasswordValidator.INSTANCE.isValidPassword(password1);
    }


    @Override
    public void onSignedUp(@NonNull UserData userData) {
        UserRequest req = new UserRequest();
        req.setUserData(userData);

        // Observed on the main thread because both callbacks touch the view.
        final Completable completable = apiService.updateUser(req)
                .observeOn(AndroidSchedulers.mainThread());
        final Action onComplete = () -> {
            // The stored check is reset before the view is told, so the reset happens before the
            // screen finishes.
            passwordStorage.resetCheck();
            view.onSuccess();
        };

        final Consumer<? super Throwable> onError = new Consumer() {
            public final void handle(@NonNull Throwable throwable) {
                // When parsing yields null, the generic error is shown instead.
                final BackendError error = ApiErrorParser.INSTANCE.parseBackendError(throwable);
                if (error != null) {
                    view.showBackendError(error);
                } else {
                    view.showUnknownError();
                }
            }

            @Override
            public void accept(Object throwable) {
                handle((Throwable) throwable);
            }
        };
        completable.subscribe(onComplete, onError);
    }


    /**
     * Lets callers supply the view at creation time while the other dependencies come from
     * elsewhere.
     */
    @FunctionalInterface
    public interface PresenterFactory {
        SetPasswordPresenter create(PasswordResetCallback callback);
    }
}
