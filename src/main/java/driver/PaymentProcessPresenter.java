/*
 * Drives one payment process from creation to the finished order. startLoading asks the server for
 * a new process, and its result starts a chain of state polls: handleState reacts to each status,
 * then schedules the next poll after the server's refresh interval. A newly found payment fetches
 * the process and its payment methods. A successful transaction ends the polling and fetches the
 * payment result and then the order, waiting on a timer or a cancel signal before the outcome is
 * shown. Requests run on the io scheduler and their results are observed on the main thread.
 * finishPayment deletes the process, may cancel a pending order, and then shows the start screen
 * or loads again.
 */
package driver;

import android.text.TextUtils;

import api.ApiErrorParser;
import api.ApiService;

import app.res.ObservableMapper;
import app.res.ServicesHelper;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.Order;
import eu.syrelio.api.model.order.PaymentMethod;
import eu.syrelio.api.model.payment.process.PaymentProcess;
import eu.syrelio.api.model.payment.process.PaymentProcessAction;
import eu.syrelio.api.model.payment.process.PaymentProcessPaymentMethods;
import eu.syrelio.api.model.payment.process.PaymentProcessResult;
import eu.syrelio.api.model.payment.process.PaymentProcessState;
import eu.syrelio.api.model.payment.process.PaymentProcessStatus;
import eu.syrelio.api.model.payment.process.PaymentResult;
import eu.syrelio.api.model.payment.process.RestAmount;
import eu.syrelio.common.DefaultObserver;
import eu.syrelio.features.maps.order.OrderCancellation;
import eu.syrelio.features.payment.addpaymentmethod.list.PaymentMethodListFilter;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import timber.log.Timber;

import app.payment.PaymentSession;

import app.payment3.PaymentPresenter;

import com.jakewharton.rxrelay2.PublishRelay;

public class PaymentProcessPresenter implements PaymentController {

    private final PaymentScreen view;
    private final ApiService repository;
    /**
     * Session that receives the process reference and selected coupons, and is confirmed or reset
     * from here.
     */
    private PaymentSession orderView;
    private OrderCancellation.Factory orderCancellation;

    /**
     * These start as already disposed Disposables, so dispose() can be called before any request
     * has run without a null check.
     */
    private Disposable loadDisposable = Disposables.disposed();
    private Disposable statePollDisposable = Disposables.disposed();
    private Disposable finishDisposable = Disposables.disposed();
    private Disposable methodsDisposable = Disposables.disposed();

    /**
     * Set only by resultObserver. Polling, method loading and getPaymentId read its id, so they
     * need a created process; finishPayment checks it for null.
     */
    private PaymentProcessResult paymentResult;
    /**
     * Most recent polled state; it is what showFallback receives.
     */
    private PaymentProcessState lastState;
    /**
     * Status from the previous poll, used to detect changes. It starts null, so the first polled
     * status always counts as new.
     */
    private PaymentProcessStatus status;
    private Order order;

    /**
     * Fed by emitCancel. A PublishRelay does not replay, so a cancel sent before the finishing
     * wait subscribes is lost.
     */
    private PublishRelay<Unit> cancelSubject = PublishRelay.create();

    /**
     * onNext stores the process, hands its id to the session and polls its state at once. On
     * error, a parsed backend error is shown; any other failure calls startLoading again right
     * away.
     */
    private Observer<PaymentProcessResult> resultObserver = new DefaultObserver<PaymentProcessResult>() {

        @Override
        public void onNext(PaymentProcessResult paymentProcessResult) {
            paymentResult = paymentProcessResult;
            orderView.setReference(paymentResult.getPaymentProcessID());
            scheduleStatePoll(0);
        }

        @Override
        public void onError(Throwable throwable) {
            BackendError backendError = ApiErrorParser.toBackendError(throwable);
            if (backendError != null) {
                view.showBackendError(backendError);
            } else {
                startLoading();
            }
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // The observer is passed straight to subscribe, so this is the only place the create
            // request's Disposable is captured for startLoading and disposeAll.
            loadDisposable = disposable;
        }
    };

    /**
     * Full amount of the last found process, reused by reloadMethods.
     */
    private double amount;
    /**
     * Set when the payment result had a rest amount above zero; it then makes onOrderReady show
     * the receipt.
     */
    private boolean hasRestAmount;
    private final ServicesHelper retryPolicy;
    /**
     * Set by finishWhenReady and cleared by resumeOrLoad, which then starts a new process instead
     * of showing the start screen.
     */
    private boolean pendingReload;
    private PaymentInfo selectedCard;
    private PaymentPresenter processTracker;
    private boolean skipDelay;
    /**
     * Seconds until the next state poll, taken from the last state's refresh interval.
     */
    private int timeoutSeconds;
    /**
     * Last action shown, so the same action is not shown again on later polls.
     */
    private PaymentProcessAction lastAction;

    /**
     * Passes the session only the coupons marked selected, then shows the full method list; a
     * failed load changes nothing on screen.
     */
    private Observer<PaymentProcessPaymentMethods> methodsObserver = new DefaultObserver<PaymentProcessPaymentMethods>() {

        @Override
        public void onNext(PaymentProcessPaymentMethods methods) {

            if (methods.getCoupons() != null) {
                List<PaymentMethod> selectedCoupons = new ArrayList<>();
                for (PaymentMethod m : methods.getCoupons()) {
                    // For example, coupons A (selected) and B (not selected) give the session the
                    // list [A]. With null coupons the session is not updated at all.
                    if (m.isSelected()) {
                        selectedCoupons.add(m);
                    }
                }

                orderView.setAvailableMethods(selectedCoupons);
            }

            view.showPaymentMethods(methods);
        }

        @Override
        public void onError(Throwable throwable) {
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            methodsDisposable = disposable;
        }
    };

    public PaymentProcessPresenter(PaymentScreen view, ApiService repository, PaymentSession orderView, OrderCancellation.Factory orderCancellation, PaymentPresenter processTracker, boolean skipDelay, ServicesHelper retryPolicy) {
        this.view = view;
        this.repository = repository;
        this.orderView = orderView;
        this.orderCancellation = orderCancellation;
        this.processTracker = processTracker;
        this.skipDelay = skipDelay;
        this.retryPolicy = retryPolicy;
    }

    /**
     * Loads the payment result and order after a success and shows the outcome once a wait ends.
     * With skipDelay the wait is a fixed 3 seconds; otherwise it is the first cancel signal or 5
     * seconds, and showFinishing runs when that wait subscribes.
     */
    private void scheduleFinishPayment() {

        Completable completable;

        if (skipDelay) {
            // The cached timer is subscribed now, so the 3 seconds count while the result and
            // order load. An order that arrives after 4 seconds passes at once; one that arrives
            // after 1 second waits 2 more.
            completable = Completable.timer(3, TimeUnit.SECONDS).cache();
            completable.onErrorComplete().subscribe();
        } else {
            // Continues on a cancel signal or after 5 seconds, whichever comes first
            completable = cancelSubject.firstElement().ignoreElement().ambWith(Completable.timer(5, TimeUnit.SECONDS))
                    .doOnSubscribe(this::onFinishStarted);
        }

        // Only one finishing chain runs at a time; a new call drops the previous one.
        finishDisposable.dispose();
        // An empty stream from mapResultToStream ends the chain with nothing shown. Otherwise
        // delay holds each order until delayThenEmit's stream emits, then passes that order itself
        // on to onOrderReady.
        finishDisposable = repository.getPaymentResult(paymentResult.getPaymentProcessID())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(this::mapResultToStream)
                .observeOn(AndroidSchedulers.mainThread())
                .delay(order -> delayThenEmit(completable, order))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onOrderReady, this::onFinishError);
    }

    /**
     * Records the refresh interval and the state, updates the view for the status, then schedules
     * the next poll and stores the status. On success it only starts the finishing chain and
     * schedules no further poll.
     */
    private void handleState(PaymentProcessState state) {

        // Only the looking and processing statuses replace a zero or negative interval with 5. The
        // other statuses poll with the raw value, so an interval of 0 there means the next poll
        // starts at once.
        timeoutSeconds = state.getRefreshInterval();
        lastState = state;

        PaymentProcessStatus newStatus = state.getStatus();
        boolean isNewStatus = newStatus != status;

        if (newStatus == PaymentProcessStatus.NO_PAYMENT_FOUND) {
            if (isNewStatus) {
                view.showNoPaymentFound(state);
            }
        } else if (newStatus == PaymentProcessStatus.LOOKING_FOR_PAYMENT) {
            timeoutSeconds = timeoutSeconds > 0 ? timeoutSeconds : 5;
            if (isNewStatus) {
                view.showLookingForPayment(state);
                // The final scheduleStatePoll below disposes this pending poll and queues one with
                // the same delay, so only one poll stays queued.
                scheduleStatePoll(timeoutSeconds > 0 ? timeoutSeconds : 5);
            }
        } else if (newStatus == PaymentProcessStatus.PAYMENT_TRANSACTION_CANCELLED) {
            if (isNewStatus) {
                view.showCancelled(state);
            }
        } else if (newStatus == PaymentProcessStatus.PAYMENT_TRANSACTION_FAILED) {
            if (isNewStatus) {
                // A failure with this error code also confirms the selection on the session before
                // the failure is shown.
                if ("3DS_FEHLGESCHLAGEN".equals(state.getErrorCode())) {
                    orderView.confirmSelected();
                }
                view.showFailed(state);
            }
        } else if (newStatus == PaymentProcessStatus.PAYMENT_TRANSACTION_PROCESSING) {
            // Unlike the other statuses, processing updates the view on every poll, not only when
            // the status changes.
            view.showProcessing(state);
            timeoutSeconds = timeoutSeconds > 0 ? timeoutSeconds : 5;

            PaymentProcessAction action = state.getAction();
            // A null action keeps lastAction, so a later repeat of the earlier action is still not
            // shown again.
            if (action != null && !action.equals(lastAction)) {
                lastAction = action;
                view.showAction(action);
            }
        } else if (newStatus == PaymentProcessStatus.PAYMENT_TRANSACTION_SUCCESS) {
            if (isNewStatus) {
                view.showPaymentSuccess(state);
                scheduleFinishPayment();
            }
            // Returning skips both the next poll and the status update.
            return;
        } else if (newStatus == PaymentProcessStatus.PAYMENT_FOUND) {
            Timber.d("handlePaymentProcessState: " + status + " - " + newStatus);
            if (isNewStatus) {
                // Fetches the process once. onProcessFound then sets status itself, so later found
                // states are not treated as new.
                pollProcess();
            }
        }

        // Each poll schedules the next, and status is updated only after that, so isNewStatus
        // always compares against the previous poll.
        scheduleStatePoll(timeoutSeconds);
        status = newStatus;
    }

    /**
     * Runs after finishPayment. pendingReload is consumed here, so only one reload follows each
     * finishWhenReady.
     */
    private void resumeOrLoad() {
        if (pendingReload) {
            pendingReload = false;
            startLoading();
        } else {
            view.showInitialScreen();
        }
    }

    private void onFinishStarted(Disposable disposable) {
        view.showFinishing();
    }

    /**
     * A positive rest amount is shown and flagged, and the order is still loaded. Without a rest
     * amount, if no card is selected and the result has no order id, the fallback is shown and
     * nothing is emitted. The order id comes from the result, or else from the selected card. For
     * example, with no rest amount, an empty result id and a selected card with an id, that card's
     * order is loaded. If the card's id is empty as well, the stream is empty and the view is not
     * updated.
     */
    private ObservableSource<Order> mapResultToStream(PaymentResult result) {
        RestAmount restAmount = result.getRestAmount();
        if (restAmount != null && restAmount.getAmount() > 0) {
            view.showRestAmount(result.getCurrency(), restAmount, result.getOrderId());
            hasRestAmount = true;
        } else if (selectedCard == null && TextUtils.isEmpty(result.getOrderId())) {

            view.showFallback(lastState);
            return Observable.empty();
        }

        String orderId;
        if (!TextUtils.isEmpty(result.getOrderId())) {
            orderId = result.getOrderId();
        } else if (selectedCard != null && !TextUtils.isEmpty(selectedCard.getOrderId())) {
            orderId = selectedCard.getOrderId();
        } else {
            return Observable.empty();
        }

        return repository.getOrder(orderId, "FAHRERFAHRZEUG|DYNAMISCH|STATUS|ZAHLUNG|FAHRTSTRECKE")
                .subscribeOn(Schedulers.io());
    }

    /**
     * The order is dropped here: only a Unit signal is emitted once the delay completes.
     */
    private static ObservableSource<Unit> delayThenEmit(Completable delay, Order order) {
        // andThen subscribes to the Unit stream only after the delay completes. A delay that
        // errors sends the chain to onFinishError instead.
        return delay.andThen(Observable.just(Unit.INSTANCE));
    }

    /**
     * Keeps the order for completeOrder. A rest amount leads to the receipt; otherwise an order
     * that wants a rating leads to its details, and any other order to the fallback.
     */
    private void onOrderReady(Order order) {
        this.order = order;

        if (hasRestAmount) {
            view.showOrderReceipt(PaymentInfo.fromOrder(order).getDriverInfo());
        } else if (order.isShowRating()) {
            view.showOrderDetails(order);
        } else {
            view.showFallback(lastState);
        }
    }

    private void onFinishError(Throwable t) {
        Timber.e(t);

        // The cause is wrapped so the crash report has a fixed message, and the user still sees
        // the fallback for the last state.
        IllegalStateException exception = new IllegalStateException("Finish Payment failed", t);
        FirebaseCrashlytics.getInstance().recordException(exception);
        view.showFallback(lastState);
    }

    @Override
    public void startLoading() {
        // Drops any running create request. The new request's Disposable reaches loadDisposable
        // through resultObserver's onSubscribe. Polling and the finishing chain are left running.
        loadDisposable.dispose();
        repository.createPaymentProcess()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultObserver);
    }

    @Override
    public void completeOrder() {
        // order is null until onOrderReady has run, and in that case the fallback is shown.
        if (order != null && order.isShowRating()) {
            view.showOrderDetails(order);
            if (order.hasDriver()) {
                DriverInfo driverInfo = PaymentInfo.fromOrder(order).getDriverInfo();
                view.showOrderReceipt(driverInfo);
            }
        } else {
            view.showFallback(lastState);
        }
    }

    @Override
    public void disposeAll() {
        // Disposing a Disposable that is already disposed does nothing, so this can be called at
        // any time.
        loadDisposable.dispose();
        statePollDisposable.dispose();
        finishDisposable.dispose();
        methodsDisposable.dispose();
    }

    @Override
    public void finishPayment() {
        // Closes the process only if one was started, and cancels the order only if it is pending
        // its payment. Both run together; errors are logged, and resumeOrLoad runs once both complete.
        Completable closePayment = paymentResult == null ? Completable.complete() : repository.deletePaymentProcess(paymentResult.getPaymentProcessID()).subscribeOn(Schedulers.io());
        Completable cancelPending = selectedCard == null || !selectedCard.getOrderPending() ? Completable.complete() : orderCancellation.create(selectedCard.getOrderId()).cancel().subscribeOn(Schedulers.io())
                .cache();

        // mergeArray subscribes to both at once. If either fails, the other is disposed and
        // onErrorComplete turns the error into completion, so resumeOrLoad still runs.
        Completable.mergeArray(cancelPending, closePayment)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(Timber::e)
                .onErrorComplete().subscribe(this::resumeOrLoad);
    }

    /**
     * Passing this as the error consumer keeps a failed process fetch from going to RxJava's
     * global error handler.
     */
    private static void ignoreError(Throwable throwable) {

    }

    private ObservableSource<PaymentProcessPaymentMethods> applyRetry(Observable<PaymentProcessPaymentMethods> observable) {
        return ObservableMapper.mapIfHms(observable, retryPolicy, PaymentProcessPaymentMethods::filterPaymentMethods);
    }

    /**
     * Retries the state request after the current interval. With an interval of 0 the retry starts
     * at once.
     */
    private void onStatePollError(Throwable throwable) {
        scheduleStatePoll(timeoutSeconds);
    }

    private void pollProcess() {

        // This fetch is not held in any field, so disposeAll does not stop it.
        repository.getPaymentProcess(paymentResult.getPaymentProcessID())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onProcessFound, PaymentProcessPresenter::ignoreError);

    }

    /**
     * Disposes the previous methods load. It then applies ObservableMapper.mapIfHms and
     * PaymentMethodListFilter in that order and sends the result to methodsObserver.
     */
    private void loadMethodsForAmount(double amount) {
        methodsDisposable.dispose();
        repository.getPaymentProcessPaymentMethods(paymentResult.getPaymentProcessID(), amount)
                .compose(this::applyRetry)
                .map(PaymentMethodListFilter::filterPaymentMethods)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(methodsObserver);
    }

    private void onProcessFound(final PaymentProcess process) {
        // Set here as well as by polling, because onProcess reaches this method without a poll.
        status = PaymentProcessStatus.PAYMENT_FOUND;
        if (!process.isStartPaymentImmediately()) {
            view.showPaymentNotReady();
        }
        processTracker.loadPaymentProcess(process);
        // Stored so reloadMethods can load again for the same amount.
        amount = process.getFullAmount();
        loadMethodsForAmount(amount);
    }

    /**
     * The subscription is delayed, so the state request goes out timeoutSeconds later and its
     * callback runs on the main thread; 0 means no delay.
     */
    private void scheduleStatePoll(int timeoutSeconds) {
        // Disposing first keeps at most one state poll pending; handleState then schedules the
        // following one.
        statePollDisposable.dispose();
        statePollDisposable = repository.getPaymentProcessState(paymentResult.getPaymentProcessID())
                .subscribeOn(Schedulers.io())
                .delaySubscription(timeoutSeconds, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleState, this::onStatePollError);
    }

    @Override
    public void reloadMethods() {
        loadMethodsForAmount(amount);
    }

    @Override
    public void setSelectedCard(PaymentInfo selectedCard) {
        this.selectedCard = selectedCard;
    }

    @Override
    public String getPaymentId() {
        // Valid only after a process has been created, since paymentResult is null until then.
        return paymentResult.getPaymentProcessID();
    }

    @Override
    public void restartPolling() {
        scheduleStatePoll(0);
    }

    @Override
    public void onProcess(PaymentProcess process) {
        // Sends an externally supplied process down the same path as one fetched by polling.
        onProcessFound(process);
    }

    @Override
    public void finishWhenReady() {
        // The flag must be set before finishPayment, because resumeOrLoad reads it when both
        // finishing steps complete.
        pendingReload = true;
        finishPayment();
    }

    @Override
    public void onProgressDone() {
        orderView.reset();
    }

    @Override
    public void emitCancel() {
        // Ends the cancel-or-5-seconds wait only if it is subscribed at that moment.
        cancelSubject.accept(Unit.INSTANCE);
    }

}
