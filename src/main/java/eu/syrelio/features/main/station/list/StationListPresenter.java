/*
 * Loads stations from ApiService on an io thread and hands them to the view on the main thread,
 * together with the station nearest the requested position. Each loadStations call cancels the
 * previous request, so only the latest search can update the list. The schedule ID set by the
 * fragment decides which API call is used.
 */
package eu.syrelio.features.main.station.list;

import android.location.Location;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;

import eu.syrelio.R;
import eu.syrelio.api.client.taxibackend.ApiService;
import eu.syrelio.api.model.Address;
import eu.syrelio.api.model.Station;
import eu.syrelio.api.model.options.optionmodels.OptionStation;

import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StationListPresenter implements StationListContract.Presenter {

	private static final String TAG = "StationListPresenter";

	private final StationListContract.View mView;

	private ApiService mApiService;
	private String mStationID;
	private String mStationScheduleID;
	private Address mAddress;
	private String mProductID;

	/**
	 * Position of the last nearest-station calculation, used to skip repeat calls. It is separate
	 * from mStationsCurrentPosition, which is the position of the latest load.
	 */
	private LatLng mCurrentPosition;

	private Subscription mStationSubscription;
	private LatLng mStationsCurrentPosition;

	private List<Station> mStations;

	/**
	 * One observer is shared by every request; both completion and error end the loading state.
	 */
	private Observer<List<Station>> mStationListSubscriber = new Observer<List<Station>>() {
		@Override
		public void onCompleted() {
			mView.hideLoading();
		}

		@Override
		public void onError(Throwable e) {
			mView.hideLoading();
		}

		@Override
		public void onNext(List<Station> stations) {
			// Kept so calculateNearestStation can search the latest results.
			StationListPresenter.this.mStations = stations;
			StationListPresenter.this.mView.showStations(stations,
					StationListPresenter.this.calculateNearestStation(StationListPresenter.this.mStationsCurrentPosition));

			// An empty list still goes to showStations first, so old rows are removed before the
			// empty message shows.
			if (stations.size() == 0) {
				StationListPresenter.this.mView.showNoStations();
			}
		}
	};

	public StationListPresenter(final StationListContract.View view, ApiService apiService, Address address, String productID) {
		mView = view;
		mApiService = apiService;
		mAddress = address;
		mProductID = productID;
	}

	@Override
	public void handleMode(OptionStation optionStation) {
		// Green marks a start address and red a destination.
		int icon = optionStation.isStartAddress() ? R.drawable.point_green : R.drawable.point_red;
		mView.showModeIcon(icon);

		if (optionStation.getStationAddressInput() != null && optionStation.getStationAddressInput().isAvailable()) {
			mView.showAddressInput(optionStation.getStationAddressInput().getTitle());
		}
	}

	@Override
	public void onClearStations() {
		mView.clearStations();
		unsubscribeStationListSubscription();
	}

	@Override
	public void setStationID(String stationID) {
		mStationID = stationID;
	}

	@Override
	public void setScheduleID(String stationScheduleID) {
		mStationScheduleID = stationScheduleID;
	}

	@Override
	public void loadStations(LatLng location, @Nullable String filterText) {
		// Without a position nothing is requested and the loading state is left as it was.
		if (location == null) {
			return;
		}

		// location feeds only the nearest-station calculation. The plain request below uses
		// mAddress's coordinates instead.
		mStationsCurrentPosition = location;

		mView.showLoading();

		// Cancelling first stops a slower earlier response from overwriting newer results.
		unsubscribeStationListSubscription();

		// With a chosen schedule only the stations allowed for it are loaded
		mStationSubscription = !TextUtils.isEmpty(mStationScheduleID) ?
				mApiService.loadAllowedStations(mProductID, mStationID, mStationScheduleID, (TextUtils.isEmpty(filterText) ? null : filterText))
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(mStationListSubscriber)
				: mApiService.loadStations(mProductID, (TextUtils.isEmpty(filterText) ? null : filterText), mAddress.getLatitude(), mAddress.getLongitude())
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(mStationListSubscriber);
	}

	@Override
	public void setDestinationStation(Station station) {
		mView.showDestinationStation(station);
	}

	@Override
	public void setStartStation(Station station) {
		mView.showStartStation(station);
	}

	private void unsubscribeStationListSubscription() {
		// Does nothing when no request has been made or the last one has already ended.
		if (mStationSubscription != null && !mStationSubscription.isUnsubscribed()) {
			mStationSubscription.unsubscribe();
		}
	}

	@Nullable
	@Override
	public Station calculateNearestStation(LatLng currentPosition) {
		// Returns null when nothing is loaded or when currentPosition equals the previous call's;
		// otherwise it returns the station at the smallest distanceTo distance. Example: stations
		// 1 km and 3 km away yield the 1 km one. On equal distances the earlier station wins
		// because the comparison is strict.
		Station nearest = null;
		if (mStations != null) {
			// Unchanged position: nothing new to report
			if (mCurrentPosition != null && mCurrentPosition.equals(currentPosition)) {
				return null;
			}

			// Stored before the loop, so a later call with the same position returns null even
			// though a nearest station exists.
			mCurrentPosition = currentPosition;

			// These Location objects only carry coordinates so that distanceTo can be used.
			Location current = new Location("");
			current.setLatitude(currentPosition.latitude);
			current.setLongitude(currentPosition.longitude);

			float nearestDistance = Float.MAX_VALUE;

			for (Station station : mStations) {
				Location location = new Location("");
				location.setLatitude(station.getLatitude());
				location.setLongitude(station.getLongitude());

				float distance = location.distanceTo(current);
				if (distance < nearestDistance) {
					nearest = station;
					nearestDistance = distance;
				}
			}
		}

		return nearest;
	}
}
