/*
 * Drives the more-options list and the save-default button. It hands option lists to the view and
 * clears stored option data on reset. It also reverse-geocodes the start address on an IO thread
 * to find a city. A result with a non-empty locality is kept for getDefaultCity and shown on the
 * button, and unsubscribeAll cancels a pending lookup.
 */
package eu.syrelio.features.moreoptions;

import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;

import eu.syrelio.api.model.Address;
import eu.syrelio.api.model.Product;
import eu.syrelio.api.model.options.optionmodels.ProductOption;
import eu.syrelio.common.ReverseGeocodingService;
import eu.syrelio.storage.MultiOrderData;
import eu.syrelio.storage.ProductAndOrderData;

import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MoreOptionsPresenter implements MoreOptionsContract.Presenter
{
	private static final String TAG = MoreOptionsPresenter.class.getSimpleName();
	private final MoreOptionsContract.View mView;
	private ProductAndOrderData mProductAndOrderData;
	private MultiOrderData mMultiOrderData;
	private ReverseGeocodingService mGeocodingService;
	private Address mCurrentStartAddress;
	private Product mCurrentProduct;
	private Address mAddress;
	private Subscription mGeocodingSubscription;

	public MoreOptionsPresenter(
			MoreOptionsContract.View view,
			MultiOrderData multiOrderData,
			ReverseGeocodingService geocodingService,
			Address currentStartAddress)
	{
		mView = view;
		mProductAndOrderData = multiOrderData.getCurrentOrderDataHolder();
		mGeocodingService = geocodingService;
		mMultiOrderData = multiOrderData;

		mCurrentStartAddress = currentStartAddress;
	}

	@Override
	public void resetOptions(List<ProductOption> options)
	{
		for (ProductOption option: options)
		{
			// Each option's stored value is removed by its ID. The product option config is then
			// told about the reset before the same list is sent to the view.
			mMultiOrderData.removeData(option.getID());
		}
		mMultiOrderData.getCurrentPackage().getProductOptionConfig().sendReset();
		mView.addOptions(options);
	}

	@Override
	public void loadOptions(List<ProductOption> options)
	{
		mView.addOptions(options);
	}

	@Override
	public void setCurrentProduct(Product currentProduct)
	{
		mCurrentProduct = currentProduct;
	}

	@Override
	public void onOptionChanged()
	{
		mView.enableDefaultOptionsButton();
	}

	@Override
	public void setupSaveDefaultOptionsButton()
	{
		if (mCurrentStartAddress != null)
		{
			// The subscription is kept so unsubscribeAll can cancel it. With a null start address
			// no lookup starts and getDefaultCity stays empty.
			mGeocodingSubscription = mGeocodingService.reverseGeocode(
					new LatLng(mCurrentStartAddress.getLatitude(), mCurrentStartAddress.getLongitude()))
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(mGeocodingObserver);
		}
	}

	@Override
	public String getDefaultCity()
	{
		// Returns the empty string until an address with a non-empty locality has arrived, for
		// example when the lookup failed or is still running.
		if (mAddress != null)
		{
			return mAddress.getLocality();
		}
		return "";
	}

	@Override
	public void unsubscribeAll()
	{
		// This also works when no lookup was started, because the subscription field then stays
		// null.
		if (mGeocodingSubscription != null && !mGeocodingSubscription.isUnsubscribed())
		{
			mGeocodingSubscription.unsubscribe();
		}
	}

	private Observer<Address> mGeocodingObserver = new Observer<Address>()
	{
		@Override
		public void onCompleted()
		{
		}

		// A failed lookup leaves both the stored address and the button label unchanged.
		@Override
		public void onError(Throwable e)
		{
		}

		@Override
		public void onNext(Address address)
		{
			// Results without a locality are dropped, so an address that was already accepted is
			// never replaced by an empty one.
			if (address != null && !TextUtils.isEmpty(address.getLocality()))
			{
				mAddress = address;
				mView.showDefaultOptionsButtonText(address.getLocality());
			}
		}
	};
}
