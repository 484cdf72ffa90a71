/*
 * Drives the address search screen: it turns typed text into Google Places autocomplete
 * predictions, merges them with addresses from the taxi backend, and resolves a picked prediction
 * into a full address before handing it back to the view. The GoogleApiClient is built in the
 * constructor but connected only between onStart and onStop, and autocomplete queries run through
 * that client. Network work is subscribed on the io scheduler, and results reach the view on the
 * main thread. The backend address search for the latest query is kept in mSubscription, so a
 * newer prediction result or a reset can cancel it.
 */
package eu.syrelio.features.addressselection;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.maps.android.SphericalUtil;

import eu.syrelio.R;
import eu.syrelio.api.client.google.GoogleService;
import eu.syrelio.api.client.taxibackend.ApiService;
import eu.syrelio.api.model.Address;
import eu.syrelio.api.model.AllowedZip;
import eu.syrelio.api.model.options.optionmodels.AddressInputOption;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Serves as the presenter for the view and also as the connection listener of its own
 * GoogleApiClient. Its three connection callbacks take no action.
 */
public class AddressSelectionPresenter
        implements AddressSelectionContract.Presenter,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    private static final String TAG = "AddressSelectionPresenter";

    private final AddressSelectionContract.View mView;
    private Context mContext;
    private ApiService mApiService;
    private GoogleService mGoogleService;
    /**
     * Created once by buildApiClient. It is connected in onStart and disconnected in onStop.
     */
    private GoogleApiClient mGoogleApiClient;

    private List<AllowedZip> mAllowedZips;
    private Address mAddressData;
    /**
     * Holds the backend search that belongs to the most recent successful prediction result. The
     * next prediction result or handleResetSearchClicked cancels it.
     */
    private Subscription mSubscription;

    public AddressSelectionPresenter(Context context, AddressSelectionContract.View view, ApiService apiService, GoogleService googleService) {
        mContext = context;
        mView = view;
        mApiService = apiService;
        mGoogleService = googleService;

        // The client has to exist before onStart, because onStart calls connect on it.
        buildApiClient();
    }

    /**
     * The three arguments go to the backend unchanged and may be null. mAllowedZipObserver
     * forwards the list to the view, and a failed request leaves the view as it was.
     */
    @Override
    public void loadAllowedZips(@Nullable String iso, @Nullable String cityName, @Nullable String zipCode) {
        //get allowedZipCodes from city
        mApiService
                .loadAllowedZips(iso, cityName, zipCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mAllowedZipObserver);
    }

    private Observer<List<AllowedZip>> mAllowedZipObserver = new Observer<List<AllowedZip>>() {

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable error) {
        }

        @Override
        public void onNext(List<AllowedZip> allowedZips) {
            Timber.d("onNext: allowedZips loaded: " + allowedZips.size());
            mView.showAllowedZips(allowedZips);
        }
    };

    /**
     * Only a non-empty list reaches the view, so an empty result keeps whatever loadLastAddresses
     * showed first.
     */
    private Observer<List<Address>> mLastAddressSubscriber = new Observer<List<Address>>() {

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable error) {
        }

        @Override
        public void onNext(List<Address> addresses) {
            if(addresses != null && !addresses.isEmpty())
                mView.showLastAddresses(addresses);
        }
    };

    /**
     * Shows the current address at once, then shows the backend's last addresses with the current
     * one at the top. Example: current address X and a backend result [A, B] first show [X], then
     * [X, A, B].
     */
    @Override
    public void loadLastAddresses(Address currentAddress) {
        final List<Address> currentAddressList = new ArrayList<>();
        if(currentAddress != null) {
            currentAddressList.add(currentAddress);
            mView.showLastAddresses(currentAddressList);
        }

        mApiService
                .getLastAddresses(2, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<List<Address>, List<Address>>() {
                    @Override
                    public List<Address> call(List<Address> addresses) {
                        // A null backend list is replaced, so the current address can still be
                        // shown on its own.
                        if (addresses == null)
                            addresses = new ArrayList<>();
                        // Inserting at index 0 keeps the current address first. When
                        // currentAddress was null, this list is empty and nothing is inserted.
                        addresses.addAll(0, currentAddressList);

                        return addresses;
                    }
                })
                .subscribe(mLastAddressSubscriber);
    }

    /**
     * Registers this presenter for both connection success and connection failure callbacks.
     */
    private void buildApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(mContext)
                .addApi(Places.GEO_DATA_API)
                .addApi(Places.PLACE_DETECTION_API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
    }

    /**
     * Empty text clears and hides the result list. The option card is hidden whenever the text is
     * exactly one character long. Every non-empty change starts a new prediction request.
     */
    @Override
    public void onAddressSearchInputChanged(String s, String addressType, Address currentAddress) {
        if (s.length() == 0) {
            mView.resetPlaces();
            mView.showHideList();
        } else {
            if (s.length() == 1) {
                mView.hideOptionCard();
            }

            startAutoCompletePrediction(s, addressType, currentAddress);
        }
    }

    /**
     * Fetches Google predictions, then starts a backend search for the same query and shows both
     * lists merged. If the Google status is not successful, the list is reset and no backend
     * search is started.
     */
    private void startAutoCompletePrediction(final String query,
                                             final String addressType,
                                             @Nullable final Address currentAddress) {
        LatLngBounds coordinates = null;

        // Without a current address the bounds stay null, so the query is not tied to an area.
        if (currentAddress != null) {
            LatLng centralElement = new LatLng(currentAddress.getLatitude(), currentAddress.getLongitude());
            // 25 * 1000 metres is passed as the radius, which gives a square about 50 km across
            // around the current address.
            coordinates = toBounds(centralElement, 25 * 1000);
        }

        // The request goes through mGoogleApiClient, which is connected in onStart.
        PendingResult<AutocompletePredictionBuffer> results =
                Places.GeoDataApi.getAutocompletePredictions(mGoogleApiClient, query,
                        coordinates,
                        null);

        results.setResultCallback(new ResultCallback<AutocompletePredictionBuffer>() {
            @Override
            public void onResult(@NonNull AutocompletePredictionBuffer autocompletePredictions) {
                if (autocompletePredictions.getStatus().isSuccess()) {
                    // create place models with google places data
                    final List<Address> predictedAddresses = new ArrayList<>();
                    // Each prediction becomes an Address that holds only display text and a place
                    // id. checkSelectedAddress later resolves the full details from that id.
                    for (AutocompletePrediction prediction : autocompletePredictions) {
                        Address address = new Address();
                        address.setPrediction(true);
                        // toString keeps only the plain text, so the style span is not stored in
                        // the Address.
                        address.setFirstLine(prediction.getPrimaryText(new StyleSpan(Typeface.BOLD)).toString());
                        address.setSecondLine(prediction.getSecondaryText(new StyleSpan(Typeface.NORMAL)).toString());
                        address.setPlaceID(prediction.getPlaceId());

                        predictedAddresses.add(address);
                    }

                    // download places data from taxi backend and merge together with google places data
                    final Observable<List<Address>> addressObservable = mApiService.getAddresses(query, addressType);
                    // Cancels the previous backend search, so an older response cannot replace the
                    // list shown for this query.
                    doUnsubscription();
                    mSubscription = addressObservable
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<List<Address>>() {
                                // Flag kept per subscription: the first emission or an error goes
                                // through showPlaces, and any later emission goes through
                                // showAddresses.
                                boolean first = true;

                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Timber.e(e, "address search failed");
                                    // If the backend fails before emitting anything, the Google
                                    // predictions are shown on their own.
                                    if (first) {
                                        mView.showPlaces(predictedAddresses, query);
                                        first = false;
                                    }
                                }

                                @Override
                                public void onNext(List<Address> taxiAddresses) {
                                    if (first) {
                                        // Google predictions are only merged into the first emitted result
                                        taxiAddresses.addAll(predictedAddresses);
                                        mView.showPlaces(taxiAddresses, query);
                                        first = false;
                                    } else {
                                        mView.showAddresses(taxiAddresses, query);
                                    }
                                }
                            });

                } else {
                    // in case Google fails - stop doing stuff
                    mView.resetPlaces();
                    mView.showHideList();
                }

                // Released on both branches, after the predictions have been copied into Address
                // objects. The buffer is not read again after release.
                autocompletePredictions.release();
            }

            private void doUnsubscription() {
                if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                    mSubscription.unsubscribe();
                }
            }
        });
    }

    /**
     * Each corner lies radius * sqrt(2) from the centre, at 225° (south-west) and 45°
     * (north-east), so each half side of the square equals the radius. Example: 25000 m puts both
     * corners about 35355 m from the centre.
     */
    private LatLngBounds toBounds(LatLng center, double radiusInMeters) {
        double distanceFromCenterToCorner = radiusInMeters * Math.sqrt(2.0);
        LatLng southwestCorner =
                SphericalUtil.computeOffset(center, distanceFromCenterToCorner, 225.0);
        LatLng northeastCorner =
                SphericalUtil.computeOffset(center, distanceFromCenterToCorner, 45.0);

        return new LatLngBounds(southwestCorner, northeastCorner);
    }

    @Override
    public void onStart() {
        mGoogleApiClient.connect();
    }

    @Override
    public void onStop() {
        mGoogleApiClient.disconnect();
    }

    @Override
    public void handleBookmarksClicked() {
        mView.openBookmarkActivity();
    }

    @Override
    public void handlePoisClicked() {
        mView.showPois();
    }

    /**
     * Cancels any running backend search before clearing, so a late result cannot refill the
     * emptied list.
     */
    @Override
    public void handleResetSearchClicked() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }

        mView.resetSearchText();
        mView.resetPlaces();
        mView.showHideList();
    }

    /**
     * Address type "A" gets the green icon; any other type, or a null card, gets the red one. The
     * search text is preset only when the current address has both a street name and a house
     * number.
     */
    @Override
    public void handleAddressType(AddressInputOption optionCard, Address currentAddress) {
        int imageResId = R.drawable.circle_red;

        if (optionCard != null && optionCard.getAddressType().equals("A")) {
            imageResId = R.drawable.circle_green;
        }
        mView.showAddressSearchIcon(imageResId);

        if (optionCard != null) {
            mView.showSearchTitle(optionCard.getTitle());
        }

        if (currentAddress != null
                && !TextUtils.isEmpty(currentAddress.getStreetName())
                && !TextUtils.isEmpty(currentAddress.getHouseNumber())) {
            mView.presetAddress(currentAddress.fetchQueryString());
        }
    }

    /**
     * Resolves a picked entry into the address handed back to the view. Entries without a place id
     * are taken as they are. Entries with one get their details from the Google Places web service
     * first.
     */
    @Override
    public void checkSelectedAddress(Address address) {
        // Without a place_id the address is taken as it is.
        // Otherwise perform Google Places search!
        if (address.getPlaceID() == null) {
            mView.takeAddressAndFinish(address);
        } else {

            // Get detailed address from Google Places API
            Observable
                    .fromCallable(() -> mGoogleService.getPlaceDetails(address.getPlaceID(), Locale.getDefault().getLanguage(), mContext.getString(R.string.places_api_key)).execute().body())
                    .map(result -> {
                        // A null body or a REQUEST_DENIED status becomes an
                        // IllegalArgumentException. The error handler below maps that exception to
                        // the API key message.
                        if (result == null || "REQUEST_DENIED".equals(result.getStatus())) {
                            throw new IllegalArgumentException("Request denied");
                        }

                        return result;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(result -> {
                        // The Place is converted into an Address before the house number check.
                        Address convertedAddress = result.getPlace().convertToAddress();

                        // A street without a house number is sent back as a house number error,
                        // unless the place matches a POI type. Results with no street name are
                        // accepted as they are.
                        if (TextUtils.isEmpty(convertedAddress.getHouseNumber())
                                && !TextUtils.isEmpty(convertedAddress.getStreetName()) // exclude non-addresses here
                                && !convertedAddress.hasMatchingPoiType()) {

                            mView.showHouseNumberError(convertedAddress.fetchQueryString());

                        } else {
                            mView.takeAddressAndFinish(convertedAddress);
                        }
                    }, error -> {
                        // The denied-request check in the map step raises
                        // IllegalArgumentException. Other failures, such as errors from execute,
                        // show their localized message.
                        if (error instanceof IllegalArgumentException) {
                            mView.showGoogleError("This IP, site or mobile application is not authorized to use this API key");
                        } else {
                            mView.showGeneralError(error.getLocalizedMessage());
                        }
                    });
        }
    }

    /**
     * Required by ConnectionCallbacks. Prediction requests do not wait for this call.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }
}
