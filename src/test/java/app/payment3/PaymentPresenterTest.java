/*
 * Runs PaymentPresenter against a SummaryView that keeps only the values the assertions read, and
 * an ApiService proxy that throws on any call. Each test therefore passes only if the tested path
 * never reaches the backend. The load helper builds PaymentSettings with tip options 5, 10 and 15,
 * a default tip percent and a round-up flag, then passes a PaymentProcess to loadPaymentProcess.
 * The presenter is stored in a static field so a test can go on to call updatePaymentMethods on
 * the same instance.
 */
package app.payment3;

import static org.junit.Assert.assertEquals;

import api.ApiService;

import app.payment.PaymentSession;

import com.braintreepayments.api.PaymentMethodNonce;
import com.github.dkharrat.nexusdialog.FormModel;

import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.order.PaymentMethod;
import eu.syrelio.api.model.payment.PaymentSettings;
import eu.syrelio.api.model.payment.process.PaymentProcess;
import eu.syrelio.api.model.payment.process.PaymentProcessPaymentMethods;

import io.reactivex.Single;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

import org.junit.Test;

/** Tip and round-up rules of the in-app payment (paying an order with a tip). */
public class PaymentPresenterTest {

    /**
     * Fields keep their defaults (0, false, null) until the presenter calls the matching method,
     * so an uncalled callback reads as zero or false.
     */
    private static final class SummaryView implements PaymentView {
        double total;
        double tip;
        boolean tipsVisible;
        PaymentMethod selected;
        double amountDue;
        double credit;

        /**
         * Only the total and the tip are kept. The discounted price is ignored.
         */
        @Override public void showPaymentSummary(String currency, double totalPrice, double discountedPrice, double tipAmount) {
            total = totalPrice;
            tip = tipAmount;
        }
        @Override public void setTipsVisible(boolean visible) { tipsVisible = visible; }
        @Override public Map<String, FormModel> getPaymentFieldModel() { return Collections.emptyMap(); }
        @Override public void hideTipsView() { }
        @Override public void onPaymentCancelled() { }
        @Override public void onPaymentComplete() { }
        /**
         * Single.never keeps nonce requests pending forever, so no payment flow can finish in
         * these tests.
         */
        @Override public Single<PaymentMethodNonce> requestGooglePayNonce(BraintreePayment request, String clientId) { return Single.never(); }
        @Override public Single<Pair<String, PaymentMethodNonce>> requestCardNonce(BraintreePayment request) { return Single.never(); }
        @Override public void setProcessTitle(String price) { }
        @Override public void setRoundUp(boolean roundUp) { }
        @Override public void setSelectedMethod(PaymentMethod method) { selected = method; }
        @Override public void setTipOptions(List<Integer> values, int selected) { }
        @Override public void showAmountDue(double due, boolean showCentAmounts, String currency) { amountDue = due; }
        @Override public void showCheckoutPrompt() { }
        @Override public void showCreditApplied(double applied, String currency) { credit = applied; }
        @Override public void showError(BackendError error) { }
        @Override public void showMethodDetails() { }
        @Override public void showNoMethodSelected() { }
        @Override public void showNoMethods() { }
        @Override public void showSelectedMethod(PaymentMethod method) { }
        @Override public void showUnknownError() { }
    }

    private static PaymentMethod method(String id, double amount, boolean active, boolean selected) {
        return new PaymentMethod(id, active, null, id, null, null, "KREDITKARTE", amount, "EUR", null, false,
                null, null, false, null, selected, null, null, null, false);
    }

    /**
     * The presenter is overwritten by every load call, so a test must call load before using it.
     */
    private static PaymentPresenter presenter;

    private static SummaryView load(double amount, boolean tipAllowed, int tipPercent, boolean roundUp) {
        return load(amount, tipAllowed, tipPercent, roundUp, new PaymentSession());
    }

    private static SummaryView load(double amount, boolean tipAllowed, int tipPercent, boolean roundUp, PaymentSession session) {
        SummaryView view = new SummaryView();
        // Any backend call fails with UnsupportedOperationException carrying the method name, so
        // an unexpected request shows up at once.
        ApiService api = (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(), new Class[]{ApiService.class}, (proxy, method, args) -> {
            throw new UnsupportedOperationException(method.getName());
        });
        presenter = new PaymentPresenter(view, api, session);
        PaymentSettings settings = new PaymentSettings(Arrays.asList(5, 10, 15), tipPercent, "", roundUp);
        // Passes the amount, the currency EUR, whether tipping is allowed and the settings. The
        // other fields are null or false.
        presenter.loadPaymentProcess(new PaymentProcess("Fare", null, null, amount, "EUR", tipAllowed, settings, false));
        return view;
    }

    @Test public void roundingUpMakesTheTotalWholeAndTheTipTakesTheDifference() {
        // The expected values fit this trace: 10% of 23.45 is 2.345, giving 25.795. Rounding up
        // gives 26.00, so the tip becomes 26.00 − 23.45 = 2.55.
        SummaryView view = load(23.45, true, 10, true);

        assertEquals(26.00, view.total, 0.001);
        assertEquals(2.55, view.tip, 0.001);
    }

    @Test public void withoutTipSettingsNeitherTipNorRoundUpApply() {
        // When tipping is not allowed, the 10% default and the round-up flag have no effect: the
        // tip is 0, the total stays 23.45 and the tip controls stay hidden.
        SummaryView view = load(23.45, false, 10, true);

        assertEquals(0.0, view.tip, 0.001);
        assertEquals(23.45, view.total, 0.001);
        assertEquals(false, view.tipsVisible);
    }

    @Test public void theActiveMethodMarkedSelectedIsChosenElseTheFirst() {
        SummaryView view = load(10.0, true, 10, false);

        // "inactive" is marked selected but is not active, so it is passed over for "marked",
        // which is both active and marked.
        presenter.updatePaymentMethods(new PaymentProcessPaymentMethods(Arrays.asList(method("first", 0, true, false), method("inactive", 0, false, true), method("marked", 0, true, true)), null));
        assertEquals("marked", view.selected.getId());

        // With no active method marked, the first method in the list is chosen.
        presenter.updatePaymentMethods(new PaymentProcessPaymentMethods(Arrays.asList(method("first", 0, true, false), method("inactive", 0, false, true)), null));
        assertEquals("first", view.selected.getId());
    }

    @Test public void voucherCreditIsCappedAtTheTotalSoNothingIsDue() {
        PaymentSession session = new PaymentSession();
        // The session offers one method worth 50 against an order of 20.
        session.setAvailableMethods(Collections.singletonList(method("voucher", 50.0, true, true)));
        SummaryView view = load(20.0, false, 10, false, session);

        // The credit is reported as a negative amount, capped at the total of 20, which leaves 0
        // due.
        assertEquals(-20.0, view.credit, 0.001);
        assertEquals(0.0, view.amountDue, 0.001);
    }
}
