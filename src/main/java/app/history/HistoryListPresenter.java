/*
 * Loads order history one month at a time and pushes each page to a view. loadOrders requests the
 * current state's orders for the tracked year and month on an IO thread and delivers them on the
 * main thread to one shared observer. That observer appends each batch to the accumulated list,
 * then moves year and month to the month before the last order's appointment, so the next load
 * fetches older orders. The loading flag blocks overlapping requests, and refresh starts over from
 * the current month.
 */
package app.history;

import eu.syrelio.api.model.Order;
import eu.syrelio.features.main.map.OrderState;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import java.time.LocalDate;
import java.time.LocalDateTime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import timber.log.Timber;

import api.ApiService;

public class HistoryListPresenter implements HistoryPresenter {

    private final HistoryView view;
    private List<Order> orders;
    /**
     * Year and month of the next request, with month counted from 1 to 12.
     */
    private int year, month;
    private boolean loading;
    private OrderState orderState = OrderState.DONE;
    private Disposable disposable = Disposables.empty();
    private ApiService repository;

    public HistoryListPresenter(HistoryView view, ApiService repository) {
        this.view = view;
        this.orders = new ArrayList<>();
        this.repository = repository;
        resetDate();
    }
    
    /**
     * Steps back one month from the given appointment, so an appointment in January yields
     * December of the previous year.
     */
    private void updateDate(LocalDateTime date) {
        LocalDate prev = date.toLocalDate().minusMonths(1);
        this.year = prev.getYear();
        this.month = prev.getMonth().getValue();
    }

    private void resetDate() {
        this.year = Calendar.getInstance().get(Calendar.YEAR);
        // Calendar counts months from 0, so one is added to match the 1-based month used by
        // updateDate.
        this.month = Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    @Override
    public void openOrder(Order order) {
        view.openOrder(order);
    }

    @Override
    public void setOrderState(OrderState orderState) {
        this.orderState = orderState;
    }

    @Override
    public void loadOrders() {
        // A request is already running, so repeated calls do nothing until the observer clears the
        // flag.
        if (loading) {
            return;
        }
        loading = true;
        // An empty list means the first page, which gets the initial loading view instead of the
        // progress indicator.
        if (orders.size() == 0) {
            view.showInitialLoading();
        } else {
            view.showProgress();
        }
        String include;

        OrderState orderState = this.orderState;
        // Pre-orders request more included sections than any other order state.
        if (orderState == OrderState.PRE_ORDER) {
            include = "FIX|STATUS|DYNAMISCH|ZAHLUNG|FAHRTSTRECKE|FAHRERFAHRZEUG";
        } else {
            include = "FIX|FAHRERFAHRZEUG|ZAHLUNG";
        }
        repository.getOrders(orderState, include, year, month, 3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void clear() {
        disposable.dispose();
    }

    /**
     * One observer serves every load; onSubscribe keeps the latest disposable so clear and refresh
     * can cancel the running request.
     */
    private Observer<List<Order>> observer = new Observer<List<Order>>() {
        @Override
        public void onComplete() {
            loading = false;
        }

        @Override
        public void onError(Throwable e) {
            Timber.e(e);
            view.hideProgress();
            view.hideLoading();
            view.showLoadError();
            loading = false;
        }

        @Override
        public void onSubscribe(Disposable d) {
            disposable = d;
        }

        @Override
        public void onNext(List<Order> orders) {
            view.hideLoading();
            view.hideProgress();
            // The size before appending tells the first page (offset 0) apart from later pages.
            int offset = HistoryListPresenter.this.orders.size();
            HistoryListPresenter.this.orders.addAll(orders);
            // The empty view appears only when nothing has been loaded at all; an empty later page
            // changes neither the view nor the date.
            if (HistoryListPresenter.this.orders == null || HistoryListPresenter.this.orders.isEmpty()) {
                view.showEmptyView();
            } else if (orders.size() > 0) {
                if (offset == 0) {
                    view.showOrders(new ArrayList<>(orders));
                } else {
                    view.appendOrders(new ArrayList<>(orders));
                }
                // Only a non-empty batch moves the date, and it moves to the month before the last
                // accumulated order.
                Order last = HistoryListPresenter.this.orders.get(HistoryListPresenter.this.orders.size() - 1);
                updateDate(last.getAppointment());
            }
        }

    };

    @Override
    public void refresh() {
        resetDate();
        // A new list resets the offset so the next result is shown as a first page; a running
        // load is cancelled first so its result does not arrive as that page.
        disposable.dispose();
        // The disposed request will never reach onComplete or onError, so the flag has to be
        // cleared here or loadOrders would return at once.
        loading = false;
        orders = new ArrayList<>();
        loadOrders();
    }
}
