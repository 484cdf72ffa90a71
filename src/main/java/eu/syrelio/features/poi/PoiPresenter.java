package eu.syrelio.features.poi;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import eu.syrelio.api.client.taxibackend.ApiService;
import eu.syrelio.api.model.Address;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * This presenter loads the available Pois from the backend.
 * <p>
 * All communications, calculations etc. happen here.
 * <p>
 * This class is able to manage the state changes of {@link PoiFragment}.
 *
 */
public class PoiPresenter implements PoiContract.Presenter {

    /**
     * Loads POIs for a start address and turns the result into the matching view state.
     */
    private static final String TAG = "PoiPresenter";

    private final PoiContract.View mView;
    private ApiService mApiService;
    private Gson mGson;

    private List<Address> mPoiList;

    public PoiPresenter(PoiContract.View view, ApiService apiService, Gson gson) {
        mView = view;
        mApiService = apiService;
        mGson = gson;
    }

    private Observer<List<Address>> mPoiListObserver = new Observer<List<Address>>() {
        @Override
        public void onCompleted() {
        }

        // On errors the view leaves the progress started in loadPoiList and shows the empty state.
        @Override
        public void onError(Throwable e) {
            Timber.e(e, "loading POIs failed");
            mView.showNoPois();
        }

        @Override
        public void onNext(List<Address> poiList) {

            mPoiList = poiList;

            // A null or empty result both lead to the empty state, but mPoiList keeps the value as
            // received.
            if(poiList == null || poiList.isEmpty()) {
                mView.showNoPois();
            } else {
                mView.showPoiList(poiList);
            }
        }
    };

    @Override
    public void loadPoiList(Address startAddress) {

        // Without a start address nothing is requested and the view is left unchanged.
        if (startAddress != null) {
            mView.showPoiLoadingStarted();
            // The start address is sent to the backend serialized as JSON.
            mApiService.getPoiList(mGson.toJson(startAddress))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mPoiListObserver);

        } else {
            Timber.e("no start address available");
        }
    }

    @Nullable
    @Override
    public List<Address> getPoiList() {
        return mPoiList;
    }
}
