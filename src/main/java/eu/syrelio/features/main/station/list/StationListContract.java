/*
 * Pairs the station list screen's view and presenter. The presenter loads stations, works out the
 * nearest one and drives the view's loading, empty and list states. The view forwards search text
 * and the chosen station and schedule IDs back to it. Those IDs must be set before loadStations
 * for them to narrow the query.
 */
package eu.syrelio.features.main.station.list;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;

import eu.syrelio.api.model.Product;
import eu.syrelio.api.model.Station;
import eu.syrelio.api.model.options.optionmodels.OptionStation;
import eu.syrelio.features.main.station.data.StationsMapView;

import java.util.List;

public interface StationListContract {
	interface View {
		void setProduct(Product product);

		void showAddressInput(String title);
		void showModeIcon(@DrawableRes int icon);

		void showLoading();
		void hideLoading();

		void clearStations();
		void showNoStations();
		void showStations(List<Station> stations, @Nullable Station nearest);

		void setStationSelectionCallback(StationsMapView.StationSelectionCallback callback);

		void moveToNearest(@Nullable Station nearest);

		void showStartStation(Station station);
		void showDestinationStation(Station station);
	}

	interface Presenter {
		void handleMode(OptionStation optionData);

		void onClearStations();

		void setStationID(String stationID);
		void setScheduleID(String stationScheduleID);

		void loadStations(LatLng location, @Nullable String filterText);

		void setDestinationStation(Station station);
		void setStartStation(Station station);


		/**
		 * In the presenter this returns null when nothing is loaded or when the position equals
		 * the previous call's.
		 */
		Station calculateNearestStation(LatLng currentPosition);
	}
}
