/*
 * Polls the backend for vehicles every ten seconds for the current order and hands each result to
 * the view, together with the current marker icon URL. loadVehicles replaces any running poll with
 * a new one; each tick sends one API call on the io scheduler and delivers its result on the main
 * thread to one shared observer. mVehiclesSubscription is the shared switch, read by the timer's
 * takeUntil check, by the observer's guard and by setOrderState.
 */
package eu.syrelio.features.main.vehicles;

import eu.syrelio.App;
import eu.syrelio.api.client.taxibackend.ApiService;
import eu.syrelio.api.model.OrderPatch;
import eu.syrelio.api.model.VehiclesResult;
import eu.syrelio.features.main.map.OrderStateInterface;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class VehiclesPresenter implements VechiclesContract.Presenter, OrderStateInterface {
    private static final String TAG = VehiclesPresenter.class.getSimpleName();

    private VechiclesContract.View mViews;
    private Subscription mVehiclesSubscription;
    private OrderPatch mOrderData;
    private ApiService mApiService;
    private String mVehicleBitmapUrl;
    private String mLastVehiclesProductID;

    // Ticks every 10 seconds until the polling subscription has been unsubscribed
    Observable<Long> mRepeatObservable = Observable.interval(0, 10, TimeUnit.SECONDS)
            .takeUntil(new Func1<Long, Boolean>() {
                @Override
                public Boolean call(Long tick) {
                    // takeUntil emits the tick that makes this true and then completes. Each
                    // subscribe starts a new timer at tick 0, so a restarted poll fetches at once.
                    return mVehiclesSubscription != null && mVehiclesSubscription.isUnsubscribed();
                }
            })
            .doOnError(new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                }
            });

    private Observer<VehiclesResult> mVehiclesSubscriber = new Observer<VehiclesResult>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            // Errors are only logged. An error ends only that one request's stream, and the next
            // tick sends a new request.
            Timber.e(e);
        }

        @Override
        public void onNext(VehiclesResult vehiclesResult) {
            // Results arriving after polling has stopped are ignored.
            if (mVehiclesSubscription == null || mVehiclesSubscription.isUnsubscribed()) {
                return;
            }
            mViews.showVehicles(vehiclesResult, mVehicleBitmapUrl);
        }
    };

    public VehiclesPresenter(VechiclesContract.View views, ApiService apiService) {
        mViews = views;
        mApiService = apiService;
    }

    @Override
    public void stopVehiclesLoading() {
        unsubscribeAll();
        // With the URL cleared, results shown later place no markers until setVehicleBitmapUrl
        // runs again, because VehiclesView.addMarker skips a null URL.
        mVehicleBitmapUrl = null;
        mViews.showNoVehicles();
        Timber.d("loadVehicles: derzeit stop");
    }

    @Override
    public void setVehicleBitmapUrl(String vehicleBitmapUrl) {
        mVehicleBitmapUrl = vehicleBitmapUrl;
    }

    @Override
    public void loadVehicles(final OrderPatch orderData) {
        Timber.d("loadVehicles: derzeit start");
        mOrderData = orderData;
        unsubscribeAll();
        // The first tick comes without delay. Its result reaches the view only once this field
        // holds the live subscription.
        mVehiclesSubscription = mRepeatObservable.subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                mLastVehiclesProductID = orderData.getProductID();
                // The request takes the product id and the order's option data as JSON. The
                // per-request subscription isn't kept, so unsubscribing stops later ticks but not
                // a request already sent.
                mApiService.loadVehicles(orderData.getProductID(), App.getInstance().getGson().toJson(mOrderData.getOptionData()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(mVehiclesSubscriber);
            }
        });
    }

    @Override
    public void unsubscribeAll() {
        mLastVehiclesProductID = null;
        if (mVehiclesSubscription != null && !mVehiclesSubscription.isUnsubscribed()) {
            mVehiclesSubscription.unsubscribe();
        }
    }

    @Override
    public void setTimeNotAvailable() {
        mViews.showTimeNotAvailable();
    }

    @Override
    public void setOrderState(String state) {
        if (!state.equals("HOMESCREEN") && !state.equals("OPTIONS")) {
            unsubscribeAll();
        } else {
            if (mOrderData != null) {
                if (mVehiclesSubscription == null || mVehiclesSubscription.isUnsubscribed()) {
                    loadVehicles(mOrderData);
                }
            }
        }
    }
}
