/*
 * Runs one payment from obtaining a payment process to finishing it by polling the backend and
 * mapping each process state to a view call. loadPaymentProcesses stores the process result and
 * hands its ID to PaymentProcessManager, then starts polling through loadPaymentProcessState,
 * whose observer feeds handlePaymentProcessState. A found payment loads process data and then
 * payment methods. A done payment calls finishPayment, whose result leads to an order load and
 * finally to rating, driver info or the done view. Every request subscribes on the io scheduler
 * and observes on the main thread, so the shared fields are only touched there.
 */
package eu.syrelio.features.payment.paying;

import android.text.TextUtils;

import eu.syrelio.api.client.taxibackend.ApiService;
import eu.syrelio.api.client.taxibackend.BackendErrorParser;
import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.Order;
import eu.syrelio.api.model.payment.PaymentMethod;
import eu.syrelio.api.model.payment.process.PaymentProcess;
import eu.syrelio.api.model.payment.process.PaymentProcessPaymentMethods;
import eu.syrelio.api.model.payment.process.PaymentProcessResult;
import eu.syrelio.api.model.payment.process.PaymentProcessState;
import eu.syrelio.api.model.payment.process.PaymentResult;
import eu.syrelio.common.payment.PaymentProcessManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class PayingPresenter implements PayingContract.Presenter {

    private static final String TAG = "PayingPresenter";

    private final ApiService mApiService;
    /**
     * Receives the process ID and the selected coupons for use outside this presenter.
     */
    private PaymentProcessManager mPaymentProcessManager;
    private final PayingContract.View mViews;
    /**
     * Only these four requests are stored, and unsubscribeAll cancels exactly these.
     */
    private Subscription mPaymentProcessStateSubscription;
    private Subscription mPaymentProcessesSubscription;
    private Subscription mFinishPaymentSubscription;
    private Subscription mPaymentProcessDeleteSubscription;

    private Order mOrderData;
    /**
     * Poll delay in seconds taken from the last received state; it stays 0 until a state arrives.
     */
    private int mLastRefreshIntervall;
    /**
     * Passed to every showPaymentDone call, including those after the finish request.
     */
    private PaymentProcessState mLastPaymentProcessState;

    /**
     * Null until loadPaymentProcesses delivers a result; every call that reads the process ID
     * depends on it.
     */
    private PaymentProcessResult mPaymentProcessResult;
    /**
     * Status of the last handled state, used to show each state only once. A value of null makes
     * the next poll count as a change.
     */
    private String mLastProcessState;
    /**
     * Set by cancelPaymentProcessAndRestartNewOne and cleared by the delete observer.
     */
    private boolean mStartNewPayment;
    /**
     * Once set, the order observer shows driver info instead of rating or the done view.
     */
    private boolean hasRestAmount;

    private Observer<PaymentProcessResult> mPaymentProcessSubscriber = new Observer<PaymentProcessResult>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            // An unparsable error retries loadPaymentProcesses at once, with no delay between
            // attempts.
            BackendError backendError = BackendErrorParser.parseBackendError(e);
            if (backendError != null) {
                mViews.showBackendError(backendError);
            } else {
                loadPaymentProcesses();
            }
        }

        @Override
        public void onNext(PaymentProcessResult paymentProcessResult) {
            mPaymentProcessResult = paymentProcessResult;
            // The manager must have the ID before polling starts.
            mPaymentProcessManager.setProcessID(mPaymentProcessResult.getPaymentProcessID());
            loadPaymentProcessState(0);
        }
    };

    public PayingPresenter(PayingContract.View view, ApiService apiService, PaymentProcessManager paymentProcessManager) {
        mViews = view;
        mApiService = apiService;
        mPaymentProcessManager = paymentProcessManager;
    }

    @Override
    public void setOrderData(Order orderData) {
        mOrderData = orderData;
    }

    @Override
    public void initPaymentProcess() {
        mPaymentProcessManager.initPaymentRequest();
    }

    @Override
    public void loadPaymentProcesses() {
        // A previous subscription is overwritten here rather than cancelled.
        mPaymentProcessesSubscription = mApiService.loadPaymentProcesses()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mPaymentProcessSubscriber);
    }

    @Override
    public void loadPaymentProcessStateForPaying() {
        loadPaymentProcessState(0);
    }

    private void loadPaymentProcessState(int delay) {
        // Cancelling the pending poll keeps a single poll chain alive, so the error retries and
        // the reschedules at the end of handlePaymentProcessState do not stack up.
        if (mPaymentProcessStateSubscription != null && !mPaymentProcessStateSubscription.isUnsubscribed()) {
            mPaymentProcessStateSubscription.unsubscribe();
        }
        // delaySubscription postpones the request itself by delay seconds; 0 sends it at once.
        mPaymentProcessStateSubscription = mApiService.getPaymentProcessState(mPaymentProcessResult.getPaymentProcessID())
                .subscribeOn(Schedulers.io())
                .delaySubscription(delay, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mPaymentProcessStateSubscriber);
    }

    private Observer<PaymentProcessState> mPaymentProcessStateSubscriber = new Observer<PaymentProcessState>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            // Retries after the last interval; before any state has arrived that is 0, so the
            // retry is immediate.
            loadPaymentProcessState(mLastRefreshIntervall);
        }

        @Override
        public void onNext(PaymentProcessState paymentProcessState) {
            handlePaymentProcessState(paymentProcessState);
        }
    };

    private void handlePaymentProcessState(PaymentProcessState paymentProcessState) {
        mLastRefreshIntervall = paymentProcessState.getRefreshIntervall();
        mLastPaymentProcessState = paymentProcessState;
        // Computed before mLastProcessState is updated at the end of this method.
        boolean hasChanged = hasProcessStateChanged(paymentProcessState.getStatus());

        // Branch order decides the outcome: the first predicate that matches wins.
        if (paymentProcessState.noPaymentFound()) {
            if (hasChanged) {
                mViews.showNoPaymentFound(paymentProcessState);
            }
        } else if (paymentProcessState.lookForPayment()) {
            if (hasChanged) {
                mViews.showSearchText(paymentProcessState);
                loadPaymentProcessState(mLastRefreshIntervall > 0 ? mLastRefreshIntervall : 5);
            }
        } else if (paymentProcessState.isCancelled()) {
            if (hasChanged) {
                mViews.showPaymentError(paymentProcessState);
            }
        } else if (paymentProcessState.isPaymentFailed()) {
            if (hasChanged) {
                mViews.showPaymentFailed(paymentProcessState);
            }
        } else if (paymentProcessState.isTransactionMode()) {
            // Shown on every poll, not only on change, so the details stay current.
            mViews.showPaymentTransactionDetails(paymentProcessState);
            // A zero interval becomes 5, so the poll at the end waits 5 s instead of firing at
            // once.
            mLastRefreshIntervall = mLastRefreshIntervall > 0 ? mLastRefreshIntervall : 5;
        } else if (paymentProcessState.isPaymentDone()) {
            if (hasChanged) {
                mViews.showTransactionSuccessful(paymentProcessState);
                // Runs only on the transition into the done status.
                finishPayment();
            }
            // polling stops once the payment is done
            return;
        } else if (paymentProcessState.isPaymentFound()) {
            Timber.d("handlePaymentProcessState: " + mLastProcessState + " - " + paymentProcessState.getStatus());
            if (hasChanged) {
                // Process data is fetched only when the found status is new; its observer then
                // loads the payment methods.
                loadPaymentProcessData();
            }
        }

        // Every branch except done reschedules here. The status is stored afterwards, so a
        // repeated status, such as found followed by found, skips the view calls on the next poll.
        loadPaymentProcessState(mLastRefreshIntervall);
        mLastProcessState = paymentProcessState.getStatus();

    }

    private boolean hasProcessStateChanged(String newState) {
        // newState must not be null. A null stored state counts as changed.
        return !newState.equals(mLastProcessState);
    }

    private void finishPayment() {
        // The finish request is sent 3 s after subscription, and distinct drops repeated equal
        // results.
        mFinishPaymentSubscription = mApiService.finishPayment(mPaymentProcessResult.getPaymentProcessID())
                .subscribeOn(Schedulers.io())
                .distinct()
                .delaySubscription(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mFinishPaymentObserver);
    }

    private Observer<PaymentResult> mFinishPaymentObserver = new Observer<PaymentResult>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            // A failed finish still ends the flow on the done view with the last known state.
            Timber.e(e);
            mViews.showPaymentDone(mLastPaymentProcessState);
        }

        @Override
        public void onNext(PaymentResult paymentResult) {
            // A positive rest amount shows the rest-amount view. With no cached order and no order
            // ID, the done view is shown right away because no order can be loaded.
            if (paymentResult.getRestAmount() != null && paymentResult.getRestAmount().getAmount() > 0) {
                mViews.showRestAmount(paymentResult.getRestAmount(), paymentResult.getOrderID());
                hasRestAmount = true;
            } else if (mOrderData == null && TextUtils.isEmpty(paymentResult.getOrderID())) {
                mViews.showPaymentDone(mLastPaymentProcessState);
            }
            // The order ID comes from the result when non-empty, otherwise from the cached order.
            // For example, a cached id X and an empty result ID load X.
            String orderID = null;
            if (mOrderData != null) {
                orderID = mOrderData.getId();
                if (mOrderData.hasDriverInfo()) {
                    // Driver info is shown at once from the cached order, before the fresh order
                    // arrives.
                    mViews.showDriverInfo(mOrderData);
                }
            }
            if (!TextUtils.isEmpty(paymentResult.getOrderID())) {
                orderID = paymentResult.getOrderID();
            }
            // The loaded order's observer picks the next view.
            if (!TextUtils.isEmpty(orderID)) {
                loadOrder(orderID);
            }
        }
    };

    private void loadPaymentProcessPaymentMethods(double amount) {
        mApiService.getPaymentProcessPaymentMethods(mPaymentProcessResult.getPaymentProcessID(), amount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mPaymentProcessPaymentMethodsSubscriber);
    }

    private Observer<PaymentProcessPaymentMethods> mPaymentProcessPaymentMethodsSubscriber = new Observer<PaymentProcessPaymentMethods>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            Timber.e(e);
            // Clearing the stored status lets the next poll load the checkout data again.
            mLastProcessState = null;
        }

        @Override
        public void onNext(PaymentProcessPaymentMethods paymentProcessPaymentMethods) {
            // Only coupons flagged selected reach the manager; when coupons is null, the manager's
            // list is left unchanged.
            if (paymentProcessPaymentMethods.getCoupons() != null) {
                List<PaymentMethod> paymentMethods = new ArrayList<>();
                for (PaymentMethod paymentMethod : paymentProcessPaymentMethods.getCoupons()) {
                    if (paymentMethod.isSelected()) {
                        paymentMethods.add(paymentMethod);
                    }
                }
                mPaymentProcessManager.setSelectedCouponList(paymentMethods);
            }
            mViews.showCheckoutPaymentProcessPaymentMethods(paymentProcessPaymentMethods);
        }
    };

    private void loadPaymentProcessData() {
        mApiService.getPaymentProcessData(mPaymentProcessResult.getPaymentProcessID())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mPaymentProcessDataSubscriber);
    }

    private Observer<PaymentProcess> mPaymentProcessDataSubscriber = new Observer<PaymentProcess>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            Timber.e(e);
            // Clearing the stored status lets the next poll load the data again.
            mLastProcessState = null;
        }

        @Override
        public void onNext(PaymentProcess paymentProcess) {
            // Storing the found status literal makes the next found poll count as unchanged, so
            // the data is not fetched again.
            mLastProcessState = "ZAHLUNG_GEFUNDEN";
            mViews.showCheckout(paymentProcess);
            // Payment methods are requested for the full amount once checkout is shown.
            loadPaymentProcessPaymentMethods(paymentProcess.getFullAmount());
        }
    };

    @Override
    public void cancelPaymentProcessAndRestartNewOne() {
        // The flag must be set before the delete so that its observer starts a new process.
        mStartNewPayment = true;
        cancelPaymentProcess();
    }

    @Override
    public void cancelPaymentProcess() {
        // With no process yet there is nothing to delete, so the view is told it is deleted.
        if (mPaymentProcessResult == null) {
            mViews.showPaymentProcessDeleted();
            return;
        }
        mPaymentProcessDeleteSubscription = mApiService
                .deletePaymentProcess(mPaymentProcessResult.getPaymentProcessID())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mPaymentProcessDeleteSubscriber);
    }

    private Observer<Void> mPaymentProcessDeleteSubscriber = new Observer<Void>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            // A failed delete is reported the same way as a successful one.
            mViews.showPaymentProcessDeleted();
        }

        @Override
        public void onNext(Void aVoid) {
            // The flag is cleared first so a later plain cancel does not restart again.
            if (mStartNewPayment) {
                mStartNewPayment = false;
                loadPaymentProcesses();
            } else {
                mViews.showPaymentProcessDeleted();
            }
        }
    };

    @Override
    public String getPaymentProcessID() {
        // Requires a process result to have arrived.
        return mPaymentProcessResult.getPaymentProcessID();
    }

    @Override
    public void doCheckoutView(PaymentProcess paymentProcess) {
        // Same steps as the process data observer, taking an already loaded process. The stored
        // status keeps the poll from reloading the data.
        loadPaymentProcessPaymentMethods(paymentProcess.getFullAmount());
        mLastProcessState = "ZAHLUNG_GEFUNDEN";
        mViews.showCheckout(paymentProcess);
    }

    @Override
    public void unsubscribeAll() {
        // Each stored subscription is cancelled only if it is still active.
        if (mPaymentProcessStateSubscription != null && !mPaymentProcessStateSubscription.isUnsubscribed()) {
            mPaymentProcessStateSubscription.unsubscribe();
        }
        if (mPaymentProcessesSubscription != null && !mPaymentProcessesSubscription.isUnsubscribed()) {
            mPaymentProcessesSubscription.unsubscribe();
        }
        if (mFinishPaymentSubscription != null && !mFinishPaymentSubscription.isUnsubscribed()) {
            mFinishPaymentSubscription.unsubscribe();
        }
        if (mPaymentProcessDeleteSubscription != null && !mPaymentProcessDeleteSubscription.isUnsubscribed()) {
            mPaymentProcessDeleteSubscription.unsubscribe();
        }
    }

    @Override
    public void loadOrder(String orderID) {
        // The order is requested with a fixed pipe-separated field selection.
        mApiService.pollOrder(orderID, "FAHRERFAHRZEUG|DYNAMISCH|STATUS|ZAHLUNG|FAHRTSTRECKE")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mOrderObserver);
    }

    private Observer<Order> mOrderObserver = new Observer<Order>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            Timber.e(e);
        }

        @Override
        public void onNext(Order order) {
            // Replacing the cached order means onRestAmountOkClicked works with the fresh data.
            mOrderData = order;
            // After a rest amount, rating or the done view waits for onRestAmountOkClicked.
            if (hasRestAmount) {
                mViews.showDriverInfo(order);
            } else {
                if (order.isShowRating()) {
                    mViews.showRating(order);
                } else {
                    mViews.showPaymentDone(mLastPaymentProcessState);
                }
            }
        }
    };

    @Override
    public void onRestAmountOkClicked() {
        // Called after the rest amount is confirmed. Rating comes with driver info when the order
        // asks for a rating; otherwise the done view is shown.
        if (mOrderData != null && mOrderData.isShowRating()) {
            mViews.showRating(mOrderData);
            if (mOrderData.hasDriverInfo()) {
                mViews.showDriverInfo(mOrderData);
            }
        } else {
            mViews.showPaymentDone(mLastPaymentProcessState);
        }
    }
}
