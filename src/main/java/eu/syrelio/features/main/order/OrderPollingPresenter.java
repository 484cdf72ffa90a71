/*
 * Polls the backend for one order and turns each result into view updates until the drive ends or
 * a storno is submitted. Polling runs as an RxJava interval on the io scheduler and delivers both
 * results and errors to mPollOrderSubscriber on the main thread. State shared across calls is the
 * latest polled order, the storno option it offered, and OrderPollingStatusHelper, whose
 * first-polling and full-reload flags shape each request and decide which branch a result takes. A
 * storno needs checkStornoOption to have stored an option before onStornoClicked and submitStorno
 * are called.
 */
package eu.syrelio.features.main.order;

import android.text.TextUtils;

import eu.syrelio.api.client.taxibackend.ApiService;
import eu.syrelio.api.client.taxibackend.RetrofitException;
import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.Order;
import eu.syrelio.api.model.OrderRequestEingabe;
import eu.syrelio.api.model.options.optionmodels.OptionStorno;
import eu.syrelio.api.model.options.optionrequest.OptionData;
import eu.syrelio.api.model.order.SelectedStornoReason;
import eu.syrelio.api.model.order.StornoData;
import eu.syrelio.common.base.ErrorListener;
import eu.syrelio.features.dialogs.DialogStorage;
import eu.syrelio.storage.MultiOrderData;
import eu.syrelio.storage.OrderDataPackage;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class OrderPollingPresenter implements OrderPollingContract.Presenter {

    private static final String TAG = "OrderPollingPresenter";

    public static final int DEFAULT_MIN_POLLING_INTERVAL = 5;

    private final ApiService mApiService;

    private OrderDataPackage mOrderDataPackage;

    private OrderPollingContract.View mViews;
    private OrderPollingStatusHelper mOrderPollingStatusHelper;
    private Subscription mOrderPollingSubscription;
    private ErrorListener mErrorListener;
    private OptionStorno mStornoOption;

    /**
     * Latest order from polling or from setCurrentActiveOrder; the next poll result's status
     * number is compared against this order's.
     */
    private Order mCurrentOrder;
    private String mStornoReasonID;

    public OrderPollingPresenter(
            OrderPollingContract.View views,
            ErrorListener errorListener,
            ApiService apiService,
            OrderDataPackage orderDataPackage
    ) {
        mViews = views;
        mErrorListener = errorListener;

        mApiService = apiService;
        mOrderDataPackage = orderDataPackage;
        mOrderPollingStatusHelper = new OrderPollingStatusHelper();
    }

    @Override
    public void setCallbackView(OrderPollingContract.View callbackView) {
        mViews = callbackView;
    }

    @Override
    public void unsubscribeAll() {
        unsubscribe(mOrderPollingSubscription);
    }

    @Override
    public void setCurrentActiveOrder(Order currentActiveOrder) {
        mCurrentOrder = currentActiveOrder;
        // Seeding the order here means the first poll result is compared with this order's status
        // number rather than with an empty string.
        mOrderPollingStatusHelper.setOrder(mCurrentOrder);
    }

    @Override
    public void startOrderPollingDelayed(Order orderProduct) {
        if (orderProduct == null) {
            return;
        }
        mOrderPollingStatusHelper.setIsFirstPolling();
        doOrderPolling(orderProduct);
    }

    private void doOrderPolling(Order orderProduct) {
        final String orderID = orderProduct.getId();
        final int delayInSeconds = 0;
        Timber.d("delayed: " + delayInSeconds);

        final int intervalInSeconds;

        // An order interval of 0 falls back to the 5-second default; for example, an interval of 3
        // polls every 3 seconds.
        if (orderProduct.getInterval() != 0) {
            intervalInSeconds = orderProduct.getInterval();
        } else {
            intervalInSeconds = DEFAULT_MIN_POLLING_INTERVAL;
        }
        Timber.d("intervall: " + intervalInSeconds);

        startOrderPollingWithDelay(orderID, delayInSeconds, intervalInSeconds);
    }

    @Override
    public void startOrderPollingWithDelay(final String orderID, int delayInSeconds, int intervalInSeconds) {
        if (delayInSeconds == 0) {
            mOrderPollingStatusHelper.setIsFirstPolling();
        }
        intervalInSeconds = intervalInSeconds == 0 ? DEFAULT_MIN_POLLING_INTERVAL : intervalInSeconds;
        // Dropping the previous subscription keeps a single polling stream, also when a poll
        // result restarts polling with a new interval.
        unsubscribe(mOrderPollingSubscription);
        final int retryDelayInSeconds = intervalInSeconds;
        // The interval ticks at 0, interval, 2×interval seconds, and so on; flatMap merges every
        // poll response into one stream, and each request reads the helper's polling status at the
        // moment of its tick.
        mOrderPollingSubscription = Observable.interval(0L, intervalInSeconds, TimeUnit.SECONDS)
                .flatMap(new Func1<Long, Observable<Order>>() {
                    @Override
                    public Observable<Order> call(Long tick) {
                        return mApiService.pollOrder(orderID,
                                mOrderPollingStatusHelper.getPollingStatus()
                        );
                    }
                })
                .retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
                    @Override
                    public Observable<?> call(Observable<? extends Throwable> errors) {
                        // Each error is first reported to mPollOrderSubscriber.onError on the main
                        // thread and then delayed by one interval; the delayed emission makes
                        // retryWhen resubscribe, which restarts the interval, so polling goes on
                        // instead of ending. With an interval of 5, a failed poll is repeated 5
                        // seconds later.
                        return errors
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnNext(new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable error) {
                                        mPollOrderSubscriber.onError(error);
                                    }
                                })
                                .delay(retryDelayInSeconds, TimeUnit.SECONDS);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mPollOrderSubscriber);
    }

    private Observer<Order> mPollOrderSubscriber = new Observer<Order>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable orderError) {
            Timber.e(orderError);
            // Only a RetrofitException has a kind and an error body to read; any other error is
            // only logged.
            if (orderError instanceof RetrofitException) {
                processBackendError(((RetrofitException) orderError));
            }
        }

        @Override
        public void onNext(Order synchronizedOrder) {
            if (mErrorListener != null) {
                mErrorListener.hideError();
            }

            // Read before the held order is replaced, so the new status can be compared with the
            // previous one; with no previous order, the comparison is against an empty string.
            String statusNumber = mCurrentOrder != null ? mCurrentOrder.getStatusNumber() : "";

            mCurrentOrder = synchronizedOrder;
            mOrderPollingStatusHelper.setOrder(mCurrentOrder);
            mViews.showOrderData(synchronizedOrder);
            checkOrderDialogID(synchronizedOrder);

            Order currentSavedOrderDatas = MultiOrderData.getInstance().getCurrentPackage().getOrder();

            // A new status number sets a full reload and restarts polling from this order, so an
            // interval sent in the response takes effect; the rest of this result is still
            // processed below.
            if (!statusNumber.equals(mCurrentOrder.getStatusNumber())) {
                mOrderPollingStatusHelper.setFullReload();
                doOrderPolling(mCurrentOrder);
            }
            // Only the order saved as the current package in MultiOrderData goes on to the checks
            // below; any other order only updates the data shown above.
            if (synchronizedOrder == null || TextUtils.isEmpty(synchronizedOrder.getId()) || currentSavedOrderDatas == null) {
                return;
            }

            final boolean isCorrectOrder = currentSavedOrderDatas.getId().equals(synchronizedOrder.getId());

            if (!isCorrectOrder) {
                return;
            }

            if (synchronizedOrder.isShowCheckout()) {
                mViews.showCheckoutView(synchronizedOrder);
                showOrderDone(synchronizedOrder);
                return;
            }

            // On a status change this result only updates the storno button and marks a full
            // reload; the held order's interval is set to 1 second for any restart made from it.
            if (mOrderPollingStatusHelper.hasStatusChanged()) {
                mCurrentOrder.setInterval(1);
                mOrderPollingStatusHelper.setFullReload();
                checkStornoOption(synchronizedOrder);
                return;
            }

            // A full reload checks the storno option again and shows the whole order once, and
            // later results go back to lighter status updates.
            if (mOrderPollingStatusHelper.isFullReload()) {
                checkStornoOption(synchronizedOrder);
                mOrderPollingStatusHelper.resetFullReload();

                if (!checkDriveEnded(synchronizedOrder)) {
                    mViews.showOrderSubmitted(synchronizedOrder);
                } else {
                    showOrderDone(synchronizedOrder);
                }
            } else {
                if (!checkDriveEnded(synchronizedOrder)) {
                    mViews.updateOrderStatus(synchronizedOrder);
                } else {
                    showOrderDone(synchronizedOrder);
                }
            }
        }
    };

    private void checkOrderDialogID(Order synchronizedOrder) {
        if (synchronizedOrder != null && !TextUtils.isEmpty(synchronizedOrder.getDialogID())){

            // each order dialog is shown only once
            final boolean isDialogAlreadyShown = DialogStorage.getInstance().isDialogShown(synchronizedOrder.getId(), synchronizedOrder.getDialogID());

            if (!isDialogAlreadyShown){
                mViews.showOrderDialog(synchronizedOrder.getDialogID());
            }
        }
    }


    private void showOrderDone(Order synchronizedOrder) {
        unsubscribeAll();
        mViews.showOrderDone(synchronizedOrder);
    }

    private boolean checkDriveEnded(Order order) {
        // The checks run in order: rating first, then storno status, then done without rating or
        // checkout. For example, a done order that also shows a rating goes to showRating. For
        // every ended drive, the caller then also calls showOrderDone, which stops polling.
        boolean driveEnded = false;

        if (order.isShowRating()) {
            driveEnded = true;
            mViews.showRating(order);
        } else if (order.isStatusStorno()) {
            driveEnded = true;
            mViews.showDriveStorno(order);
        } else if (order.isStatusDone() && !order.isShowRating() && !order.isShowCheckout()) {
            driveEnded = true;
            showOrderDone(order);
        }
        if (driveEnded) {
            writeGpxInDebugMode(order);
        }

        return driveEnded;
    }

    private void writeGpxInDebugMode(Order order) {
    }

    @Override
    public void checkStornoOption(Order orderProduct) {
        if (orderProduct.hasStornoOption()) {
            mStornoOption = orderProduct.getStornoOption();
            mViews.showStornoButton(mStornoOption.getTitle());
        } else {
            mViews.hideStornoButton();
        }
    }

    private void processBackendError(RetrofitException error) {
        try {
            // Network failures go to the error listener, which onNext hides on the next successful
            // poll; other failures carry a body that is parsed as BackendError for the view.
            if (RetrofitException.Kind.NETWORK == error.getKind()) {
                mErrorListener.showError("");
            } else {
                BackendError backendError = error.getErrorBodyAs(BackendError.class);
                Timber.d("onError: " + backendError);
                mViews.showOrderError(backendError);
            }
        } catch (IOException e) {
            Timber.e(e);
        }
    }

    @Override
    public void submitStorno(SelectedStornoReason selectedStornoReason) {
        if (mCurrentOrder == null) {
            Timber.e("NO order set!");
            return;
        }
        // Expects checkStornoOption to have stored an option, because its ID names the option
        // data; the request carries a single OptionData that pairs that ID with the selected
        // reason.
        StornoData stornoData = new StornoData();
        mStornoReasonID = selectedStornoReason.getReasonID();

        OptionData<SelectedStornoReason> optionData = new OptionData<>();
        optionData.setID(mStornoOption.getID());
        optionData.setValue(selectedStornoReason);

        OrderRequestEingabe orderRequestEingabe = new OrderRequestEingabe();
        orderRequestEingabe.add(optionData);

        stornoData.setOptionData(orderRequestEingabe);

        // The response arrives in mOnStornoSubscriber on the main thread; success leads to
        // handleStorno, and failures go to processBackendError.
        mApiService
                .submitStorno(mCurrentOrder.getId(), stornoData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mOnStornoSubscriber);
    }

    private Observer<Void> mOnStornoSubscriber = new Observer<Void>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            Timber.e(e);
            if (e instanceof RetrofitException) {
                processBackendError(((RetrofitException) e));
            }
        }

        @Override
        public void onNext(Void aVoid) {
            handleStorno();
        }
    };

    /**
     * Passes the held order and the reason stored by submitStorno to the view, clears the saved
     * product and order data, and stops polling so that no later poll reports the finished order.
     */
    private void handleStorno() {
        Order currentOrder = mCurrentOrder;
        mViews.showStornoSubmitted(currentOrder, mStornoReasonID);

        if (mOrderDataPackage != null) {
            mOrderDataPackage.clearProductAndOrderDatas();
        }

        unsubscribe(mOrderPollingSubscription);
        writeGpxInDebugMode(mCurrentOrder);
    }

    private void unsubscribe(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onStornoClicked() {
        // The reasons come from the option stored by checkStornoOption; until an order has offered
        // a storno, no dialog is shown.
        if (mStornoOption != null) {
            mViews.showStornoDialog(mStornoOption.getReasons());
        } else {
            Timber.e("Storno option is null");
        }
    }
}
