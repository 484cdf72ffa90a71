/*
 * Drives the payment screen: it holds tip percent, round-up flag, currency and the loaded process,
 * and keeps methods, amounts and the request builder in a PaymentSession. loadPaymentProcess
 * applies settings and calls refreshAmounts, which computes tip and total, stores them in the
 * session and calls refreshTotals to subtract credit and update the view. pay routes a Braintree
 * card method, else a Google Pay method, through a view nonce request whose handler calls
 * startPayment; anything else goes straight to submitPayment, which posts on the IO scheduler and
 * reports on the main thread.
 */
package app.payment3;

import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.order.PaymentMethod;
import eu.syrelio.api.model.payment.PaymentMethodTypes;
import eu.syrelio.api.model.payment.PaymentSettings;
import eu.syrelio.api.model.payment.process.BrowserInfo;
import eu.syrelio.api.model.payment.process.PaymentProcess;
import eu.syrelio.api.model.payment.process.PaymentProcessPaymentMethods;
import eu.syrelio.api.model.payment.process.PaymentRequest;
import eu.syrelio.api.model.payment.process.PaymentRequestPaymentMethod;
import eu.syrelio.common.CurrencyFormatter;

import org.jetbrains.annotations.Nullable;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import api.ApiErrorParser;
import api.ApiService;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.payment.PaymentSession;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.google.firebase.ktx.Firebase;
import timber.log.Timber;
import com.github.dkharrat.nexusdialog.FormModel;
import com.google.firebase.crashlytics.ktx.FirebaseCrashlyticsKt;

public final class PaymentPresenter implements PaymentActions {
	private final PaymentView view;
	private final ApiService apiService;
	private final PaymentSession paymentProcessManager;
	/**
	 * Starts at 10 until loadPaymentProcess reads the selected tip value or setTipPercent changes
	 * it.
	 */
	private int tipPercent;
	private boolean roundUp;

	@Nullable
	private String currency;
	@Nullable
	private PaymentProcess paymentProcess;

	public PaymentPresenter(final PaymentView view, final ApiService apiService, final PaymentSession paymentProcessManager) {
		Intrinsics.checkNotNullParameter(view, "view");
		Intrinsics.checkNotNullParameter(apiService, "apiService");
		Intrinsics.checkNotNullParameter(paymentProcessManager, "paymentProcessManager");
		this.view = view;
		this.apiService = apiService;
		this.paymentProcessManager = paymentProcessManager;
		this.tipPercent = 10;
	}

	/**
	 * Static bridge so the separate handler classes can reach the private view.
	 */
	public static final PaymentView getView(final PaymentPresenter presenter) {
		return presenter.view;
	}

	/**
	 * Lets the nonce handlers submit their rebuilt request through the private submitPayment.
	 */
	public static final void startPayment(final PaymentPresenter presenter, final PaymentRequest request, final String clientAgent) {
		presenter.submitPayment(request, clientAgent);
	}

	private final void submitPayment(PaymentRequest request, String clientAgent) {
		// Only the browser info is replaced; the other fields keep their old values.
		final PaymentRequest newRequest = request.copy(request.getProcessID(), request.getTipAmount(), request.getFullAmount(), request.getPaymentMethods(), new BrowserInfo(clientAgent));
		// The call runs on the IO scheduler and is observed on the Android main thread, so both
		// the completion and error callbacks touch the view on the UI thread.
		Completable completable = apiService.createPayment(newRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
		final PaymentPresenter presenter = this;
		Action onComplete = () -> notifyPaymentComplete(presenter);

		// Handles createPayment failures: there is no cancellation case here, and every error is
		// recorded in Crashlytics, logged and shown as a backend error or an unknown error.
		final class SubmitErrorHandler extends Lambda implements Function1 {
			SubmitErrorHandler() {
				super(1);
			}

			public final void handleError(final Throwable e) {
				Intrinsics.checkNotNullParameter(e, "e");
				FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(e);
				Timber.e(e);
				BackendError error = ApiErrorParser.toBackendError(e);
				if (error != null) {
					PaymentPresenter.getView(PaymentPresenter.this).showError(error);
				} else {
					PaymentPresenter.getView(PaymentPresenter.this).showUnknownError();
				}

			}

			@Override
			public Object invoke(Object value) {
			    this.handleError((Throwable)value);
				return Unit.INSTANCE;
			}
		}

		Function1 onError =   new SubmitErrorHandler();

		completable.subscribe(onComplete, value -> forwardError(onError, value));
	}

	private static final void notifyPaymentComplete(final PaymentPresenter presenter) {
		Intrinsics.checkNotNullParameter(presenter, "this$0");
		presenter.view.onPaymentComplete();
	}

	/**
	 * Bridges the Function1 error handler to the RxJava error callback by invoking it with the
	 * throwable.
	 */
	private static final void forwardError(final Function1 handler, final Object value) {
		Intrinsics.checkNotNullParameter(handler, "$tmp0");
		handler.invoke(value);
	}

	// Picks the first active method that is already marked as selected, otherwise falls back to the list.
	private final void selectDefaultMethod() {
		Iterator iterator = this.getAllMethods().iterator();

		PaymentMethod defaultMethod = null;
		while (iterator.hasNext()) {
			PaymentMethod method = (PaymentMethod)iterator.next();
			if (method.isActive() && method.isSelected()) {
				defaultMethod = method;
				break;
			}
		}

		// The fallback takes the first method even if it is inactive; on an empty list firstOrNull
		// gives null, so the session is given no selection.
		if (defaultMethod == null) {
			defaultMethod = (PaymentMethod) CollectionsKt.firstOrNull(this.getAllMethods());
		}

		this.paymentProcessManager.setSelectedMethod(defaultMethod);
		// refreshTotals ends in updateViewState, so the new selection reaches the view.
		this.refreshTotals();
	}

	/**
	 * The view always receives the selection, even null; details are shown for any selected
	 * method, and its input form only when it has payment input.
	 */
	private final void updateViewState() {
		PaymentMethod selectedMethod = this.paymentProcessManager.getSelectedMethod();
		this.view.setSelectedMethod(selectedMethod);
		if (selectedMethod != null) {
			if (selectedMethod.getPaymentInput() != null) {
				this.view.showSelectedMethod(selectedMethod);
			}

			this.view.showMethodDetails();
		} else {
			this.view.showNoMethodSelected();
		}

	}

	@Nullable
	@Override
	public PaymentMethod getSelectedMethod() {
		return this.paymentProcessManager.getSelectedMethod();
	}

	@Override
	public List<PaymentMethod> getAllMethods() {
		return this.paymentProcessManager.getSelectedMethods();
	}

	@Override
	public List<PaymentMethod> getAvailableMethods() {
		return this.paymentProcessManager.getPendingMethods();
	}

	@Override
	public void setTipPercent(int percent) {
		this.tipPercent = percent;
		refreshAmounts();
	}

	@Nullable
	@Override
	public String getProcessId() {
		return this.paymentProcessManager.getReference();
	}

	/**
	 * Builds the request from the view's form fields, then chooses one path. Session methods and
	 * request entries are matched by id, and the amount sent to Braintree is taken from the
	 * request entry, not the session method.
	 */
	@Override
	public void pay(String clientAgent) {
		Intrinsics.checkNotNullParameter(clientAgent, "agent");
		final Map<String, FormModel> paymentFieldModel = view.getPaymentFieldModel();
		// Throws if the view returns no field model, so no request is built.
		Intrinsics.checkNotNull(paymentFieldModel);
		PaymentRequest paymentRequest = paymentProcessManager.buildRequest(paymentFieldModel);
		Iterable<PaymentMethod> selectedMethods = this.paymentProcessManager.getSelectedMethods();

		ArrayList braintreeMethods = new ArrayList();
		for (PaymentMethod method : selectedMethods) {
			if (PaymentMethodTypes.INSTANCE.isBraintree(method.getType())) {
				braintreeMethods.add(method);
			}
		}

		ArrayList braintreeIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(braintreeMethods, 10));
		for (Object item : braintreeMethods) {
			braintreeIds.add(((PaymentMethod) item).getId());
		}

		ArrayList braintreeRequests = new ArrayList();
		for (PaymentRequestPaymentMethod requestMethod : paymentRequest.getPaymentMethods()) {
			if (braintreeIds.contains(requestMethod.getId())) {
				braintreeRequests.add(requestMethod);
			}
		}

		ArrayList gpMethods = new ArrayList();
		for (PaymentMethod method : selectedMethods) {
			if (PaymentMethodTypes.INSTANCE.isGooglepayBraintree(method.getType())) {
				gpMethods.add(method);
			}
		}

		ArrayList gpIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(gpMethods, 10));
		for (Object item : gpMethods) {
			gpIds.add(((PaymentMethod) item).getId());
		}

		ArrayList gpRequests = new ArrayList();
		for (PaymentRequestPaymentMethod requestMethod : paymentRequest.getPaymentMethods()) {
			if (gpIds.contains(requestMethod.getId())) {
				gpRequests.add(requestMethod);
			}
		}

		// Card takes priority: if both a card and a Google Pay method are selected, only the card
		// nonce is requested; more than one of a kind is recorded as a non-fatal and the first is
		// used.
		if (!braintreeRequests.isEmpty()) {
			if (braintreeRequests.size() > 1) {
				FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("More than one braintree method selected"));
			}
			final PaymentRequestPaymentMethod method = (PaymentRequestPaymentMethod) CollectionsKt.first(braintreeRequests);
			Iterator iterator = this.paymentProcessManager.getSelectedMethods().iterator();

			PaymentMethod provider;
			// Finds the session method with the entry's id to read client id, currency and 3D
			// Secure flag; with no match it throws NoSuchElementException.
			do {
				if (!iterator.hasNext()) {
					throw new NoSuchElementException("Collection contains no element matching the predicate.");
				}

				provider = (PaymentMethod) iterator.next();
			} while (!Intrinsics.areEqual(provider.getId(), method.getId()));

			String token = provider.getClientId();
			// A method without a client id throws here, before any nonce is requested.
			Intrinsics.checkNotNull(token);
			String currency = provider.getCurrency();
			final BraintreePayment cardPayment = new BraintreePayment(token,  currency,  method.getAmount(),  provider.getUse3dSecure());
			Single payment = view.requestCardNonce(cardPayment);
			Function1 onNonce = new CardNonceHandler(method,  paymentRequest,  this,  clientAgent);
			Consumer nonceConsumer = new FunctionConsumer(onNonce);
			Function1 onError = new PaymentFailureHandler(this);
			// On success CardNonceHandler resubmits with nonce and device data; on failure
			// PaymentFailureHandler shows the error or the cancellation.
			payment.subscribe(nonceConsumer, new FunctionConsumer(onError));
		} else if (!gpRequests.isEmpty()) {
			if (gpRequests.size() > 1) {
				FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("More than one google pay method selected"));
			}

			final PaymentRequestPaymentMethod method = (PaymentRequestPaymentMethod) CollectionsKt.first(gpRequests);
			Iterator iterator = this.paymentProcessManager.getSelectedMethods().iterator();

			PaymentMethod provider;
			do {
				if (!iterator.hasNext()) {
					throw new NoSuchElementException("Collection contains no element matching the predicate.");
				}

				provider = (PaymentMethod) iterator.next();
			} while (!Intrinsics.areEqual(provider.getId(), method.getId()));

			String token = provider.getClientId();
			Intrinsics.checkNotNull(token);
			String currency = provider.getCurrency();
			// Google Pay always passes false for 3D Secure, and the provider's merchant id goes to
			// the view alongside.
			final BraintreePayment googlePayPayment = new BraintreePayment(token, currency, method.getAmount(), false);
			Single payment = view.requestGooglePayNonce(googlePayPayment, provider.getMerchantId());
			Function1 onNonce = new NonceHandler(method, paymentRequest, this, clientAgent);
			Consumer nonceConsumer = new FunctionConsumer(onNonce);
			Function1 onError = new PaymentErrorHandler(this);
			payment.subscribe(nonceConsumer, new FunctionConsumer(onError));
		} else {
			// With no Braintree or Google Pay entries, the request goes straight to the backend
			// with only the browser info added.
			submitPayment(paymentRequest, clientAgent);
		}
	}

	/**
	 * Coupons become the session's pending list and payment methods its selected list, each
	 * defaulting to empty when null; then a default method is chosen and totals refreshed.
	 */
	@Override
	public void updatePaymentMethods(PaymentProcessPaymentMethods paymentProcessPaymentMethods) {
		Intrinsics.checkNotNullParameter(paymentProcessPaymentMethods, "paymentProcessPaymentMethods");
		List methods = paymentProcessPaymentMethods.getCoupons();
		if (methods == null) {
			methods = CollectionsKt.emptyList();
		}
		this.paymentProcessManager.setPendingMethods(methods);
		methods = paymentProcessPaymentMethods.getPaymentMethods();
		if (methods == null) {
			methods = CollectionsKt.emptyList();
		}
		this.paymentProcessManager.setSelectedMethods(methods);
		this.selectDefaultMethod();
	}


	@Override
	public void refreshAmounts() {
		this.updateViewState();
		PaymentProcess paymentProcess = this.paymentProcess;
		if (paymentProcess == null) {
			return;
		}
		boolean showSettings = paymentProcess.isShowPaymentSettings();
		// Tip and round-up apply only when the process shows payment settings; otherwise the tip
		// factor is zero and the total equals the full amount.
		boolean applyRoundUp = showSettings && this.roundUp;
		BigDecimal tipFactor = showSettings ? new BigDecimal( this.tipPercent) : BigDecimal.ZERO;
		// BigDecimal.valueOf uses the double's shortest text form, so 23.45 stays 23.45 rather
		// than its binary expansion.
		BigDecimal fullAmount = BigDecimal.valueOf(paymentProcess.getFullAmount());
		Intrinsics.checkNotNullExpressionValue(fullAmount, "valueOf(...)");
		// The tip is the amount times the percent, divided by 100 and rounded to cents: 23.45 at 10%
		// gives 234.50 / 100 = 2.35.
		BigDecimal tipAmount = fullAmount.multiply(tipFactor).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);

		BigDecimal totalAmount;
		if (applyRoundUp) {
			// Round the total up to a whole amount and let the tip absorb the difference.
			totalAmount = fullAmount.add(tipAmount).setScale(0, RoundingMode.UP);
			Intrinsics.checkNotNullExpressionValue(totalAmount, "setScale(...)");
			// Example: 23.45 plus a 2.35 tip is 25.80, rounded up to 26, so the tip becomes 26 -
			// 23.45 = 2.55; a total that is already whole stays unchanged.
			tipAmount = totalAmount.subtract(fullAmount);
			Intrinsics.checkNotNullExpressionValue(tipAmount, "subtract(...)");
		} else {
			totalAmount = fullAmount.add(tipAmount);
			Intrinsics.checkNotNullExpressionValue(totalAmount, "add(...)");
			Intrinsics.checkNotNull(tipAmount);
		}

		double total = totalAmount.setScale(2, RoundingMode.HALF_UP).doubleValue();
		double tip = tipAmount.setScale(2, RoundingMode.HALF_UP).doubleValue();
		double amount = fullAmount.setScale(2, RoundingMode.HALF_UP).doubleValue();
		view.showPaymentSummary(paymentProcess.getCurrency(), total, amount, tip);
		// The session amount has to be set before refreshTotals, which reads it as the total to
		// cover.
		paymentProcessManager.setAmount(total);
		paymentProcessManager.setTip(tip);
		refreshTotals();
	}

	@Override
	public List<PaymentMethod> getUsedMethods() {
		return this.paymentProcessManager.getAvailableMethods();
	}

	/**
	 * Stores the process, takes its round-up and tip settings, configures the tip and round-up
	 * controls, sets the title from the currency symbol and then recomputes amounts.
	 */
	public void loadPaymentProcess(PaymentProcess paymentProcessData) {
		Intrinsics.checkNotNullParameter(paymentProcessData, "paymentProcessData");
		paymentProcess = paymentProcessData;
		PaymentSettings paymentSettings = paymentProcessData.getSettings();
		roundUp = paymentSettings.isRoundUp();
		tipPercent = paymentSettings.getSelectedTipValue();
		List tipValues = paymentSettings.getTipChoices();
		// Tip choices are shown only when settings are visible and at least one choice exists;
		// otherwise the tip view is hidden.
		boolean showTips = paymentProcessData.isShowPaymentSettings() && !tipValues.isEmpty();
		if (showTips) {
			view.setTipOptions(tipValues, tipPercent);
			view.setTipsVisible(true);
		} else {
			view.setTipsVisible(false);
			view.hideTipsView();
		}
		view.setRoundUp(roundUp);
		String currencySymbol = CurrencyFormatter.currencySymbol(paymentProcessData.getCurrency());
		view.setProcessTitle(currencySymbol);
		// The currency code is the currency argument that refreshTotals passes to the view.
		currency = paymentProcessData.getCurrency();
		this.refreshAmounts();
		if (paymentProcessData.isStartPaymentImmediately()) {
			view.showCheckoutPrompt();
		}
	}

	@Override
	public void setRoundUp(boolean roundUp) {
		this.roundUp = roundUp;
		refreshAmounts();
	}

	/**
	 * Credit is the sum of the used methods' amounts, capped at the total: with total 20 and
	 * credits 15 and 10, credit is 20 and 0 is due. With no used methods credit is zero and the
	 * whole total is due.
	 */
	public void refreshTotals() {
		final List<PaymentMethod> usedMethods = this.paymentProcessManager.getAvailableMethods();
		// new BigDecimal(double) takes the exact binary value rather than its two-decimal text,
		// and the same holds for each method amount below.
		final BigDecimal total = new BigDecimal(this.paymentProcessManager.getAmount());
		BigDecimal used;
		if (!usedMethods.isEmpty()) {
			BigDecimal sum = new BigDecimal(0);
			for (PaymentMethod method : usedMethods) {
				sum = sum.add(new BigDecimal(method.getAmount()));
				Intrinsics.checkNotNullExpressionValue(sum, "add(...)");
			}

			used = total.min(sum);
			Intrinsics.checkNotNullExpressionValue(used, "min(...)");
			// Credit is sent negated, so a credit of 20 appears as -20.
			view.showCreditApplied(used.negate().doubleValue(), currency);
		} else {
			used = new BigDecimal(0);
			view.showNoMethods();
		}

		BigDecimal remaining = total.subtract(used);
		// The flag is true only when some credit is positive.
		view.showAmountDue(remaining.doubleValue(), used.signum() > 0, currency);
		updateViewState();
	}

}
