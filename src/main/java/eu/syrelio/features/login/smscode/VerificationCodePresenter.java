/*
 * Drives the verification-code screen. Each request method builds a RequestVerificationData with a
 * reason/type pair and sends it through one shared observer. Each submit method builds a
 * SubmitVerificationData holding the entered code and a type, and sends it through a second
 * observer. Both network calls run on the IO scheduler and deliver on the Android main thread, so
 * the view is only called on the UI thread. SMS tokens take a separate path: listenForTokens
 * subscribes to the handler's token stream, and stopListening ends that subscription.
 */
package eu.syrelio.features.login.smscode;

import eu.syrelio.api.client.taxibackend.ApiService;
import eu.syrelio.api.client.taxibackend.BackendErrorParser;
import eu.syrelio.api.client.taxibackend.RetrofitException;
import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.signup.RequestVerificationData;
import eu.syrelio.api.model.signup.SubmitVerificationData;

import java.io.IOException;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class VerificationCodePresenter implements VerificationCodeContract.Presenter {

    private VerificationCodeContract.View mView;

    private SmsRetrieverHandler mSmsHandler;

    private ApiService mApiService;

    /**
     * Set by listenForTokens and read only by stopListening. It stays null until listenForTokens
     * has run.
     */
    private Subscription smsTokenSubscription;

    public VerificationCodePresenter(VerificationCodeContract.View view, SmsRetrieverHandler smsHandler, ApiService api) {
        mView = view;
        mSmsHandler = smsHandler;
        mApiService = api;
    }


    @Override
    public void requestEmailCodeForEmailValidation() {
        RequestVerificationData request = new RequestVerificationData();

        request.setVerificationReason(REASON_VERIFY_EMAIL);
        request.setVerificationType(TYPE_EMAIL);

        requestSmsCode(request);
    }

    @Override
    public void requestSmsCodeForPhoneValidation() {
        // Of the four request methods, only this phone-via-SMS variant arms the SMS handler, and
        // it does so before the request is sent.
        mSmsHandler.listenForVerification();

        RequestVerificationData request = new RequestVerificationData();

        request.setVerificationReason(REASON_VERIFY_PHONE);
        request.setVerificationType(TYPE_SMS);

        requestSmsCode(request);
    }

    @Override
    public void requestSmsCodeForEmailValidation() {
        RequestVerificationData request = new RequestVerificationData();

        request.setVerificationReason(REASON_VERIFY_EMAIL);
        request.setVerificationType(TYPE_SMS);

        requestSmsCode(request);
    }

    @Override
    public void requestEmailCodeForPhoneValidation() {
        RequestVerificationData request = new RequestVerificationData();

        request.setVerificationReason(REASON_VERIFY_PHONE);
        request.setVerificationType(TYPE_EMAIL);

        requestSmsCode(request);
    }

    /**
     * All four request methods share this, whatever the channel. Its observer ignores success and
     * reports only failures.
     */
    private void requestSmsCode(RequestVerificationData request) {
        mApiService.requestVerificationCode(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mRequestVerificationObserver);
    }

    /**
     * A successful submit emits onNext, which the submit observer turns into showCodeCorrect.
     */
    private void submitCode(SubmitVerificationData request) {
        mApiService.submitVerificationCode(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mSubmitCodeObserver);
    }

    @Override
    public void submitEmailCode(String emailCode) {
        SubmitVerificationData request = new SubmitVerificationData();

        request.setVerificationCode(emailCode);
        request.setVerificationType(TYPE_EMAIL);

        submitCode(request);
    }

    @Override
    public void submitSmsCode(String smsCode) {
        SubmitVerificationData request = new SubmitVerificationData();

        request.setVerificationCode(smsCode);
        // SMS codes are submitted with the phone type, not the SMS type used when requesting them.
        request.setVerificationType(TYPE_PHONE);

        submitCode(request);
    }

    @Override
    public void submitPasswordCode(String passwordCode) {
        SubmitVerificationData request = new SubmitVerificationData();

        request.setVerificationCode(passwordCode);
        request.setVerificationType(TYPE_PASSWORD);

        submitCode(request);
    }

    @Override
    public void listenForTokens() {
        // doOnNext runs before the subscriber, so the handler's stored token is cleared before
        // fillToken receives it.
        smsTokenSubscription = mSmsHandler.tokens()
                .doOnNext(str -> mSmsHandler.clearUsedToken())
                .subscribe(mView::fillToken);
    }

    @Override
    public void stopListening() {
        // Covers the case where listenForTokens was never called.
        if (smsTokenSubscription != null) {
            smsTokenSubscription.unsubscribe();
        }
    }

    /**
     * Request responses carry no body, so only errors are acted on. A RetrofitException whose
     * error body parses as BackendError is shown as a backend error. A parse failure, or any other
     * throwable, falls back to the connection error.
     */
    private Observer<Void> mRequestVerificationObserver = new Observer<Void>() {
        @Override
        @SuppressWarnings("unchecked")
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            if (e instanceof RetrofitException) {
                try {
                    BackendError backendError = ((RetrofitException) e).getErrorBodyAs(BackendError.class);
                    mView.showBackendError(backendError);
                } catch (IOException e1) {
                    Timber.e(e1);

                    mView.showConnectionError();
                }
            } else {
                mView.showConnectionError();
            }
        }

        @Override
        public void onNext(Void aVoid) {
            // do nothing
        }
    };

    private Observer<Void> mSubmitCodeObserver = new Observer<Void>() {

        @Override
        @SuppressWarnings("unchecked")
        public void onCompleted() {

        }

        // Unlike the request observer, this hands error classification to BackendErrorParser. A
        // null result means no backend error could be extracted, and the view shows a connection
        // error instead.
        @Override
        public void onError(Throwable e) {
            BackendError backendError = BackendErrorParser.parseBackendError(e);
            if (backendError != null) {
                mView.showBackendError(backendError);
            } else {
                mView.showConnectionError();
            }
        }

        // Success is signalled here rather than in onCompleted, so showCodeCorrect fires when the
        // submit call emits its item.
        @Override
        public void onNext(Void aVoid) {
            mView.showCodeCorrect();
        }
    };
}
