/*
 * Error callback for the card nonce request. A user cancellation is only logged and passed to the
 * view; every other error is recorded in Crashlytics wrapped in BraintreePaymentError, logged, and
 * shown either as the parsed backend error or as an unknown error when parsing returns null.
 */
package app.payment3;

import com.braintreepayments.api.UserCanceledException;

import eu.syrelio.api.model.BackendError;
import eu.syrelio.customviews.payment.checkout.BraintreePaymentError;

import kotlin.Unit;

import api.ApiErrorParser;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.google.firebase.ktx.Firebase;
import timber.log.Timber;
import com.google.firebase.crashlytics.ktx.FirebaseCrashlyticsKt;

public final class PaymentFailureHandler extends Lambda implements Function1 {
	final PaymentPresenter presenter;

	public PaymentFailureHandler(final PaymentPresenter presenter) {
		super(1);
		this.presenter = presenter;
	}

	public final void handleError(final Throwable e) {
		if (e instanceof UserCanceledException) {
			Timber.i("Payment cancelled: " + e.getMessage());
			PaymentPresenter.getView(presenter).onPaymentCancelled();
		} else {
			// Recording the wrapper gives these failures the BraintreePaymentError type in
			// Crashlytics instead of the original exception's type.
			FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(new BraintreePaymentError(e));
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
