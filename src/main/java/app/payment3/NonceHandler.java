/*
 * Success callback for the Google Pay nonce Single. It copies the matching payment method with the
 * nonce string, keeping its existing device data, swaps that copy into the request's method list
 * by id and submits the new request through PaymentPresenter.startPayment. PaymentPresenter.pay
 * wraps it in a FunctionConsumer.
 */
package app.payment3;

import com.braintreepayments.api.PaymentMethodNonce;

import eu.syrelio.api.model.payment.process.BrowserInfo;
import eu.syrelio.api.model.payment.process.PaymentRequest;
import eu.syrelio.api.model.payment.process.PaymentRequestPaymentMethod;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NonceHandler extends Lambda implements Function1 {
	final PaymentRequestPaymentMethod method;
	final PaymentRequest request;
	final PaymentPresenter presenter;
	final String agent;

	public NonceHandler(final PaymentRequestPaymentMethod method, final PaymentRequest request, final PaymentPresenter presenter, final String agent) {
		super(1);
		this.method = method;
		this.request = request;
		this.presenter = presenter;
		this.agent = agent;
	}

	public final void onNonce(final PaymentMethodNonce nonceResponse) {
		// Unlike the card handler, a null nonce throws here, so no request is submitted.
		Intrinsics.checkNotNullParameter(nonceResponse, "nonce");
		String nonce = nonceResponse.getString();
		// Device data is taken from the existing method because this Single delivers only a nonce.
		final PaymentRequestPaymentMethod newMethod = method.copy(method.getId(), method.getAmount(), nonce, method.getInputFieldValues(), method.getDeviceData());
		List<PaymentRequestPaymentMethod> requestPaymentMethods = request.getPaymentMethods();
		Collection updatedMethods = new ArrayList(CollectionsKt.collectionSizeOrDefault(requestPaymentMethods, 10));
		Iterator iterator = requestPaymentMethods.iterator();

		while(iterator.hasNext()) {
			PaymentRequestPaymentMethod item = (PaymentRequestPaymentMethod)iterator.next();
			// Every entry with the same id is replaced; others stay in their original order.
			if (Intrinsics.areEqual(item.getId(), newMethod.getId())) {
				item = newMethod;
			}

			updatedMethods.add(item);
		}

		final PaymentRequest newRequest = request.copy(request.getProcessID(), request.getTipAmount(), request.getFullAmount(), (List)updatedMethods, request.getBrowserInfo());
		PaymentPresenter.startPayment(presenter, newRequest, agent);
	}

	@Override
	public Object invoke(Object value) {
		this.onNonce((PaymentMethodNonce)value);
		return Unit.INSTANCE;
	}
}
