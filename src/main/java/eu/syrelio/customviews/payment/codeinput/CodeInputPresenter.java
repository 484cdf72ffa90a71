/*
 * Sends a PIN the user typed to the backend as the pairing code of one payment process, and
 * reports the outcome to the view. The request runs on the IO scheduler and its result arrives on
 * the main thread, where one shared observer handles every call. A returned process goes to
 * onPinOk, and a RetrofitException has its error body read as a BackendError and passed to
 * onPinError.
 */
package eu.syrelio.customviews.payment.codeinput;

import eu.syrelio.api.client.taxibackend.ApiService;
import eu.syrelio.api.client.taxibackend.RetrofitException;
import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.payment.PaymentProcessPairingCode;
import eu.syrelio.api.model.payment.process.PaymentProcess;

import java.io.IOException;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class CodeInputPresenter implements CodeInputContract.Presenter {

	private final CodeInputContract.View mViews;
	private final ApiService mApiService;
	private String mProcessID;

	private Observer<PaymentProcess> mCodeSubscriber = new Observer<PaymentProcess>() {
		@Override
		public void onCompleted() {
			// do nothing
		}

		@Override
		public void onError(Throwable e) {
			if (e instanceof RetrofitException) {
				processBackendError((RetrofitException) e);
			} else {
				// Any other error is only logged, and the view gets no callback.
				Timber.e(e);
			}
		}

		@Override
		public void onNext(PaymentProcess paymentProcess) {
			mViews.onPinOk(paymentProcess);
		}
	};

	public CodeInputPresenter(CodeInputContract.View views, ApiService apiService, String processID) {
		mViews = views;
		mApiService = apiService;
		mProcessID = processID;
	}

	@Override
	public void onPinEntered(String pin) {
		PaymentProcessPairingCode paymentCode = new PaymentProcessPairingCode();
		paymentCode.setPairingCode(pin);

		mApiService.sendPaymentProcessPairingCode(mProcessID, paymentCode)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(mCodeSubscriber);
	}

	private void processBackendError(RetrofitException error) {
		try {
			BackendError backendError = error.getErrorBodyAs(BackendError.class);
			Timber.d("onError: " + backendError);
			mViews.onPinError(backendError);
		} catch (IOException e) {
			Timber.e(e);
		}
	}

}
