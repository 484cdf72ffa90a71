/*
 * Shows POI addresses for a start address and returns the one the user picks. The list comes
 * either ready-made from the fragment arguments or from PoiPresenter, which loads it and drives
 * the loading, list and empty states through the View methods. A tap on a row is tracked, the
 * address is put into a result intent under "address" with RESULT_OK, and the host activity is
 * finished. The adapter and view holder must exist before any data arrives, which fixes the order
 * of steps in onCreateView and setup.
 */
package eu.syrelio.features.poi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;

import eu.syrelio.App;
import eu.syrelio.R;
import eu.syrelio.api.client.taxibackend.ApiService;
import eu.syrelio.api.model.Address;
import eu.syrelio.common.tracking.Tracking;
import eu.syrelio.features.poi.vh.PoiFragmentViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * This fragment shows the available Pois from the backend.
 * <p>
 * All communications, calculations etc. happen in the {@link PoiPresenter}.
 * <p>
 * All input field initiated events get tracked here.
 *
 */
public class PoiFragment extends Fragment implements PoiContract.View {

    private static final String TAG = "PoiFragment";
    /**
     * Argument key for the start address; the result intent in the callback uses the same text as
     * a separate literal.
     */
    private static final String CONST_ADDRESS = "address";

    private PoiFragmentViewHolder mViewHolder;
    private PoiContract.Presenter mPoiPresenter;
    private PoiAdapter mAdapter;

    /**
     * Runs only from a row tap, while the fragment is attached, because it calls getActivity() to
     * set the result and finish.
     */
    private PoiAdapter.PoiCallback mPoiCallback = new PoiAdapter.PoiCallback() {
        @Override
        public void onPoiSelected(Address poiItem) {

            Tracking.getInstance().track("ORDER", "POI_SELECTED");

            Intent data = new Intent();
            data.putExtra("address", poiItem);
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();

        }
    };

    // start address used to load the poi list
    private Address mStartAddress;

    /**
     * List passed in through the arguments; when it is non-null the presenter is never asked to
     * load.
     */
    private List<Address> mPoiList;

    /**
     * poiList must be an ArrayList or null, since it is cast before being stored; when it is null
     * the "pois" key is left out, so loadData falls back to the presenter.
     */
    public static PoiFragment newInstance(Address startAddress, @Nullable List<Address> poiList) {
        PoiFragment fragment = new PoiFragment();
        Bundle args = new Bundle();
        args.putSerializable(CONST_ADDRESS, startAddress);
        if (poiList != null) {
            args.putSerializable("pois", (ArrayList<Address>) poiList);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_poi, container, false);
        mViewHolder = new PoiFragmentViewHolder(view);

        // Arguments are read on each view creation, so a recreated view reads the same start
        // address and list again; with no arguments both stay null and loadPoiList(null) only logs
        // an error.
        if (getArguments() != null) {
            mStartAddress = (Address) getArguments().getSerializable(CONST_ADDRESS);
            mPoiList = (List<Address>) getArguments().getSerializable("pois");
        }

        // Runs after the view holder exists, because setupList configures its RecyclerView.
        setup();

        return view;
    }

    private void setup() {

        // The host activity's application must be App, or these casts throw; a new presenter is
        // created for each view creation.
        ApiService mService = ((App) getActivity().getApplication()).getApiService();
        Gson mGson = ((App) getActivity().getApplication()).getGson();

        mPoiPresenter = new PoiPresenter(this, mService, mGson);

        // The adapter is created before loading, so showPoiList always finds mAdapter set, even
        // when a preloaded list is shown at once.
        setupList();
        loadData();
    }

    private void loadData() {
        // A preloaded list skips the loading state, and an empty one is shown as an empty list
        // rather than the empty state, because showNoPois is only called by the presenter.
        if (mPoiList != null) {
            showPoiList(mPoiList);
        } else {
            mPoiPresenter.loadPoiList(mStartAddress);
        }
    }

    private void setupList() {
        mAdapter = new PoiAdapter(getActivity());
        mAdapter.setPoiCallback(mPoiCallback);
        // Combined with PoiAdapter.getItemId, each row's stable ID is its position.
        mAdapter.setHasStableIds(true);

        // Fix the size of the poi list
        mViewHolder.poiList.setHasFixedSize(true);
        mViewHolder.poiList.setAdapter(mAdapter);

        // A vertical list that is not reversed, so the first address appears at the top.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mViewHolder.poiList.setLayoutManager(mLayoutManager);
    }

    @Override
    public void showPoiLoadingStarted() {
        // While loading, only the progress indicator is visible; the empty state and the list are
        // hidden until the presenter calls showPoiList or showNoPois.
        mViewHolder.progress.setVisibility(View.VISIBLE);
        mViewHolder.vgEmptyState.setVisibility(View.GONE);
        mViewHolder.poiList.setVisibility(View.GONE);
    }

    @Override
    public void showPoiList(List<Address> poiList) {

        // A null list changes nothing, so whatever state was visible, such as the progress
        // indicator, stays on screen.
        if(poiList == null) {
            return;
        }

        mViewHolder.progress.setVisibility(View.GONE);
        mViewHolder.vgEmptyState.setVisibility(View.GONE);
        mViewHolder.poiList.setVisibility(View.VISIBLE);
        mViewHolder.vgEmptyState.setVisibility(View.GONE);
        mViewHolder.poiList.setVisibility(View.VISIBLE);
        mAdapter.setPoiList(poiList);
    }

    @Override
    public void showNoPois() {
        // The empty state replaces both the progress indicator and the list; the presenter calls
        // this for an empty or null result and on a load error.
        mViewHolder.progress.setVisibility(View.GONE);
        mViewHolder.poiList.setVisibility(View.GONE);
        mViewHolder.vgEmptyState.setVisibility(View.VISIBLE);
    }
}
