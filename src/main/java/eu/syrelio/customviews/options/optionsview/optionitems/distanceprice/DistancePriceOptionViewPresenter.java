/*
 * Fetches a price and distance estimate and drives the view's loading, result and error states. A
 * caller first sets the product ID and the start and destination addresses, then calls
 * loadPriceInfo. That method serializes the current order patch to JSON and requests a new
 * estimate only when the JSON differs from the last one sent. The request runs on an IO thread,
 * and its result or error reaches the main thread through one shared observer, which updates the
 * view. resetLastLoadingTimestamp cancels any request in flight so that the next load starts
 * fresh.
 */
package eu.syrelio.customviews.options.optionsview.optionitems.distanceprice;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import eu.syrelio.App;
import eu.syrelio.api.model.Address;
import eu.syrelio.api.model.EstimateData;
import eu.syrelio.api.model.OrderPatch;
import eu.syrelio.api.model.options.optionrequest.OptionData;
import eu.syrelio.common.base.ErrorListener;
import eu.syrelio.features.main.bottomlayout.optionsrecyclerview.OptionsViewHolderManager;
import eu.syrelio.features.main.order.OrderPresenter;
import eu.syrelio.storage.MultiOrderData;
import eu.syrelio.storage.ProductAndOrderData;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class DistancePriceOptionViewPresenter implements DistancePriceOptionViewContract.Presenter, ErrorListener
{

    private static final String TAG = "DistancePriceOptionViewPresenter";

    private EstimateData mPriceInfo;
    private Subscription mPriceInfoSubscription;
    private DistancePriceOptionViewContract.View mViews;
    private ProductAndOrderData mProductAndOrderData;
    private long mLastLoadingTimestamp;
    private Address mCurrentStartAddress;
    private Address mLastStartAddress;
    private Address mCurrentDestinationAddress;
    private Address mLastDestinationAddress;
    private String mLastProductID;
    private String mProductID;
    private OptionsViewHolderManager mViewHolderManager;
    private String mLastLoadingProductID;
    private Gson mGson;
    /**
     * JSON of the last order patch sent. It starts empty so the first load always makes a request,
     * and it is cleared when a request fails or is cancelled mid-flight so the same data is
     * requested again.
     */
    private String mLastOrderDataStringified = "";

    /**
     * One observer instance serves every request; unsubscribing the previous Subscription in
     * loadPriceInfo stops an older response from reaching the view after a newer request starts.
     */
    private Observer<EstimateData> mLoadEstimationObserver = new Observer<EstimateData>()
    {
        @Override
        public void onCompleted()
        {
        }

        @Override
        public void onError(Throwable e)
        {
            // Forgetting the sent JSON lets the next loadPriceInfo retry with identical order data
            // instead of skipping it.
            mLastOrderDataStringified = "";
            mViews.showError();
        }

        @Override
        public void onNext(EstimateData estimateData)
        {
            mPriceInfo = estimateData;
            // Copies the addresses that are current when the result arrives as the last ones
            // shown.
            mLastStartAddress = mCurrentStartAddress;
            mLastDestinationAddress = mCurrentDestinationAddress;
            mViews.showPriceInfo(estimateData);
        }
    };

    public DistancePriceOptionViewPresenter(DistancePriceOptionViewContract.View views, Gson gson, ProductAndOrderData productAndOrderData, OptionsViewHolderManager viewHolderManager)
    {
        mViews = views;
        mGson = new GsonBuilder().create();
        mProductAndOrderData = productAndOrderData;
        mViewHolderManager = viewHolderManager;
    }

    @Override
    public void resetLastLoadingTimestamp()
    {
        mLastLoadingTimestamp = 0;
        // Only an unfinished request clears the cached JSON, because its result will never arrive
        // and the same data must be requested again; after a finished request the cache stays, so
        // unchanged data is still skipped.
        if(mPriceInfoSubscription != null && !mPriceInfoSubscription.isUnsubscribed())
        {
            mLastOrderDataStringified = "";
        }
        unsubscribe();
    }

    @Override
    public void setProductID(String productID)
    {
        mProductID = productID;
    }

    private boolean hasLocationChanged(Address startAddress, Address destinationAddress)
    {
        int hasLocationChanged = 0;
        if(mLastStartAddress == null && mLastDestinationAddress == null)
        {
            hasLocationChanged = 1;
        }
        else
        {
            if(!mLastProductID.equals(mProductID))
            {
                return true;
            }

            if(isAddressNotNull())
            {
                if(isStartAddressEqual(startAddress))
                {
                    if(!isDestinationAddressEqual(destinationAddress))
                    {
                        hasLocationChanged = 1;
                    }
                }
                else
                {
                    hasLocationChanged = 1;
                }
            }
            else
            {
                hasLocationChanged = 1;
            }
        }
        return hasLocationChanged > 0;
    }

    private boolean isDestinationAddressEqual(Address destinationAddress)
    {
        return mLastDestinationAddress.getLatitude() == destinationAddress.getLatitude() && mLastDestinationAddress.getLongitude() == destinationAddress.getLongitude();
    }

    private boolean isStartAddressEqual(Address startAddress)
    {
        return mLastStartAddress.getLatitude() == startAddress.getLatitude() && mLastStartAddress.getLongitude() == startAddress.getLongitude();
    }

    private boolean isAddressNotNull()
    {
        return mLastStartAddress != null && mLastDestinationAddress != null;
    }

    @Override
    public void setStartAddress(Address address)
    {
        mCurrentStartAddress = address;
    }

    @Override
    public void setDestinationAddress(Address address)
    {
        mCurrentDestinationAddress = address;
    }

    @Override
    public void loadPriceInfo()
    {
        mLastLoadingTimestamp = System.currentTimeMillis();

        mViews.showOption();

        final OrderPatch orderData = new OrderPatch();
        orderData.setProductID(mProductID);

        OptionData startAddressOptionData = new OptionData();
        OptionData destinationAddressOptionData = new OptionData();
        startAddressOptionData.setValue(mCurrentStartAddress);
        destinationAddressOptionData.setID("adresse_ziel");
        destinationAddressOptionData.setValue(mCurrentDestinationAddress);
        List<OptionData<?>> optionData = new ArrayList<>();
        optionData.add(startAddressOptionData);
        optionData.add(destinationAddressOptionData);
        orderData.getOptionData().addAll(optionData);
        final OrderPresenter orderPresenter = new OrderPresenter(null, App.getInstance().getApiService(), null, null);
        // The request body is built from the current package and selected product in the shared
        // MultiOrderData.
        OrderPatch patch = orderPresenter.prepareOrderOptions(MultiOrderData.getInstance().getCurrentPackage(), MultiOrderData.getInstance().getSelectedProduct());

        String json = mGson.toJson(patch);
        // Example: two binds with the same package and product produce identical JSON, so the
        // second makes no request and the view keeps its current state.
        if(json.equals(mLastOrderDataStringified))
        {
            Timber.d("Order data didnt change -> do not reload price info");
        }
        else
        {
            mViews.showLoading();
            mLastOrderDataStringified = json;
            // Cancels any earlier request before mPriceInfoSubscription is replaced, so only the
            // newest response reaches the shared observer.
            unsubscribe();
            mLastProductID = mProductID;
            // The product ID is sent alongside the JSON; the work is subscribed on the IO
            // scheduler and observed on the main thread because the observer touches views.
            mPriceInfoSubscription = App.getInstance().getApiService().getPriceInfo(mProductID, json).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(mLoadEstimationObserver);
        }
    }

    private void unsubscribe()
    {
        // Skips subscriptions that are absent or already finished, so repeated calls do nothing
        // extra.
        if(mPriceInfoSubscription != null && !mPriceInfoSubscription.isUnsubscribed())
        {
            mPriceInfoSubscription.unsubscribe();
            Timber.d("loadPriceInfo: unsubscribe");
        }
    }

    @Override
    public void hideError()
    {

    }

    @Override
    public void showError(String message)
    {

    }
}
