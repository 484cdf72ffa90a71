/*
 * Screen contract that PaymentPresenter drives: it supplies the payment form fields and the
 * Braintree nonce Singles, and receives selection, tip, amount, error and completion updates. The
 * presenter subscribes to both Singles and reacts through the nonce and error handlers.
 */
package app.payment3;

import com.braintreepayments.api.PaymentMethodNonce;

import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.order.PaymentMethod;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import kotlin.Pair;

import com.github.dkharrat.nexusdialog.FormModel;

public interface PaymentView {

	Map<String, FormModel> getPaymentFieldModel();

	void hideTipsView();

	void onPaymentCancelled();

	void onPaymentComplete();

	Single<PaymentMethodNonce> requestGooglePayNonce(final BraintreePayment request, final String clientId);

	/**
	 * Emits a pair of device data and nonce; the card handler accepts a null nonce in the pair.
	 */
	Single<Pair<String, PaymentMethodNonce>> requestCardNonce(BraintreePayment request);

	void setProcessTitle(String price);

	void setRoundUp(boolean roundUp);

	void setSelectedMethod(PaymentMethod method);

	void setTipOptions(List<Integer> values, int selected);

	void setTipsVisible(boolean visible);

	/**
	 * The flag is true only when some credit was applied.
	 */
	void showAmountDue(double amountDue, boolean showCentAmounts, String currency);

	void showCheckoutPrompt();

	void showCreditApplied(double credit, String currency);

	void showError(BackendError error);

	void showMethodDetails();

	void showNoMethodSelected();

	void showNoMethods();

	void showPaymentSummary(String currency, double totalPrice, double discountedPrice, double tipAmount);

	void showSelectedMethod(PaymentMethod method);

	void showUnknownError();
}
