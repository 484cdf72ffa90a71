/*
 * Success callback for the card nonce Single, which delivers a pair of device data and nonce. It
 * rebuilds the payment request with the matching method replaced by a copy carrying both values,
 * then submits it through PaymentPresenter.startPayment. PaymentPresenter.pay creates it and wraps
 * it in a FunctionConsumer.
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

import kotlin.Pair;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CardNonceHandler extends Lambda implements Function1 {
	final PaymentRequestPaymentMethod method;
	final PaymentRequest request;
	final PaymentPresenter presenter;
	final String agent;

	public CardNonceHandler(final PaymentRequestPaymentMethod method, final PaymentRequest request, final PaymentPresenter presenter, final String agent) {
		super(1);
		this.method = method;
		this.request = request;
		this.presenter = presenter;
		this.agent = agent;
	}

	public final void onCardNonce(final Pair<String, ? extends PaymentMethodNonce> tuple) {
		String deviceData = tuple.getFirst();
		PaymentMethodNonce nonceResponse = tuple.getSecond();
		// A null nonce in the pair is passed on as a null nonce string instead of failing.
		String nonce = nonceResponse != null ? nonceResponse.getString() : null;
		// Copies the method with the nonce and device data; the other fields stay unchanged.
		final PaymentRequestPaymentMethod newMethod = method.copy(method.getId(), method.getAmount(), nonce, method.getInputFieldValues(), deviceData);
		List<PaymentRequestPaymentMethod> requestPaymentMethods = request.getPaymentMethods();
		Collection updatedMethods = new ArrayList(CollectionsKt.collectionSizeOrDefault(requestPaymentMethods, 10));
		Iterator iterator = requestPaymentMethods.iterator();

		while(iterator.hasNext()) {
			PaymentRequestPaymentMethod item = (PaymentRequestPaymentMethod)iterator.next();
			// Matching is by id, so every entry sharing the method's id is replaced; the list
			// keeps its size and order.
			if (Intrinsics.areEqual(item.getId(), newMethod.getId())) {
				item = newMethod;
			}

			updatedMethods.add(item);
		}

		// Only the method list changes here; process id, tip, full amount and browser info come
		// from the original request, and submitPayment later replaces the browser info.
		final PaymentRequest newRequest = request.copy(request.getProcessID(), request.getTipAmount(), request.getFullAmount(), (List)updatedMethods, request.getBrowserInfo());
		PaymentPresenter.startPayment(presenter, newRequest, agent);
	}

	@Override
	public Object invoke(Object value) {
		this.onCardNonce((Pair)value);
		return Unit.INSTANCE;
	}
}
