/*
 * Lets the user pick a station for an order option and returns it to the calling activity as the
 * "station" extra. setup reads the arguments and builds a StationListPresenter. It then either
 * shows the stations already in the option or has the presenter load them, and later search text
 * reloads through a debounced RxBinding stream. When a mandatory start station and its schedule
 * are already chosen in MultiOrderData, their IDs reach the presenter first, so only allowed
 * stations load. An address-entry screen can also be opened, and its result is passed straight
 * through.
 */
package eu.syrelio.features.main.station.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.model.LatLng;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;

import eu.syrelio.App;
import eu.syrelio.R;
import eu.syrelio.api.model.Address;
import eu.syrelio.api.model.Product;
import eu.syrelio.api.model.Station;
import eu.syrelio.api.model.options.optionmodels.OptionStation;
import eu.syrelio.api.model.options.optionmodels.OptionStationSchedule;
import eu.syrelio.api.model.options.optionmodels.ProductOption;
import eu.syrelio.api.model.options.optionrequest.OptionData;
import eu.syrelio.common.base.BaseAppCompatActivity;
import eu.syrelio.common.list.SeparatorManager;
import eu.syrelio.features.addressselection.AddressSelectionActivity;
import eu.syrelio.features.main.station.data.StationsMapView;
import eu.syrelio.features.main.station.list.vh.StationListFragmentViewHolder;
import eu.syrelio.storage.MultiOrderData;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class StationListFragment extends Fragment implements StationListContract.View {

    private StationListContract.Presenter mPresenter;
    private StationListFragmentViewHolder mViewHolder;
    private Subscription mTextChangeSubscription;
    /**
     * Each debounced search text goes to loadStations with the last known position. Errors from
     * the text stream are ignored, and after one no further texts arrive.
     */
    private Observer<TextViewTextChangeEvent> mSearchObserver = new Observer<TextViewTextChangeEvent>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(TextViewTextChangeEvent textViewTextChangeEvent) {
            // With no address mCurrentPosition is null, and loadStations then returns without
            // requesting anything.
            StationListFragment.this.mPresenter.loadStations(mCurrentPosition, textViewTextChangeEvent.text().toString());
        }
    };

    private StationListAdapter mAdapter;
    /**
     * Tapping a row finishes the activity with that station.
     */
    private StationsMapView.StationSelectionCallback mStationSelectionCallback = new StationsMapView.StationSelectionCallback() {
        @Override
        public void onStationSelected(Station station) {
            finishActivityWithSelectedStation(station);
        }
    };

    private OptionStation mOptionData;
    private Address mCurrentAddress;
    private LatLng mCurrentPosition;

    private String mProductID;

    public static StationListFragment newInstance(OptionStation data, Address currentAddress, String productID) {
        StationListFragment fragment = new StationListFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        args.putSerializable("address", currentAddress);
        // productID is stored with putSerializable but read with getString. For a String both
        // reach the same bundle entry.
        args.putSerializable("productID", productID);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_station_list, container, false);
        mViewHolder = new StationListFragmentViewHolder(view);
        if (getActivity() != null) {
            ((BaseAppCompatActivity)getActivity()).setToolbar(mViewHolder.toolbar);
            ((BaseAppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // setup runs from onCreateView, so the presenter, adapter and search subscription are
        // rebuilt each time the view is created.
        setup();

        return view;
    }

    @Override
    public void onDestroy() {
        // Ends the search stream so no debounced text reaches the presenter after the fragment is
        // gone.
        mTextChangeSubscription.unsubscribe();
        super.onDestroy();
    }

    private void setup() {
        mOptionData = (OptionStation) getArguments().getSerializable("data");
        mProductID = getArguments().getString("productID");
        mCurrentAddress = (Address) getArguments().getSerializable("address");

        // Without an address the position stays null, and the list can then only come from the
        // option's own stations.
        if (mCurrentAddress != null) {
            mCurrentPosition = new LatLng(mCurrentAddress.getLatitude(), mCurrentAddress.getLongitude());
        }

        // The first placeholder, if there is one, becomes the screen title.
        if (mOptionData.getPlaceholders() != null && !mOptionData.getPlaceholders().isEmpty()) {
            getActivity().setTitle(mOptionData.getPlaceholders().get(0));
        }

        mPresenter = new StationListPresenter(this, ((App) getActivity().getApplication()).getApiService(), mCurrentAddress, mProductID);
        // handleMode sets the mode icon and the address button before any list is shown.
        mPresenter.handleMode(mOptionData);

        initList();

        // shouldLoadMatchingStations runs first because of the && and also hands the start station
        // and schedule IDs to the presenter. The option's own stations are shown only when that
        // check is false and the option has stations. Example: a mandatory start station option
        // plus a chosen schedule gives true, so allowed stations load from the API even if the
        // option lists its own.
        if (!shouldLoadMatchingStations() && mOptionData.getStations() != null && !mOptionData.getStations().isEmpty()) {
            showStations(mOptionData.getStations(), null);
        } else {
            mPresenter.loadStations(mCurrentPosition, "");
        }

        initSearch();
    }

    /**
     * Scans the selected product's start-page options, plus any further options, for the first
     * mandatory option of type "Station" with address type "A". If one is found, the current
     * package's start station ID (when set) goes to the presenter, and the result depends on
     * whether a schedule has been chosen. Matching options that are not mandatory are skipped.
     */
    private boolean shouldLoadMatchingStations() {
        Product product = MultiOrderData.getInstance().getSelectedProduct();
        List<ProductOption> optionList = product.getOptionsStartPage();
        if (product.getMoreOptions() != null) {
            optionList.addAll(product.getMoreOptions());
        }
        for (ProductOption option : optionList) {
            if (option instanceof OptionStation) {
                OptionStation stationOption = (OptionStation) option;
                if (stationOption.getType().equals("Station") && stationOption.getAddressType().equals("A")) {
                    if (stationOption.isMandatory()) {
                        Station startStation = MultiOrderData.getInstance().getCurrentPackage().getStartStation();
                        if (startStation != null) {
                            mPresenter.setStationID(startStation.getID());
                        }

                        return checkStationScheduleChoosed();
                    }
                }
            }
        }

        return false;
    }

    /**
     * Only the first "StationSchedule" option with address type "A" is checked. It returns whether
     * the order data holds a value under that option's ID, and that value, cast to String, becomes
     * the presenter's schedule ID.
     */
    private boolean checkStationScheduleChoosed() {
        Product product = MultiOrderData.getInstance().getSelectedProduct();
        List<ProductOption> optionList = product.getOptionsStartPage();
        if (product.getMoreOptions() != null) {
            optionList.addAll(product.getMoreOptions());
        }
        for (ProductOption option : optionList) {
            if (option instanceof OptionStationSchedule) {
                OptionStationSchedule scheduleOption = (OptionStationSchedule) option;
                if (scheduleOption.getType().equals("StationSchedule") && scheduleOption.getAddressType().equals("A")) {
                    OptionData optionData = MultiOrderData.getInstance().getCurrentOrderDataHolder().getOrderDataHolder().getData(option.getID());
                    if (optionData != null) {
                        mPresenter.setScheduleID((String) optionData.getValue());
                    }
                    return (optionData != null);
                }
            }
        }

        return false;
    }

    private void initSearch() {
        // skip(1) drops the event emitted on subscribe for the current text, so the load in setup
        // is not repeated. debounce(350 ms) waits for a pause, so typing "abc" quickly sends one
        // load with "abc". debounce emits on a computation thread, so observeOn moves delivery
        // back to the main thread.
        mTextChangeSubscription = RxTextView.textChangeEvents(mViewHolder.etSearch)
            .skip(1)
            .debounce(350, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(mSearchObserver);

        mViewHolder.etSearch.setHint(R.string.station_selection_search_hint);
        mViewHolder.vgResetSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text emits a change event, which reloads with an empty filter after
                // the debounce.
                mViewHolder.etSearch.setText("");
            }
        });
    }

    private void initList() {
        mAdapter = new StationListAdapter(getContext());
        mAdapter.setStationSelectionCallback(mStationSelectionCallback);

        mViewHolder.stationList.setLayoutManager(new LinearLayoutManager(getContext()));
        mViewHolder.stationList.setAdapter(mAdapter);

        SeparatorManager.setA3SeparatorWithPadding(getContext(), mViewHolder.stationList, 16, 0);
    }

    @Override
    public void setProduct(Product product) {

    }

    @Override
    public void showAddressInput(String title) {
        // The button appears only when the presenter finds address input available for the option.
        mViewHolder.btAddressInput.setVisibility(View.VISIBLE);
        mViewHolder.btAddressInput.setText(title);

        mViewHolder.btAddressInput.setOnClickListener(mOnAddressInputClickListener);
    }

    private View.OnClickListener mOnAddressInputClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Request code 1001 ties this launch to onActivityResult below.
            startActivityForResult(
                    AddressSelectionActivity.newIntent(StationListFragment.this.getActivity(), mOptionData, mCurrentAddress, null, null, mProductID, null), 1001);
        }
    };

    @Override
    public void showModeIcon(@DrawableRes int icon) {
        mViewHolder.ivCircle.setImageResource(icon);
    }

    @Override
    public void showDestinationStation(Station station) {

    }

    @Override
    public void showStartStation(Station station) {

    }

    @Override
    public void showLoading() {
        // The spinner replaces the list only while no rows exist. With rows on screen, a reload
        // such as a new search keeps them visible until the new list arrives.
        if (mAdapter == null || (mAdapter != null && mAdapter.getItemCount() == 0)) {
            mViewHolder.progress.setVisibility(View.VISIBLE);
            mViewHolder.stationList.setVisibility(View.GONE);
            mViewHolder.tvNoStations.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideLoading() {
        // Called on both completion and error, so after a failed load the list reappears with its
        // previous rows.
        mViewHolder.progress.setVisibility(View.GONE);
        mViewHolder.stationList.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoStations() {
        // showLoading hides this message again on the next load, unless rows are already shown.
        mViewHolder.tvNoStations.setVisibility(View.VISIBLE);
        mViewHolder.progress.setVisibility(View.GONE);
    }

    @Override
    public void clearStations() {

    }

    @Override
    public void showStations(List<Station> stations, @Nullable Station nearest) {
        // nearest is not used here; the list changes only through the adapter's diff.
        mAdapter.setDataset(stations);
    }

    @Override
    public void setStationSelectionCallback(StationsMapView.StationSelectionCallback callback) {

    }

    @Override
    public void moveToNearest(@Nullable Station nearest) {

    }

    private void finishActivityWithSelectedStation(Station selectedStation) {
        Intent result = new Intent();
        // The Station is stored as an extra under "station", which the caller reads along with
        // RESULT_OK.
        result.putExtra("station", selectedStation);
        getActivity().setResult(Activity.RESULT_OK, result);
        getActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A confirmed address choice ends this screen too, passing the address screen's result
        // Intent on unchanged. A cancelled choice leaves the list open.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
