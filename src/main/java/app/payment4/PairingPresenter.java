/*
 * Sends a pairing code for one fixed payment process to the backend and reports the result to a
 * code-input view. pair wraps the code in a PaymentProcessPairingCode and runs the request on the
 * IO scheduler. The result is delivered on the main thread, so the view's callbacks may touch UI.
 * Success goes straight to view.onPinOk; any failure goes through onError.
 */
package app.payment4;

import api.ApiErrorParser;
import api.ApiService;

import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.payment.PaymentProcessPairingCode;
import eu.syrelio.customviews.payment.codeinput.CodeInputContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Sends the entered code for one payment process; the view hears of the paired process or of the
 * backend's refusal.
 */
public class PairingPresenter implements PaymentPairer {
    private final CodeInputContract.View view;
    private final ApiService api;
    private final String paymentProcessId;

    public PairingPresenter(CodeInputContract.View view, ApiService api, String paymentProcessId) {
        this.view = view;
        this.api = api;
        this.paymentProcessId = paymentProcessId;
    }

    @Override
    public void pair(String code) {
        PaymentProcessPairingCode pairingCode = new PaymentProcessPairingCode();
        pairingCode.setPairingCode(code);
        api.pairPaymentProcess(paymentProcessId, pairingCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onPinOk, this::onError);
    }

    /**
     * A failure that ApiErrorParser turns into a BackendError is shown to the view. A failure it
     * returns null for is only logged, and the view gets no call at all.
     */
    private void onError(Throwable throwable) {
        BackendError error = ApiErrorParser.toBackendError(throwable);
        if (error != null) {
            view.onPinError(error);
        } else {
            Timber.e(throwable);
        }
    }
}
