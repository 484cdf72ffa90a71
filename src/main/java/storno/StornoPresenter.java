/*
 * Sends a storno request for one order. setOrder stores the target, onOrderLoaded captures the
 * order's storno option, and onReasonSelected builds an OrderUpdate from that option and the
 * reason, then calls cancelOrder on an IO thread. On success, on the main thread, the order is
 * removed from the active order repository and the notifier is told. On failure the error is only
 * logged. setOrder, and an onOrderLoaded that finds a storno option, must both come before
 * onReasonSelected.
 */
package storno;

import eu.syrelio.api.client.taxibackend.RetrofitException;
import eu.syrelio.api.model.Order;
import eu.syrelio.api.model.order.OptionStorno;
import eu.syrelio.api.model.order.OrderUpdate;
import eu.syrelio.api.model.order.SelectedStornoReason;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

import api.ApiErrorParser;
import api.ApiService;
import api.BookmarkSource;

import app.order.active.ActiveOrderRepository;

public class StornoPresenter implements StornoCallback {

    private Order order;
    private final ApiService stornoApi;
    private ActiveOrderRepository tracker;
    private String reasonId;
    private StornoNotifier notifier;
    private OptionStorno stornoOption;

    public StornoPresenter(StornoNotifier stornoNotifier, ApiService stornoApi, ActiveOrderRepository activeOrderTracker) {
        this.notifier = stornoNotifier;
        this.stornoApi = stornoApi;
        this.tracker = activeOrderTracker;
    }

    /**
     * Reads this.order when the request completes, not when it was sent, so a setOrder in between
     * changes which order is removed and reported.
     */
    private void notifyStornoSent() {
        Order order = this.order;
        ActiveOrderRepository activeOrderRepository = tracker;
        if (activeOrderRepository != null) {
            activeOrderRepository.removeOrder(order.getId());
        }
        this.notifier.sendStorno(order, this.reasonId);
    }

    private void handleError(Throwable error) {
        Timber.e(error);
        // Other errors get only the generic log line above, without the parsed backend error.
        if (error instanceof RetrofitException) {
            logRetrofitError((RetrofitException) error);
        }
    }

    private void logRetrofitError(RetrofitException retrofitException) {
        Timber.d("onError: %s", ApiErrorParser.toBackendError(retrofitException));
    }

    @Override
    public void onReasonSelected(SelectedStornoReason selectedStornoReason) {
        // Only the order is checked here. stornoOption must already have been set by
        // onOrderLoaded, because it is dereferenced below.
        if (this.order == null) {
            Timber.d("NO order set!");
            return;
        }
        OrderUpdate create = OrderUpdate.create(this.stornoOption.getId(), selectedStornoReason, SelectedStornoReason.class);
        // Stored before the request so notifyStornoSent can pass it on after completion. A second
        // selection made before the first completes overwrites it.
        this.reasonId = selectedStornoReason.getReasonID();
        BookmarkSource.cancelOrder(this.stornoApi, this.order.getId(), create)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(() -> this.notifyStornoSent(), error -> this.handleError(error));
    }

    @Override
    public void onOrderLoaded(Order order) {
        // An order without a storno option leaves any earlier option in place.
        if (order.hasStornoOption()) {
            this.stornoOption = order.getStornoOption();
        }
    }

    @Override
    public void setOrder(Order order) {
        this.order = order;
    }
}
