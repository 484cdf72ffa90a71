/*
 * Builds and submits orders and restores active orders, relaying results to the view. submitOrder
 * turns the order data package and product into a patch, shows a submitting state and sends it on
 * an IO thread; the observer, back on the main thread, reports success or maps backend errors.
 * fetchActiveOrders loads current and pre-booked orders at most once until the fetched flag is
 * reset, which refetchActiveOrders does before fetching again.
 */
package eu.syrelio.features.main.order;

import androidx.annotation.Nullable;
import android.text.TextUtils;

import eu.syrelio.App;
import eu.syrelio.api.client.taxibackend.ApiService;
import eu.syrelio.api.client.taxibackend.RetrofitException;
import eu.syrelio.api.model.Address;
import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.Order;
import eu.syrelio.api.model.OrderPatch;
import eu.syrelio.api.model.Product;
import eu.syrelio.api.model.Station;
import eu.syrelio.api.model.options.optionrequest.OptionData;
import eu.syrelio.api.model.signup.UserData;
import eu.syrelio.common.base.ErrorListener;
import eu.syrelio.features.main.map.ForceReloadView;
import eu.syrelio.storage.OrderDataPackage;

import java.io.IOException;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class OrderPresenter implements OrderContract.Presenter {

	private static final String TAG = "OrderPresenter";

	private final OrderContract.View mViews;

	private final ApiService mApiService;

	private boolean mActiveOrdersFetched;

	private ErrorListener mErrorListener;

	private ForceReloadView mForceReloadView;

	/**
	 * forceReloadView may be null; it is only used to offer a reload when fetching active orders
	 * fails.
	 */
	public OrderPresenter(
			OrderContract.View view,
			ApiService apiService,
			@Nullable ForceReloadView forceReloadView,
			ErrorListener errorListener) {

		mViews = view;
		mApiService = apiService;
		mForceReloadView = forceReloadView;
		mErrorListener = errorListener;
	}

	@Override
	public void submitOrder(OrderDataPackage odp, Product product) {
		OrderPatch orderPatch = prepareOrderOptions(odp, product);

		mViews.showOrderSubmitting(odp.getCurrentStartAddress(), odp.getDestinationAddress());

		mApiService
				.submitOrder(orderPatch)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(mSubmitOrderSubscriber);
	}

	@Override
	public OrderPatch prepareOrderOptions(OrderDataPackage odp, Product product) {
		OrderPatch orderPatch = new OrderPatch();

		Address destinationAddress = odp.getDestinationAddress();
		Address startAddress = odp.getCurrentStartAddress();
		Station startStation = odp.getStartStation();

		OptionData optionData;

		// PICKUP ADDRESS
		if (!product.hasStartStation() || product.hasStartStation() && startStation == null) {
			if (startAddress == null) {
				Timber.e("NO DATA FOR START");
			} else {
				UserData user = App.getInstance().getCurrentUser();
				// An empty name or phone on the start address is filled in from the logged-in
				// user, if any, by setting it on the address object odp returned.
				if (TextUtils.isEmpty(startAddress.getCustomerName()) && user != null) {
					startAddress.setCustomerName(user.fetchName());
				}

				if (TextUtils.isEmpty(startAddress.getPhoneNumber()) && user != null && user.getUserPhoneNumber() != null) {
					startAddress.setPhoneNumber(user.getUserPhoneNumber().fetchFullNumber());
				}

				optionData = new OptionData<>();
				optionData.setValue(startAddress);

				String startAdressID = odp.getStartAddressID();

				if (startAdressID == null || startAdressID.isEmpty()) {
					// A missing or empty start address ID falls back to the fixed ID "A-ADR".
					startAdressID = "A-ADR";
				}

				optionData.setID(startAdressID);
				optionData.setType("Address");
				orderPatch.getOptionData().add(optionData);
			}

			//START STATION
		} else {
			Address stationAddress = new Address(startStation);
			optionData = new OptionData<>();
			optionData.setType("Station");
			optionData.setValue(stationAddress);
			// The station entry reuses the start address ID, unlike the destination station, which
			// uses the station's own ID.
			optionData.setID(odp.getStartAddressID());
			orderPatch.getOptionData().add(optionData);
		}

		// DESTINATION ADDRESS
		if (!product.hasDestinationStation() || product.hasDestinationStation() && odp.getDestinationStation() == null) {
			if (destinationAddress != null || odp.getDestinationAddress() != null) {
				optionData = new OptionData<>();
				optionData.setValue(destinationAddress == null ? odp.getDestinationAddress() : destinationAddress);
				optionData.setType("Address");
				optionData.setID(odp.getDestinationAddressID());
				orderPatch.getOptionData().add(optionData);
			}
		} else {
			Address stationAddress = new Address(odp.getDestinationStation());
			optionData = new OptionData<>();
			optionData.setType("Station");
			optionData.setValue(stationAddress);
			optionData.setID(odp.getDestinationStation().getID());
			orderPatch.getOptionData().add(optionData);
		}

		// Product-specific options follow the address entries; getProductAndOrderDatas must return
		// data for this product ID or this chain throws.
		orderPatch.getOptionData().addAll(odp
				.getProductAndOrderDatas(product.getID())
				.getOrderDataHolder()
				.prepareOrderOptionsList());

		orderPatch.setProductID(product.getID());

		return orderPatch;
	}



	private Observer<Order> mSubmitOrderSubscriber = new Observer<Order>() {
		@Override
		public void onCompleted() {
			mViews.hideOrderSubmitting();
		}

		@Override
		public void onError(Throwable e) {
			Timber.e(e);
			// Only RetrofitException is mapped to a user-visible error; other throwables are just
			// logged.
			if (e instanceof RetrofitException) {
				processBackendError(((RetrofitException) e));
			}
		}

		@Override
		public void onNext(Order order) {
			mViews.showOrderSubmitted(order);
			mViews.trackOrderValues(order);
		}
	};

	private void processBackendError(RetrofitException exception) {
		try {
			// A network failure shows a generic error with an empty message, while any other kind
			// has its body parsed as BackendError and shown by the view.
			if (RetrofitException.Kind.NETWORK == exception.getKind()) {
				mErrorListener.showError("");
			} else {
				BackendError errorBody = exception.getErrorBodyAs(BackendError.class);
				Timber.d("onError: " + errorBody);

				mViews.showOrderError(errorBody);
			}

			mViews.hideOrderSubmitting();
		} catch (IOException e) {
			Timber.e(e);
			mErrorListener.showError("");
			mViews.hideOrderSubmitting();
		}
	}

	// fetching active orders

	private Observer<List<Order>> mActiveOrdersSubscriber = new Observer<List<Order>>() {
		@Override
		public void onCompleted() {}

		@Override
		public void onError(Throwable e) {
			Timber.e(e);
			mViews.showActiveOrdersFetchedError();

			if (mForceReloadView != null) {
				mForceReloadView.showForceReload();
			}
		}

		@Override
		public void onNext(List<Order> list) {
			Timber.d("active orders: " + list.size());
			mViews.showActiveOrdersFetchedSuccessful();
			// The flag is set only on a successful response, so after an error the next
			// fetchActiveOrders call tries again; two calls before the first reply both send
			// requests.
			mActiveOrdersFetched = true;

			if (list.size() > 0) {
				mViews.restoreOrders(list);
			} else {
				mViews.noOrdersToRestore();
			}
		}
	};

	@Override
	public void fetchActiveOrders() {
		if (mActiveOrdersFetched) {
			return;
		}

		String condition = "AKTUELL|VORBESTELLUNG";
		String fields = "FIX|STATUS|DYNAMISCH|ZAHLUNG|FAHRTSTRECKE|FAHRERFAHRZEUG";

		mApiService.fetchActiveOrders(condition, fields)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(mActiveOrdersSubscriber);
	}

	@Override
	public void resetActiveOrdersFetchedStatus() {
		mActiveOrdersFetched = false;
	}

	@Override
	public void refetchActiveOrders() {
		resetActiveOrdersFetchedStatus();
		fetchActiveOrders();
	}
}
