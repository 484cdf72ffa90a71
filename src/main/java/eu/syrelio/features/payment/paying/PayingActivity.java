/*
 * Hosts the in-app payment of an order and acts as the PaymentScreen that PaymentProcessPresenter
 * drives. onCreate resets the shared PaymentSession on a fresh start, wires a PaymentPresenter
 * into the checkout view, builds the process presenter and starts loading. The presenter then
 * calls the show methods, which switch between the search, data, checkout, code-input and
 * rest-amount panels through showPanel. The checkout and code input report back through the
 * callback methods, which mostly restart polling or finish. A web action is shown in a fragment;
 * its result, observed through OpenUrlViewModel, removes the fragment and restarts polling.
 */
package eu.syrelio.features.payment.paying;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import api.ApiService;

import app.dialogs.BackendErrorDialog;
import app.payment.PaymentSession;
import app.payment3.PaymentPresenter;
import app.res.ServicesHelper;
import app.ui.BaseActivity;

import driver.DriverInfo;
import driver.PaymentController;
import driver.PaymentInfo;
import driver.PaymentProcessPresenter;
import driver.PaymentScreen;
import driver.ProgressViewAnimator;

import eu.syrelio.App;
import eu.syrelio.R;
import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.Order;
import eu.syrelio.api.model.payment.process.PaymentProcess;
import eu.syrelio.api.model.payment.process.PaymentProcessAction;
import eu.syrelio.api.model.payment.process.PaymentProcessPaymentMethods;
import eu.syrelio.api.model.payment.process.PaymentProcessState;
import eu.syrelio.api.model.payment.process.RestAmount;
import eu.syrelio.customviews.payment.checkout.CheckoutView;
import eu.syrelio.customviews.payment.codeinput.CodeInputLayout;
import eu.syrelio.features.business.CostCenterSelectionActivity;
import eu.syrelio.features.business.SelectedCostCenter;
import eu.syrelio.features.maps.order.CancelOrderFactoryImpl;
import eu.syrelio.features.maps.order.CancelOrderProvider;
import eu.syrelio.features.payment.actions.OpenUrlFragment;
import eu.syrelio.features.payment.paying.vh.PayingActivityViewHolder;

import io.reactivex.Single;

import paymentactions.OpenUrlViewModel;

import java.util.Collections;

/**
 * Pays a finished order in the app: a payment process is started and polled; once the driver's
 * terminal has found it, the checkout shows the methods, tip and amount, and the result is shown.
 */
public class PayingActivity extends BaseActivity implements PaymentScreen, CheckoutView.CheckoutCallback, CodeInputLayout.PaymentCallback {

    private PayingActivityViewHolder holder;
    private PaymentController presenter;
    /**
     * Plays the search panel's progress animation; showPanel plays it out when another panel
     * replaces a visible search panel.
     */
    private ProgressViewAnimator searchAnimator;

    /**
     * paymentInfo may be null; onCreate reads it back under the same key and hands it to the
     * presenter as the selected card.
     */
    public static Intent newIntent(Context context, @Nullable PaymentInfo paymentInfo) {
        Intent intent = new Intent(context, PayingActivity.class);
        intent.putExtra("payment_info", paymentInfo);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paying);
        holder = new PayingActivityViewHolder(this);
        searchAnimator = new ProgressViewAnimator(holder.vgSearchPayment, holder.ivSearchCircle);

        ApiService apiService = ((App) getApplication()).getApiService();
        PaymentSession session = ((App) getApplication()).paymentService();
        // When the activity is recreated, the session is kept, so a payment under way is not
        // reset.
        if (savedInstanceState == null) {
            // a new payment: nothing picked or credited in an earlier one carries over
            session.reset();
            session.setAvailableMethods(Collections.emptyList());
        }
        PaymentPresenter paymentPresenter = new PaymentPresenter(holder.vgCheckout, apiService, session);
        // The checkout view and the process presenter share this one PaymentPresenter and the same
        // session.
        holder.vgCheckout.presenter = paymentPresenter;
        holder.vgCheckout.setCheckoutCallback(this);
        // The process presenter gets this activity as its screen, a cancel-order use case built
        // over the same ApiService, and the shared checkout presenter.
        presenter = new PaymentProcessPresenter(this, apiService, session, CancelOrderFactoryImpl.provide(CancelOrderProvider.create(() -> apiService)).get(), paymentPresenter, false, new ServicesHelper());
        // getParcelableExtra returns null when the intent came without payment info, so the
        // presenter can receive null here.
        presenter.setSelectedCard(getIntent().getParcelableExtra("payment_info"));

        // Leaving closes the payment process; an order waiting for this payment is cancelled.
        holder.btCancelPayment.setOnClickListener(v -> {
            presenter.finishPayment();
            finish();
        });
        // Unlike btCancelPayment, this only closes the screen; finishPayment is not called.
        holder.btCancel.setOnClickListener(v -> finish());
        // A tap on the search panel asks the presenter to cancel; what follows comes back through
        // the show methods.
        holder.vgSearchPayment.setOnClickListener(v -> presenter.emitCancel());
        holder.vgCodeInput.setCodeInputCallback(this);
        // btNext is shared: the code input uses it as its next button, and showState reuses it for
        // the data panel.
        holder.vgCodeInput.setNextButton(holder.btNext);

        // Observed with this activity as owner, so results arrive only while it is active. A
        // result removes the fragment that showAction put into the container, hides the container
        // and resumes polling.
        ViewModelProviders.of(this).get(OpenUrlViewModel.class).getResult().observe(this, result -> {
            View container = holder.vgRatingFragmentContainer;
            getSupportFragmentManager().beginTransaction()
                    .remove(getSupportFragmentManager().findFragmentById(container.getId()))
                    .commit();
            container.setVisibility(View.GONE);
            presenter.restartPolling();
        });

        // Loading starts only after every listener and the observer are in place, so the first
        // show calls find a wired screen.
        presenter.startLoading();
    }

    @Override
    protected void onDestroy() {
        // Releases what the presenter holds before the activity goes away.
        presenter.disposeAll();
        super.onDestroy();
    }

    /** Shows one of the screen's panels and hides the others. */
    private void showPanel(View panel) {
        // The search animation is played out only when a different panel takes over from a visible
        // search panel; showing the search panel again leaves it running.
        if (panel != holder.vgSearchPayment && holder.vgSearchPayment.getVisibility() == View.VISIBLE) searchAnimator.animateOut();
        // One of these five panels ends up visible; views outside the array, such as the rating
        // fragment container, keep their visibility.
        for (View view : new View[]{holder.vgSearchPayment, holder.vgData, holder.vgCheckout, holder.vgCodeInput, holder.vgRestAmount}) {
            view.setVisibility(view == panel ? View.VISIBLE : View.GONE);
        }
        // the paid view's button, which the code input also uses as its next button
        holder.btNext.setVisibility(panel == holder.vgData || panel == holder.vgCodeInput ? View.VISIBLE : View.GONE);
    }

    /** Shows the state's texts with one button, which runs the given action. */
    private void showState(@Nullable PaymentProcessState state, int buttonText, View.OnClickListener onButton) {
        // The failure, cancel, no-payment, fallback and order-detail states all use the data
        // panel; only the texts and the button's text and action differ.
        showPanel(holder.vgData);
        holder.tvPaymentTitle.setText(state == null ? null : state.getTitle());
        holder.tvPaymentDescription.setText(state == null ? null : state.getText());
        // A null state, or one without transaction details, hides that block. Details are only set
        // when present, so older details stay in the view, hidden.
        holder.vgTransactionDetails.setVisibility(state == null || state.getTransactionDetails() == null ? View.GONE : View.VISIBLE);
        if (state != null && state.getTransactionDetails() != null) {
            holder.vgTransactionDetails.setTransactionDetails(state.getTransactionDetails());
        }
        holder.btNext.setText(buttonText);
        // Re-enabled each time, whatever state an earlier panel left the shared button in.
        holder.btNext.setEnabled(true);
        // Setting the listener replaces any action an earlier panel put on the shared button.
        holder.btNext.setOnClickListener(onButton);
    }

    /**
     * Used for the initial, looking, processing and success states and after a checkout; a null
     * state clears both texts.
     */
    private void showSearching(@Nullable PaymentProcessState state) {
        showPanel(holder.vgSearchPayment);
        holder.tvSearchTitle.setText(state == null ? null : state.getTitle());
        holder.tvSearchDescription.setText(state == null ? null : state.getText());
        searchAnimator.animateIn();
    }

    @Override
    public void showPaymentMethods(PaymentProcessPaymentMethods methods) {
        showPanel(holder.vgCheckout);
        holder.vgCheckout.setPaymentProcessPaymentMethods(methods);
    }

    @Override
    public void showRestAmount(String currency, RestAmount restAmount, String orderId) {
        showPanel(holder.vgRestAmount);
        holder.vgRestAmount.showRestAmount(currency, restAmount);
        // The listener is set again each time the rest amount is shown, replacing the earlier one;
        // OK completes the order through the presenter.
        holder.vgRestAmount.setOnOkClickListener(v -> presenter.completeOrder());
    }

    @Override
    public void showPaymentSuccess(PaymentProcessState state) {
        // A success state uses the search panel and its animation, like the looking and processing
        // states.
        showSearching(state);
    }

    @Override
    public void showLookingForPayment(PaymentProcessState state) {
        showSearching(state);
    }

    @Override
    public void showFinishing() {
        // Only starts the animation again; panels and texts stay as they are.
        searchAnimator.animateIn();
    }

    @Override
    public void showPaymentNotReady() {
        showPanel(holder.vgCodeInput);
        // The code input is given the current process id from the presenter.
        holder.vgCodeInput.setPaymentProcessID(presenter.getPaymentId());
    }

    @Override
    public void onPaymentProcessReady(PaymentProcess process) {
        // The code input reports the process here, and it is passed to the presenter as it is.
        presenter.onProcess(process);
    }

    @Override
    public void showFailed(PaymentProcessState state) {
        // Retry after a failure or a cancel calls finishWhenReady; only the no-payment state's
        // retry restarts polling.
        showState(state, R.string.retry, v -> presenter.finishWhenReady());
    }

    @Override
    public void showBackendError(BackendError backendError) {
        // Dismissing the backend error dialog closes the screen without a result.
        BackendErrorDialog.showWithListener(this, backendError, (dialog, which) -> finish());
    }

    @Override
    public void showProcessing(PaymentProcessState state) {
        showSearching(state);
    }

    @Override
    public void showCancelled(PaymentProcessState state) {
        showState(state, R.string.retry, v -> presenter.finishWhenReady());
    }

    @Override
    public void showOrderDetails(Order order) {
        // Passing null clears the title and description and hides the transaction details; the
        // title is then set to the done text, and OK finishes with RESULT_OK.
        showState(null, R.string.ok, v -> finishPaid());
        holder.tvPaymentTitle.setText(R.string.payment_done);
        holder.vgDriverInfo.showDriverInfo(order.getDriverName(), order.getDriverImage());
    }

    @Override
    public void showNoPaymentFound(PaymentProcessState state) {
        showState(state, R.string.retry, v -> presenter.restartPolling());
    }

    @Override
    public void showAction(PaymentProcessAction action) {
        // Only an OPEN_URL_IN_WEBVIEW action with a URL is shown, and any other action is ignored;
        // replace keeps at most one fragment in the container.
        if (PaymentProcessAction.OPEN_URL_IN_WEBVIEW.equals(action.getAction()) && action.getUrl() != null) {
            holder.vgRatingFragmentContainer.setVisibility(View.VISIBLE);
            getSupportFragmentManager().beginTransaction()
                    .replace(holder.vgRatingFragmentContainer.getId(), OpenUrlFragment.newInstance(action.getUrl()))
                    .commit();
        }
    }

    @Override
    public void showFallback(@Nullable PaymentProcessState state) {
        // A fallback ends with RESULT_OK, the same as OK on the order details.
        showState(state, R.string.ok, v -> finishPaid());
    }

    @Override
    public void showInitialScreen() {
        showSearching(null);
    }

    @Override
    public void showOrderReceipt(DriverInfo receiptData) {
        // Only fills the driver block; the panels are left as they are.
        holder.vgDriverInfo.showDriverInfo(receiptData.getDriverName(), receiptData.getDriverImage());
    }

    private void finishPaid() {
        // RESULT_OK is set only on these two paths; every other finish leaves the default
        // RESULT_CANCELED.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onCheckoutSuccess() {
        // After a successful checkout the screen goes back to searching, and polling resumes to
        // pick up the process's next state.
        showSearching(null);
        presenter.restartPolling();
    }

    @Override
    public void onCheckoutFailure() {
        // The checkout shows the error itself and stays ready for another try.
    }

    @Override
    public void onCheckoutCancel() {
        // Leaving from the checkout closes the screen without calling finishPayment.
        finish();
    }

    @Override
    public Single<SelectedCostCenter> getSelectedCostCenter() {
        // Opens the cost-centre picker. If the picker is cancelled or returns no data, the filter
        // lets nothing through and toSingle ends with an error instead of a value.
        return startForResult(CostCenterSelectionActivity.createIntent(this), 2011)
                .filter(result -> result.getResultCode() == Activity.RESULT_OK && result.getData() != null)
                .map(result -> (SelectedCostCenter) result.getData().getParcelableExtra("cost_center"))
                .toSingle();
    }
}
