/*
 * Saves the current order's options as defaults on the backend. It appends the prepared options
 * list to the current order data and sets the product ID on that order. It then sends it as the
 * patch through the API service on an IO thread and reports the result to the view on the Android
 * main thread.
 */
package eu.syrelio.features.moreoptions;

import eu.syrelio.api.client.taxibackend.ApiService;
import eu.syrelio.api.model.OrderPatch;
import eu.syrelio.storage.ProductAndOrderData;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DefaultOptionValuesPresenter implements DefaultOptionValuesContract.Presenter
{
	private final DefaultOptionValuesContract.View mViews;
	private final ApiService mApiService;
	private ProductAndOrderData mProductAndOrderData;

	public DefaultOptionValuesPresenter(
			DefaultOptionValuesContract.View views,
			ApiService apiService,
			ProductAndOrderData productAndOrderData)
	{
		mViews = views;
		mApiService = apiService;
		mProductAndOrderData = productAndOrderData;
	}

	@Override
	public void saveDefaultOptions(String city, String productID)
	{
		// The prepared options are appended to the current order data before that same order data
		// is fetched below as the patch to send.
		mProductAndOrderData.getCurrentOrderData().getOptionData()
				.addAll(mProductAndOrderData.getOrderDataHolder().prepareOrderOptionsList());
		OrderPatch orderPatch = mProductAndOrderData.getCurrentOrderData();
		orderPatch.setProductID(productID);
		// observeOn moves the callbacks to the main thread, so the view methods called from the
		// observer can touch UI widgets.
		mApiService.saveOrderSettings(city, orderPatch)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(mDefaultOptionsObserver);
	}

	/**
	 * Success is shown only when a value is emitted; a stream that completes without emitting
	 * shows nothing, and an error calls the failure callback.
	 */
	private Observer<Void> mDefaultOptionsObserver = new Observer<Void>()
	{
		@Override
		public void onCompleted()
		{

		}

		@Override
		public void onError(Throwable e)
		{
			mViews.showDefaultOptionsSaveFailed();

		}

		@Override
		public void onNext(Void aVoid)
		{
			mViews.showDefaultOptionsSaved();
		}
	};

}
