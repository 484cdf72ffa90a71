/*
 * Loads orders of one state page by page, one month per request, and feeds them to the list view.
 * loadMoreHistoryItems builds a request from mState, the year and month cursor and a field
 * selector. It runs the request on an IO thread and delivers the result on the main thread to one
 * shared observer. The observer appends each page to mOrderList, tells the view to replace or
 * extend its list, and moves the cursor to the month before the last order's appointment.
 * restartLoading cancels a running request, resets the cursor to the current month and clears the
 * list before loading again.
 */
package eu.syrelio.features.menu.history.list;

import eu.syrelio.api.client.taxibackend.ApiService;
import eu.syrelio.api.model.Order;
import eu.syrelio.common.DateHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class HistoryListPresenter implements HistoryListContract.Presenter {

    private static final String TAG = "HistoryListPresenter";

    /**
     * Month cursor for the next request. mMonth runs from 1 to 12, unlike Calendar.MONTH.
     */
    private int mYear;
    private int mMonth;
    /**
     * Set true when a request starts. It is cleared by the observer's onCompleted or onError, or
     * by restartLoading.
     */
    private boolean mIsLoading;
    /**
     * Kept so that restartLoading can unsubscribe from a request that is still running.
     */
    private Subscription mSubscription;
    // Default order state to load
    private String mState = "ERLEDIGT";

    private ApiService mApiService;

    private final HistoryListContract.View mView;
    /**
     * Holds every order loaded since the last restart. Its size decides whether the next request
     * shows the initial loading view or the load-more indicator.
     */
    private List<Order> mOrderList;

    /**
     * Single observer shared by every request. Its callbacks run on the main thread because of
     * observeOn.
     */
    private Observer<List<Order>> mHistoryListObserver = new Observer<List<Order>>() {
        @Override
        public void onCompleted() {
            mIsLoading = false;
        }

        @Override
        public void onError(Throwable e) {
            // On failure both progress indicators are hidden and the error view is shown. The
            // cursor and mOrderList stay unchanged, so a later load asks for the same month again.
            Timber.e(e);
            mIsLoading = false;
            mView.hideInitialLoading();
            mView.hideLoadMore();
            mView.showError();
        }

        @Override
        public void onNext(List<Order> items) {
            mView.hideLoadMore();
            mView.hideInitialLoading();

            // Counted before addAll, so a first page replaces the view's list and later pages are
            // appended to it.
            int numberOfExistingItems = mOrderList.size();
            mOrderList.addAll(items);

            if (mOrderList == null || mOrderList.isEmpty()) {
                mView.showNoHistoryView();
            } else {
                // An empty page on a non-empty list changes nothing: the cursor does not move and
                // the view keeps its items.
                if (items.size() > 0) {
                    if (numberOfExistingItems == 0) {
                        // The view gets a new ArrayList, not the delivered list or mOrderList.
                        mView.setHistoryItems(new ArrayList<>(items));
                    } else {
                        mView.addToHistoryList(new ArrayList<>(items));
                    }

                    // Calculate the month and year of the next lower date
                    // for being able to load the next page via the REST api
                    Order lastElement = mOrderList.get(mOrderList.size() - 1);

                    String appointment = lastElement.getAppointment();
                    calculateNewFieldFromAppointment(appointment);
                }
            }
        }
    };

    public HistoryListPresenter(HistoryListContract.View view, ApiService apiService) {
        mView = view;
        mOrderList = new ArrayList<>();
        mApiService = apiService;

        initYearMonth();
    }

    @Override
    public void setStateToLoad(String state) {
        mState = state;
    }

    private void initYearMonth() {
        // Calendar.MONTH counts from 0, so one is added. For example, the fourth month gives 3
        // from Calendar and mMonth 4.
        mYear = Calendar.getInstance().get(Calendar.YEAR);
        mMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    @Override
    public void onOrderSelected(Order order) {
        mView.showHistoryDetail(order);
    }

    @Override
    public void restartLoading() {
        // Unsubscribing first keeps a running request from delivering old pages into the new list.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        // Reset before loading so that the guard in loadMoreHistoryItems does not drop this call.
        mIsLoading = false;
        initYearMonth();
        mOrderList = new ArrayList<>();
        loadMoreHistoryItems();
    }

    @Override
    public void loadMoreHistoryItems() {
        // A call while a request is running is ignored, not queued; a restart during loading drops
        // the running request and starts a new one.
        if (mIsLoading) {
            return;
        }

        mIsLoading = true;
        if (mOrderList.size() == 0) {
            mView.showInitialLoading();
        } else {
            mView.showLoadMore();
        }

        // Field selector sent with the request. For "VORBESTELLUNG" it is FIX followed by STATUS,
        // DYNAMISCH, ZAHLUNG, FAHRTSTRECKE and FAHRERFAHRZEUG. Every other state gives
        // "FIX|FAHRERFAHRZEUG|ZAHLUNG".
        String part = "FIX";
        if("VORBESTELLUNG".equals(mState)) {
            part = part + "|STATUS|DYNAMISCH|ZAHLUNG|FAHRTSTRECKE|FAHRERFAHRZEUG";
        } else {
            part = part + "|FAHRERFAHRZEUG|ZAHLUNG";
        }

        mSubscription = mApiService.getOrders(mState, part, mYear, mMonth, 3)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(mHistoryListObserver);
    }

    private void calculateNewFieldFromAppointment(String appointment) {
        // Steps back one month from the last order's appointment, and Calendar.add rolls the year.
        // An appointment in month 5 gives mMonth 4 in the same year, and one in month 1 of year Y
        // gives mMonth 12 and mYear Y-1.
        Calendar c = DateHelper.parseDate(appointment);
        c.add(Calendar.MONTH, -1);

        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH) + 1;
    }
}
