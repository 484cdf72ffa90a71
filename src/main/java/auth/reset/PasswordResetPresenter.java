/*
 * Sends a password-reset request for an email and reports the outcome to a PasswordResetCallback
 * view. The call runs on the io scheduler and results arrive on the Android main thread, so the
 * view can update its UI directly. One observer field is reused for every request: success passes
 * the result through, and failures become a parsed BackendError or a generic error.
 */
package auth.reset;

import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.signup.password.PasswordResetRequest;
import eu.syrelio.api.model.signup.password.PasswordResetResult;
import eu.syrelio.common.DefaultObserver;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.login.PasswordResetCallback;

import api.AccountApiService;
import api.ApiErrorParser;

public class PasswordResetPresenter {
    private final PasswordResetCallback view;
    private final AccountApiService repository;

    private Observer<PasswordResetResult> resultObserver = new DefaultObserver<PasswordResetResult>() {
        @Override
        public void onNext(PasswordResetResult result) {
            PasswordResetPresenter.this.view.onResult(result);
        }

        @Override
        public void onError(Throwable e) {
            // When parsing yields null, the view falls back to the generic unknown-error message.
            BackendError backendError = ApiErrorParser.toBackendError(e);
            if (backendError != null) {
                PasswordResetPresenter.this.view.showBackendError(backendError);
            } else {
                PasswordResetPresenter.this.view.showUnknownError();
            }
        }
    };

    public PasswordResetPresenter(PasswordResetCallback view, AccountApiService repository) {
        this.view = view;
        this.repository = repository;
    }

    public void requestPasswordReset(String email) {
        // Each call builds a fresh request that holds only the email; this method does not check
        // for null or blank input.
        PasswordResetRequest request = new PasswordResetRequest();
        request.setEmail(email);
        this.repository.resetPassword(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this.resultObserver);
    }
}
