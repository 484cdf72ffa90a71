/*
 * Hosts the address-picking screen. It reads the start address, preselected address, station,
 * option data, product id and schedule id from its arguments, builds four presenters and acts as
 * the view for all of them. Search text is filtered, debounced by 350 ms and forwarded to the
 * address presenter, whose results fill the places list, while bookmarks, points of interest and
 * recent addresses fill side lists and counters. A tapped or Go-selected address goes to the
 * presenter's checkSelectedAddress. An address returned from the bookmark or POI screen goes
 * straight to takeAddressAndFinish, which sets it as the activity's result and closes it. The
 * current-location button reverse-geocodes a position into the search field.
 */
package eu.syrelio.features.addressselection;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import at.norvatix.a3utilities.A3SoftInput;
import at.norvatix.a3utilities.A3TextChangedListener;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.jakewharton.rxbinding.widget.RxTextView;

import eu.syrelio.App;
import eu.syrelio.R;
import eu.syrelio.api.client.google.GoogleRetrofitHelper;
import eu.syrelio.api.client.google.GoogleService;
import eu.syrelio.api.client.taxibackend.ApiService;
import eu.syrelio.api.model.Address;
import eu.syrelio.api.model.AllowedZip;
import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.Bookmark;
import eu.syrelio.api.model.BookmarkCategory;
import eu.syrelio.api.model.Station;
import eu.syrelio.api.model.options.optionmodels.AddressInputOption;
import eu.syrelio.common.ReverseGeocodingService;
import eu.syrelio.common.base.BaseAppCompatActivity;
import eu.syrelio.common.brandingconfig.BrandingConfig;
import eu.syrelio.common.list.SeparatorManager;
import eu.syrelio.common.tracking.Tracking;
import eu.syrelio.customviews.dialogs.SimpleBackendErrorDialog;
import eu.syrelio.customviews.dialogs.SimpleInfoDialog;
import eu.syrelio.features.addressselection.vh.AddressSelectionFragmentViewHolder;
import eu.syrelio.features.main.location.LocationContract;
import eu.syrelio.features.main.location.LocationPresenter;
import eu.syrelio.features.main.location.LocationUpdateListener;
import eu.syrelio.features.menu.bookmarks.BookmarksActivity;
import eu.syrelio.features.menu.bookmarks.BookmarksContract;
import eu.syrelio.features.menu.bookmarks.BookmarksPresenter;
import eu.syrelio.features.menu.bookmarks.dialogs.BookmarkCategoryDialog;
import eu.syrelio.features.menu.bookmarks.dialogs.BookmarkLabelDialog;
import eu.syrelio.features.poi.PoiActivity;
import eu.syrelio.features.poi.PoiContract;
import eu.syrelio.features.poi.PoiPresenter;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import timber.log.Timber;

/**
 * Presenters and the view holder are created in onCreateView and setup, so every listener below
 * that touches them relies on the view having been created.
 */
public class AddressSelectionFragment extends Fragment implements AddressSelectionContract.View, LocationContract.View, BookmarksContract.View, PoiContract.View {

    /**
     * Key for the start address in the arguments bundle; the other argument keys are inline
     * strings that must match between newInstance and onCreateView.
     */
    private static final String CONST_ADDRESS = "address";
    /**
     * Request codes onActivityResult uses to tell returns from the bookmark and POI screens apart.
     */
    private static final int REQUEST_BOOKMARK = 1001;
    private static final int REQUEST_POIS = 1002;

    private static final String TAG = "AddressSelectionFragment";
    private AddressSelectionFragmentViewHolder mViewHolder;

    private PlacesAdapter mPlacesAdapter;
    private PlacesAdapter mLastAddressesAdapter;
    private Address mCurrentStartAddress;
    private Address mCurrentSelectedAddress;
    private Station mCurrentStartStation;
    private AddressInputOption mAddressOptionData;
    private String mProductID;
    private String mScheduleID;
    private BookmarksContract.Presenter mBookmarksPresenter;
    private PoiContract.Presenter mPoiPresenter;
    private LocationContract.Presenter mLocationPresenter;
    private AddressSelectionContract.Presenter mAddressPresenter;


    /**
     * On the keyboard's Go action picks the first entry of the places list; when the list is empty
     * it returns false, so the default editor handling runs.
     */
    private TextView.OnEditorActionListener mOnEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_GO) {
                if (mPlacesAdapter.getFirstItem() != null) {
                    mAddressPresenter.checkSelectedAddress(mPlacesAdapter.getFirstItem());
                    return true;
                }
            }
            return false;
        }
    };


    /**
     * Routes both outcomes of the category dialog back to the bookmarks presenter.
     */
    private BookmarkCategoryDialog.BookmarkCategoryListener mBookmarkCategoryListener = new BookmarkCategoryDialog.BookmarkCategoryListener() {
        @Override
        public void onBookmarkCategorySelected(BookmarkCategory bookmarkCategory) {
            mBookmarksPresenter.onBookmarkCategorySelectedForSave(bookmarkCategory);
        }

        @Override
        public void onBookmarkCategorySelectionDismissed() {
            mBookmarksPresenter.onBookmarkCategorySelectionDismissed();
        }
    };


    /**
     * Receives the label typed in the label dialog and saves the bookmark under it.
     */
    private BookmarkLabelDialog.BookmarkLabelListener mBookmarkLabelListener = new BookmarkLabelDialog.BookmarkLabelListener() {
        @Override
        public void onLabelSelected(String label) {
            mBookmarksPresenter.saveBookmark(label);
        }
    };

    //listener to show and hide reset button
    private A3TextChangedListener showHideResetButtonListener = new A3TextChangedListener() {
        @Override
        public void onTextChanged(String text) {
            // Shows the reset control only while the field holds text; clearing the field hides
            // it.
            int visibility = text.length() > 0 ? View.VISIBLE : View.GONE;
            mViewHolder.vgResetSearch.setVisibility(visibility);
        }
    };


    private View.OnClickListener mOnMyLocationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mLocationPresenter.checkLocationPermission();
        }
    };

    private View.OnClickListener mOnBookmarksClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mAddressPresenter.handleBookmarksClicked();
        }
    };

    private View.OnClickListener mOnPoisClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mAddressPresenter.handlePoisClicked();
        }
    };

    private View.OnClickListener mOnResetSearchCLickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The keyboard is reopened on the search field so the user can type again right after
            // clearing.
            mAddressPresenter.handleResetSearchClicked();
            A3SoftInput.show(mViewHolder.etSearch);
        }
    };

    private LocationUpdateListener mMyLocationUpdateListener = new LocationUpdateListener() {
        @Override
        public void onLocationUpdate(LatLng location) {
            // Each location fix is reverse-geocoded into an address; updates are stopped right
            // after the first fix, so the field is filled from a single position.
            new ReverseGeocodingService(getContext())
                    .reverseGeocode(location)
                    .subscribe(mGeocodingResultSubscription);
            mLocationPresenter.stopLocationUpdates();
        }
    };

    /**
     * Writes the geocoded address into the search field as query text, which then passes through
     * the debounced search stream like typed text.
     */
    private Observer<Address> mGeocodingResultSubscription = new Observer<Address>() {
        @Override
        public void onCompleted() {
            Timber.d("onCompleted: ");
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(Address address) {
            mViewHolder.etSearch.setText(address.fetchQueryString());
        }
    };

    /**
     * Callback for the search results list: a tap is handed to the address presenter for checking,
     * and the row's bookmark button turns the address into a Bookmark.
     */
    private PlacesAdapter.PlaceSelectionCallback mPlaceSelectionCallback = new PlacesAdapter.PlaceSelectionCallback() {

        @Override
        public void onPlaceSelected(Address address) {
            mAddressPresenter.checkSelectedAddress(address);
        }

        @Override
        public void onBookmarkSelected(ImageButton buttonBookmarkSave, Address currentAddress) {
            handleBookmarkSelected(buttonBookmarkSave, currentAddress);
        }
    };

    /**
     * Same as the places callback, but also tracks that a recent address was picked.
     */
    private PlacesAdapter.PlaceSelectionCallback mLastAddressSelectionCallback = new PlacesAdapter.PlaceSelectionCallback() {

        @Override
        public void onPlaceSelected(Address address) {
            Tracking.getInstance().track("ORDER", "LAST_ADDRESS_SELECTED");
            mAddressPresenter.checkSelectedAddress(address);
        }

        @Override
        public void onBookmarkSelected(ImageButton buttonBookmarkSave, Address currentAddress) {
            handleBookmarkSelected(buttonBookmarkSave, currentAddress);
        }
    };

    /**
     * Packs all inputs into the arguments bundle so they survive fragment re-creation;
     * onCreateView reads them back by the same keys, so any key change must be made in both
     * places.
     */
    public static AddressSelectionFragment newInstance(Address address, Address selectedAddress, Station startStation, AddressInputOption optionData, String productID, String scheduleID) {
        AddressSelectionFragment oAddressSelectionTab = new AddressSelectionFragment();
        Bundle args = new Bundle();
        args.putSerializable(CONST_ADDRESS, address);
        args.putSerializable("selectedAddress", selectedAddress);
        args.putSerializable("station", startStation);
        args.putSerializable("optionData", optionData);
        args.putString("productID", productID);
        args.putString("scheduleID", scheduleID);
        oAddressSelectionTab.setArguments(args);
        return oAddressSelectionTab;
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_address_selection, container, false);
        mViewHolder = new AddressSelectionFragmentViewHolder(view);
        // getArguments must be non-null here, which holds when the fragment was built through
        // newInstance.
        mCurrentStartAddress = (Address) getArguments().getSerializable(CONST_ADDRESS);
        mCurrentSelectedAddress = (Address) getArguments().getSerializable("selectedAddress");
        mAddressOptionData = (AddressInputOption) getArguments().getSerializable("optionData");
        mCurrentStartStation = (Station) getArguments().getSerializable("station");
        mProductID = getArguments().getString("productID");
        mScheduleID = getArguments().getString("scheduleID");
        // The casts assume the host is a BaseAppCompatActivity; this layout's toolbar becomes its
        // action bar with an up arrow.
        if (getActivity() != null) {
            ((BaseAppCompatActivity) getActivity()).setToolbar(mViewHolder.toolbar);
            ((BaseAppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // setup needs mViewHolder and the argument fields, so it must run after they are assigned.
        setup();
        return view;
    }

    private void setup() {

        // Lists must exist before the loads at the end of setup start, because the view callbacks
        // write straight into the adapters.
        setupLists();
        setOptionTitle();


        LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        ApiService apiService = ((App) getActivity().getApplication()).getApiService();
        Gson gson = ((App) getActivity().getApplication()).getGson();


        GoogleService googleService = new GoogleRetrofitHelper().initRetrofit();

        // Each presenter gets this fragment as its view; re-creating the fragment's view builds a
        // new set of presenters.
        mAddressPresenter = new AddressSelectionPresenter(getActivity(), this, apiService, googleService);
        mBookmarksPresenter = new BookmarksPresenter(getContext(), this, apiService);
        mPoiPresenter = new PoiPresenter(this, apiService, gson);
        mLocationPresenter = new LocationPresenter(getActivity(), this, locationManager, BrandingConfig.getInstance().getBrandingData());

        mViewHolder.vgBookmarks.setOnClickListener(mOnBookmarksClickListener);
        mViewHolder.vgPois.setOnClickListener(mOnPoisClickListener);
        mViewHolder.vgResetSearch.setOnClickListener(mOnResetSearchCLickListener);
        mViewHolder.vgMyLocation.setOnClickListener(mOnMyLocationClickListener);

        // Text values equal to the selected address's query string are dropped, so presetting that
        // address does not start a search. Debounce then waits for 350 ms of quiet: typing "Main
        // St" quickly yields one search instead of seven.
        Observable<String> observable = RxTextView.textChanges(mViewHolder.etSearch)
                //ignore text that matches the currently selected address
                .filter(sequence -> mCurrentSelectedAddress == null
                        || !sequence.toString().equals(mCurrentSelectedAddress.fetchQueryString()))
                .debounce(350, TimeUnit.MILLISECONDS).map(CharSequence::toString);

        mViewHolder.etSearch.addTextChangedListener(showHideResetButtonListener);
        // Applies the initial visibility once, since the listener only fires on later changes.
        showHideResetButtonListener.onTextChanged(mViewHolder.etSearch.getText().toString());

        mViewHolder.etSearch.setOnEditorActionListener(mOnEditorActionListener);

        // Starts the initial loads; their results come back through the view callbacks of this
        // fragment.
        mAddressPresenter.handleAddressType(mAddressOptionData, mCurrentSelectedAddress);
        mBookmarksPresenter.loadBookmarks();
        mPoiPresenter.loadPoiList(mCurrentStartAddress);
        mAddressPresenter.loadLastAddresses(mCurrentSelectedAddress);
        // Allowed zip codes are fetched only when a start station was passed in; without one the
        // places adapter never receives a zip list.
        if (mCurrentStartStation != null) {
            mAddressPresenter.loadAllowedZips(mProductID, mCurrentStartStation.getID(), mScheduleID);
        }

        // In RxJava 1, debounce emits on the computation scheduler, so observeOn switches back to
        // the main thread before the subscriber touches views.
        observable.subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String input) {
                        // Any new search text clears the selected address, so the filter above
                        // lets later text through even when it equals that address's query string.
                        mCurrentSelectedAddress = null;
                        if (mPlacesAdapter != null)
                            mPlacesAdapter.setCurrentSearchText(input);
                        // mAddressOptionData must be set here, because its address type is read on
                        // every search.
                        mAddressPresenter.onAddressSearchInputChanged(input, mAddressOptionData.getAddressType(), mCurrentStartAddress);
                    }
                });

    }

    /**
     * Uses the option title as the activity title only when the activity, the option data and a
     * non-empty title are all present; otherwise the existing title stays.
     */
    private void setOptionTitle() {
        if (getActivity() != null) {
            if (mAddressOptionData != null) {
                if (!TextUtils.isEmpty(mAddressOptionData.getTitle())) {
                    getActivity().setTitle(mAddressOptionData.getTitle());
                }
            }
        }
    }


    /**
     * Two lists share the PlacesAdapter type, search results and recent addresses, each with its
     * own selection callback. The recent list has nested scrolling off, so it scrolls with its
     * parent.
     */
    private void setupLists() {
        mPlacesAdapter = new PlacesAdapter(getActivity());
        mPlacesAdapter.setPlaceSelectionCallback(mPlaceSelectionCallback);
        mViewHolder.addressList.setAdapter(mPlacesAdapter);
        LinearLayoutManager loadCityManager = new LinearLayoutManager(getContext());
        mViewHolder.addressList.setLayoutManager(loadCityManager);

        mLastAddressesAdapter = new PlacesAdapter(getActivity());
        mLastAddressesAdapter.setPlaceSelectionCallback(mLastAddressSelectionCallback);
        mViewHolder.lastAddressList.setAdapter(mLastAddressesAdapter);
        mViewHolder.lastAddressList.setNestedScrollingEnabled(false);
        LinearLayoutManager cityOverviewManager = new LinearLayoutManager(getContext());
        mViewHolder.lastAddressList.setLayoutManager(cityOverviewManager);

        SeparatorManager.setA3SeparatorWithPadding(getContext(), mViewHolder.lastAddressList, 48, 0);
        SeparatorManager.setA3SeparatorWithPadding(getContext(), mViewHolder.addressList, 48, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The location connection follows resume and pause, while the address presenter follows
        // start and stop below.
        mLocationPresenter.onConnect();
    }

    @Override
    public void onPause() {
        mLocationPresenter.onDisconnect();
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        mAddressPresenter.onStart();
    }

    @Override
    public void onStop() {
        mAddressPresenter.onStop();
        super.onStop();
    }


    @Override
    public void showLastAddresses(List<Address> lastAddresses) {
        // Any delivered list, even an empty one, makes the recent-address section visible.
        mViewHolder.vgLastAddresses.setVisibility(View.VISIBLE);
        mLastAddressesAdapter.setPlaces(lastAddresses);
    }

    @Override
    public void presetAddress(String addressString) {
        // Setting the text feeds the debounced stream unless it matches the selected address's
        // query string. The cursor then moves to the end, and the keyboard is shown after a delay.
        mViewHolder.etSearch.setText(addressString);
        mViewHolder.etSearch.setSelection(mViewHolder.etSearch.length());
        showSoftInput();
    }

    @Override
    public void onBookmarkSelected(Bookmark selectedBookmark) {
        // Opens the category picker; the chosen category comes back through
        // mBookmarkCategoryListener.
        mBookmarksPresenter.loadBookmarkCategoriesAndShowDialog();
    }

    @Override
    public void showBookmarksEditDialog(List<BookmarkCategory> bookmarkCategories) {
        BookmarkCategoryDialog bookmarkCategoryDialog = BookmarkCategoryDialog.newInstance();
        bookmarkCategoryDialog.setBookmarkCategoryList(bookmarkCategories);
        bookmarkCategoryDialog.setBookmarkCategoryListener(mBookmarkCategoryListener);
        bookmarkCategoryDialog.show(getFragmentManager(), "dialog_categories");
    }

    @Override
    public void showBookmarkLabelDialog(Bookmark selectedBookmark) {
        BookmarkLabelDialog bookmarkLabelDialog = BookmarkLabelDialog.newInstance();
        bookmarkLabelDialog.setCurrentBookmark(selectedBookmark);
        bookmarkLabelDialog.setBookmarkLabelListener(mBookmarkLabelListener);
        bookmarkLabelDialog.show(getFragmentManager(), "dialog_bookmark_label");
    }

    @Override
    public void showBookmarkDeleted(int position) {
        Tracking.getInstance().track("FAVORITES", "PLACE_DELETED");
    }

    @Override
    public void showBookmarkChanged(Bookmark bookmark, int position) {
        Tracking.getInstance().track("FAVORITES", "PLACE_UPDATED");
    }

    @Override
    public void showPoiLoadingStarted() {

    }

    @Override
    public void resetPlaces() {
        mPlacesAdapter.clear();
    }

    @Override
    public void showAddressSearchIcon(@DrawableRes int iconRes) {
        mViewHolder.ivCircle.setImageResource(iconRes);
    }

    @Override
    public void showSearchTitle(String title) {
        if (((BaseAppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((BaseAppCompatActivity) getActivity()).getSupportActionBar().setTitle(title);
        }
    }

    @Override
    public void openBookmarkActivity() {
        // The pick comes back in onActivityResult under REQUEST_BOOKMARK.
        startActivityForResult(BookmarksActivity.newIntent(getActivity(), null, false), REQUEST_BOOKMARK);
    }

    @Override
    public void showPois() {
        // Passes the start address and the presenter's current POI list; the pick comes back under
        // REQUEST_POIS.
        startActivityForResult(PoiActivity.newIntent(getActivity(), mCurrentStartAddress, mPoiPresenter.getPoiList()), REQUEST_POIS);
    }

    @Override
    public void showBookmarkSaved() {
        Tracking.getInstance().track("FAVORITES", "PLACE_CREATED");
        // Reloads bookmarks so the subtitle count and both adapters get the new list through
        // showBookmarks.
        mBookmarksPresenter.loadBookmarks();
    }

    @Override
    public void showPlaces(List<Address> places, String searchText) {
        // Drops stale results: places are shown only when the field is non-empty and still holds
        // exactly the text they were searched for. For example, results for "Mai" that arrive
        // after the user typed "Main" are ignored.
        String currentText = mViewHolder.etSearch.getText().toString();
        if(!TextUtils.isEmpty(currentText)){
            if (currentText.equals(searchText)) {
                mPlacesAdapter.setPlaces(places);
                showHideList();
            }
        }
    }

    @Override
    public void showAddresses(List<Address> addresses, String searchText) {
        // Unlike showPlaces, these results are shown without checking searchText against the
        // field.
        mPlacesAdapter.setAddresses(addresses);
        showHideList();
    }

    @Override
    public void showHideList() {
        // Ends the loading state and switches between the results card and the main options
        // scroller; an empty adapter, for example after resetPlaces, brings the options back.
        mViewHolder.progressPlaces.setVisibility(View.GONE);
        if (mPlacesAdapter.getItemCount() == 0) {
            mViewHolder.cardPlaces.setVisibility(View.GONE);
            mViewHolder.mainScroller.setVisibility(View.VISIBLE);
        } else {
            mViewHolder.cardPlaces.setVisibility(View.VISIBLE);
            mViewHolder.mainScroller.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideOptionCard() {
        // Loading state: hides the options and shows the progress indicator until showHideList
        // runs.
        mViewHolder.mainScroller.setVisibility(View.GONE);
        mViewHolder.progressPlaces.setVisibility(View.VISIBLE);
    }

    @Override
    public void resetSearchText() {
        // Clearing also removes a house-number error and, through the text listener, hides the
        // reset control.
        mViewHolder.etSearch.setText("");
        mViewHolder.etSearch.setError(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both request codes fall through to read the address extra; any other request, or a
        // result other than OK, goes to the superclass and returns early. data must be non-null
        // for the two OK cases.
        if (requestCode == REQUEST_BOOKMARK && resultCode == Activity.RESULT_OK) {
            mBookmarksPresenter.loadBookmarks();
        } else if (requestCode == REQUEST_POIS && resultCode == Activity.RESULT_OK) {
            // pass through
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        // The returned address is passed straight on, without going through checkSelectedAddress.
        Serializable selectedAddress = data.getSerializableExtra("address");
        takeAddressAndFinish((Address) selectedAddress);
    }

    @Override
    public void takeAddressAndFinish(Address address) {
        Intent returnIntent = new Intent();
        // Uses the same "address" extra key that is read from the bookmark and POI results.
        returnIntent.putExtra("address", address);
        getActivity().setResult(Activity.RESULT_OK, returnIntent);
        getActivity().finish();
    }

    @Override
    public void onPermissionDenied() {
        // Asks for fine location with request code 1; onRequestPermissionsResult ignores the code
        // and only checks that the single result was granted.
        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Exactly one grant result is expected because one permission is requested; a denied
        // request, or an empty array from a cancelled one, does nothing.
        if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted();
        }
    }

    @Override
    public void onPermissionGranted() {
        // Location fixes go to mMyLocationUpdateListener, which stops updates after the first one.
        mLocationPresenter.startLocationUpdates(mMyLocationUpdateListener);
    }

    @Override
    public void showHouseNumberError(String searchText) {
        // Restores the searched text with a trailing space and the cursor at the end, so the
        // missing house number can be typed at once: "Main Street" becomes "Main Street ". The new
        // text also goes through the debounced search.
        mViewHolder.etSearch.setText(searchText + " ");
        mViewHolder.etSearch.setSelection(mViewHolder.etSearch.length());
        showSoftInput();
        mViewHolder.etSearch.setError(getString(R.string.address_selection_number_error));
    }


    private void handleBookmarkSelected(ImageButton buttonBookmarkSave, Address currentAddress) {
        // Copies the address fields one by one into a new Bookmark; any field not copied here
        // keeps the Bookmark default.
        Bookmark bookmark = new Bookmark();
        bookmark.setCountry(currentAddress.getCountry());
        bookmark.setCountryShort(currentAddress.getCountryShort());
        bookmark.setHouseNumber(currentAddress.getHouseNumber());
        bookmark.setLatitude(currentAddress.getLatitude());
        bookmark.setLongitude(currentAddress.getLongitude());
        bookmark.setLocality(currentAddress.getLocality());
        bookmark.setStreetName(currentAddress.getStreetName());
        bookmark.setText(currentAddress.getText());
        bookmark.setZip(currentAddress.getZip());
        mBookmarksPresenter.onBookmarkSelected(buttonBookmarkSave, bookmark);
    }

    private void showSoftInput(){
        // Posting through the field runs the show call on the UI thread 300 ms later instead of
        // immediately.
        mViewHolder.etSearch.postDelayed(new Runnable() {
            @Override
            public void run() {
                A3SoftInput.show(mViewHolder.etSearch);
            }
        },300);
    }


    @Override
    public void showBookmarks(List<Bookmark> bookmarks) {
        // Both lists get the same bookmark list, and the subtitle shows its size.
        showBookmarksCount(bookmarks.size());
        mPlacesAdapter.setBookmarkList(bookmarks);
        mLastAddressesAdapter.setBookmarkList(bookmarks);
    }

    @Override
    public void showPopupMenu(android.view.View buttonSort) {

    }

    @Override
    public void showNoBookmarksView() {
        // No bookmarks still updates the subtitle, using the plural form for zero.
        hideLoading();
        showBookmarksCount(0);
    }

    @Override
    public void showBookmarksView() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    void showBookmarksCount(int count) {
        // Skips when detached, since getResources throws without a host.
        if (getActivity() == null) {
            return;
        }
        String multiCitiesInCountry = getResources().getQuantityString(R.plurals.city_count, count, count);
        mViewHolder.tvBookmarksSubtitle.setText(multiCitiesInCountry);
    }


    @Override
    public void showAllowedZips(List<AllowedZip> allowedZips) {
        // Only the search results adapter gets the allowed zips; recent addresses are shown
        // without them.
        mPlacesAdapter.setAllowedZips(allowedZips);
    }

    @Override
    public void onConnected() {
        // intentionally left blank
    }

    @Override
    public void onLocationChange(LatLng latLng) {
        // intentionally left blank
    }


    @Override
    public void showPoiList(List<Address> poiList) {
        showPoiCount(poiList.size());
    }

    void showPoiCount(int count) {
        // Unlike showBookmarksCount, this has no detached check, so it must only run while
        // attached.
        String countString = getResources().getQuantityString(R.plurals.pois_count, count, count);
        mViewHolder.tvPoiSubtitle.setText(countString);
    }

    @Override
    public void showNoPois() {
        showPoiCount(0);
    }


    @Override
    public void showGoogleError(String googleError) {
        if(getActivity() != null) {
            // Goes through runOnUiThread so it can be called off the main thread; nothing is shown
            // once the fragment is detached.
            getActivity().runOnUiThread(() -> SimpleInfoDialog.showCancelable(getContext(), getString(R.string.error_title), googleError, null));
        }
    }

    @Override
    public void showGeneralError(String error) {
        Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showConnectionError() {
        // Besides the dialog, a connection error ends the category selection and resets the
        // bookmark count to zero.
        SimpleInfoDialog.showConnectionErrorDialog(getContext());
        mBookmarksPresenter.onBookmarkCategorySelectionDismissed();
        showNoBookmarksView();
    }

    @Override
    public void showBackendError(BackendError backendError) {
        // Backend errors reset the bookmark subtitle to zero before the error dialog is shown.
        showNoBookmarksView();
        SimpleBackendErrorDialog.show(getContext(), backendError);
    }


}
