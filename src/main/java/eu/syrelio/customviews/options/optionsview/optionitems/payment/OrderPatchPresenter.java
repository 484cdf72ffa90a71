/*
 * Sends an order patch through the API service on an IO thread and delivers the outcome to the
 * view on the Android main thread. One observer, built with the presenter, is shared by every
 * submission, so results from overlapping requests all reach the same view.
 */
package eu.syrelio.customviews.options.optionsview.optionitems.payment;

import eu.syrelio.api.client.taxibackend.ApiService;
import eu.syrelio.api.model.OrderPatch;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderPatchPresenter implements OrderPatchContract.Presenter {

    private final OrderPatchContract.View mViews;
    private final ApiService mApiService;

    /**
     * Completion is dropped; a failed patch is reported to the view, which shows the order's
     * method again.
     */
    private Observer<Void> mPatchObserver = new Observer<Void>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            mViews.showOrderUpdateFailed();
        }

        @Override
        public void onNext(Void order) {
           // Success is signalled once per emitted item, so a stream that completes without
           // emitting anything tells the view nothing.
           mViews.showOrderUpdated();
        }
    };

    public OrderPatchPresenter(OrderPatchContract.View views, ApiService apiService) {
        mViews = views;
        mApiService = apiService;
    }

    @Override
    public void submitOrderPatch(String orderId, OrderPatch orderPatch) {
        // The returned subscription is not kept, so a request cannot be cancelled from here once
        // it has started.
        mApiService.updateOrder(orderId, orderPatch)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mPatchObserver);
    }
}
