/*
 * Sends a centering request through the app's ApiService and reports the outcome to a
 * RequestCallback. applyResult and handleError are handed to the request chain as method
 * references. applyResult replaces the UserSessionManager's session with its updated() value and
 * then calls onSuccess. handleError runs the throwable through ApiErrorParser and shows either the
 * parsed BackendError or the unknown-error state.
 */
package app.backend;

import eu.syrelio.App;
import eu.syrelio.api.model.BackendError;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import user.session.di.UserSessionManager;

import api.ApiErrorParser;
import network.ApiService;

public class RequestPresenter implements CenteringRequest {

    private final RequestCallback callback;
    private final ApiService api;
    /**
     * Not final, but assigned only in the constructor.
     */
    private UserSessionManager order;

    private Disposable subscription = Disposables.a();


    public RequestPresenter(final RequestCallback callback, final App app, final UserSessionManager myOrder) {

        this.callback = callback;
        api = app.getApiService();
        order = myOrder;
    }

    private void handleError(final Throwable throwable) {
        // A null parse result selects showUnknownError; a non-null one is passed on unchanged to
        // showBackendError.
        final BackendError error = ApiErrorParser.toBackendError(throwable);

        if (error != null) {
            callback.showBackendError(error);
        } else {
            callback.showUnknownError();
        }
    }

    private void applyResult() {
        // The session is written before onSuccess, so code run from onSuccess that reads this
        // manager sees the updated session.
        order.setSession(order.getSession().updated());
        callback.onSuccess();
    }

    @Override
    public void load() {
        // this can lead to a skipped request
        subscription.p();
        subscription = api.sendCenteringRequest()
                .T(Schedulers.c())
                .K(AndroidSchedulers.a())
                .R(this::applyResult, this::handleError);
    }
}
