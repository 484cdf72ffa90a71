/*
 * Error callback for the Google Pay nonce request. A user cancellation is logged and reported to
 * the view as cancelled; any other error is logged, converted to a backend error and shown, with a
 * generic error when conversion returns null. Unlike PaymentFailureHandler, nothing is sent to
 * Crashlytics.
 */
package app.payment3;

import com.braintreepayments.api.UserCanceledException;

import eu.syrelio.api.model.BackendError;

import kotlin.Unit;

import api.ApiErrorParser;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

public final class PaymentErrorHandler  extends Lambda implements Function1 {
	final PaymentPresenter presenter;

	public PaymentErrorHandler(final PaymentPresenter presenter) {
		super(1);
		this.presenter = presenter;
	}

	public final void handleError(final Throwable e) {
		if (e instanceof UserCanceledException) {
			Timber.i("Payment cancelled: " + e.getMessage());
			PaymentPresenter.getView(presenter).onPaymentCancelled();
		} else {
			Timber.e(e);
			Intrinsics.checkNotNull(e);
			BackendError error = ApiErrorParser.toBackendError(e);
			if (error != null) {
				PaymentPresenter.getView(presenter).showError(error);
			} else {
				PaymentPresenter.getView(presenter).showUnknownError();
			}
		}
	}

	@Override
	public Object invoke(Object value) {
		this.handleError((Throwable)value);
		return Unit.INSTANCE;
	}
}
