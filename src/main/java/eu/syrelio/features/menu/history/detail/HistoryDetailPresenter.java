/*
 * Drives the order history detail screen through three API calls. Each call runs on the IO
 * scheduler and delivers its result on the Android main thread to its own observer, which updates
 * the view. Reload fetches the order, invoice request patches the order with the chosen bill
 * option, and delete removes the order. Only the delete path shows and hides progress around its
 * call.
 */
package eu.syrelio.features.menu.history.detail;

import eu.syrelio.api.client.taxibackend.ApiService;
import eu.syrelio.api.model.Order;
import eu.syrelio.api.model.OrderPatch;
import eu.syrelio.api.model.OrderRequestEingabe;
import eu.syrelio.api.model.options.optionmodels.OptionBill;
import eu.syrelio.api.model.options.optionrequest.OptionData;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HistoryDetailPresenter implements HistoryDetailContract.Presenter {

    private static final String TAG = "HistoryDetailPresenter";

    private final HistoryDetailContract.View mView;
    private ApiService mApiService;

    /**
     * A failed reload shows up only through showLoadingError. This call never shows or hides
     * progress.
     */
    private Observer<Order> mReloadOrderObserver = new Observer<Order>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            mView.showLoadingError();
        }

        @Override
        public void onNext(Order order) {
            mView.updateOrderData(order);
        }
    };

    /**
     * Reports the invoice outcome only through showRequestInvoiceSuccess or showProgressFailed.
     * requestInvoice does not call showProgress itself.
     */
    private Observer<Void> mRequestInvoiceObserver = new Observer<Void>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            mView.showProgressFailed();
        }

        @Override
        public void onNext(Void aVoid) {
            mView.showRequestInvoiceSuccess();
        }
    };

    /**
     * Hides the progress shown by deleteOrder before reporting the result, in both the success and
     * the failure path.
     */
    private Observer<Void> mDeleteOrderObserver = new Observer<Void>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            mView.hideProgress();
            mView.showProgressFailed();
        }

        @Override
        public void onNext(Void aVoid) {
            mView.hideProgress();
            mView.showDeleteOrderSuccess();
        }
    };

    public HistoryDetailPresenter(HistoryDetailContract.View view, ApiService apiService) {
        mView = view;
        mApiService = apiService;
    }

    @Override
    public void reloadOrderData(String orderId) {
        // The pipe-separated second argument goes to pollOrder unchanged, along with the order id.
        mApiService.pollOrder(orderId, "FIX|STATUS|FAHRERFAHRZEUG|ZAHLUNG|DYNAMISCH")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mReloadOrderObserver);
    }

    /**
     * here we build an order patch carrying the invoice option, which will be sent to the server. If the request is
     * successful, the view shows the invoice request success.
     */
    @Override
    public void requestInvoice(OptionBill bill, String orderId) {
        // Only the bill's ID and type are copied into the option data, so no other bill field is
        // sent.
        OptionData data = new OptionData();
        data.setID(bill.getID());
        data.setType(bill.getType());

        OrderRequestEingabe requestEingabe = new OrderRequestEingabe();
        requestEingabe.add(data);

        // The patch carries nothing but the option data, wrapped in a one-element
        // OrderRequestEingabe.
        OrderPatch orderPatch = new OrderPatch();
        orderPatch.setOptionData(requestEingabe);

        mApiService.updateOrder(orderId, orderPatch)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mRequestInvoiceObserver);
    }

    @Override
    public void deleteOrder(String orderId) {
        // Progress is shown before subscribing so that it is visible while the request runs.
        // mDeleteOrderObserver hides it again on success or error.
        mView.showProgress();
        mApiService.deleteOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mDeleteOrderObserver);
    }
}
