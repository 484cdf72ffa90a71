/*
 * Drives the map screen's address and product lookup. A camera move is reverse-geocoded into an
 * address, the backend's product hash is fetched for that address, and the product list is
 * requested only when the hash differs from the previous one; results go to the view. Repeated
 * work is filtered by shared state: the last position and zoom for camera moves, the last address
 * for a 50 m distance check, and the last hash for product reloads. The force paths and
 * resetAddress clear that state. Each observer field is reused for every request of its kind, and
 * unsubscribeAll cancels all four pending requests.
 */
package eu.syrelio.features.main.map;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;

import eu.syrelio.App;
import eu.syrelio.R;
import eu.syrelio.api.client.taxibackend.ApiService;
import eu.syrelio.api.model.Address;
import eu.syrelio.api.model.OrderPatch;
import eu.syrelio.api.model.Product;
import eu.syrelio.api.model.ProductHash;
import eu.syrelio.api.model.dialog.DeepLinkData;
import eu.syrelio.api.model.options.optionrequest.OptionData;
import eu.syrelio.common.ReverseGeocodingService;

import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class MapsPresenter implements MapsContract.Presenter {

    private static final String TAG = "MapsPresenter";
    public static final int USER_LOCATION_ZOOM_LEVEL = 16;
    private ApiService mApiService;
    private ReverseGeocodingService mGeocodingService;
    /**
     * -1 means no zoom is recorded, so the next camera event compares as changed.
     */
    private float mLastZoomLevel = -1;
    private MapsContract.View mViews;
    private Context mContext;
    private Subscription mGeocodeSubscription;
    private Subscription mProductHashSubscription;
    private Subscription mProductsSubscription;
    private Subscription mReloadProductSubscription;
    /**
     * Camera centre of the last move that got past the state gate; while null, hasReallyMoved
     * always returns true.
     */
    private LatLng mLastPosition;
    /**
     * Hash from the last successful hash response; while null, the next hash counts as changed and
     * products are loaded.
     */
    private String mLastProductHash;
    /**
     * Address the products were last requested for; it is the reference point of the 50 m check,
     * and while null that check is skipped.
     */
    private Address mLastAddress;
    private Product mSelectedProduct;
    private boolean mIsOrderOptionMode;
    /**
     * Order state from setOrderState; camera moves are only acted on when it is null, home or
     * options.
     */
    private String mCurrentState;
    /**
     * Sent with product requests only until the first product list arrives.
     */
    private DeepLinkData mDeepLinkData;
    /**
     * One-shot flag that the next onMapMoved consumes and then clears.
     */
    private boolean mForceReloadNextTime;
    /**
     * Address of the latest geocode or hash request; a changed hash loads products for this field,
     * not for the hash response.
     */
    private Address mCurrentAddress;
    private ForceReloadView mForceReloadView;

    /**
     * Receives results from doReverseGeocoding: it only shows the address and starts no hash or
     * product loading.
     */
    private Observer<Address> mSingleGeocodingResultSubscription = new Observer<Address>() {
        @Override
        public void onCompleted() {
            Timber.d("onCompleted: ");
        }

        @Override
        public void onError(Throwable e) {
            Timber.e(e);
            mViews.showError(e.getMessage());
            mViews.showNoZipFound();
            mViews.disableBottomSheet();
            mForceReloadView.showForceReload();
        }

        @Override
        public void onNext(Address address) {
            mViews.showAddress(address);
        }
    };

    /**
     * Receives results from startReverseGeocoding; onNext continues the chain into the distance,
     * zip and hash checks.
     */
    private Observer<Address> mGeocodingResultSubscription = new Observer<Address>() {
        @Override
        public void onCompleted() {
            Timber.d("onCompleted: ");
        }

        @Override
        public void onError(Throwable e) {
            Timber.e(e);
            mViews.showError(e.getMessage());

            mViews.showNoZipFound();
            mViews.disableBottomSheet();
            mForceReloadView.showForceReload();
        }

        @Override
        public void onNext(Address address) {
            Timber.d("onNext: address: " + address);
            mViews.showAddress(address);
            mCurrentAddress = address;
            handleHashLoading(address);
        }
    };

    private Observer<ProductHash> mProductHashSubscriber = new Observer<ProductHash>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            Timber.e(e);
            mViews.showProductsLoadingError();
            mForceReloadView.showForceReload();
            mViews.showError(e.getMessage());
            mLastProductHash = null;
        }

        @Override
        public void onNext(ProductHash productHash) {
            mViews.hideError();
            mViews.enableBottomSheet();

            final String currentHash = productHash.getHash();
            Timber.d("hash: " + currentHash + " - " + mLastProductHash);

            //new Hash anmelden, wenn er gleich ist als den alten nur "Nichts ändern"
            if (mLastProductHash != null && currentHash.equals(mLastProductHash)) {
                mViews.showHashDidNotChange();
                mViews.stopLoading();
            } else {
                mViews.showHashChanged();
                loadProducts(mCurrentAddress);
            }
            // Stored after the comparison so that the next response is compared with this one.
            mLastProductHash = currentHash;
        }
    };

    /**
     * reloadSelectedProduct disabled the bottom sheet, so both outcomes enable it again; a success
     * goes through the normal selection logic.
     */
    private Observer<Product> mReloadProductSubscriber = new Observer<Product>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            Timber.e(e);
            mViews.enableBottomSheet();
        }

        @Override
        public void onNext(Product product) {
            mViews.enableBottomSheet();
            setSelectedProduct(product);
        }
    };

    private Observer<List<Product>> mProductsSubscriber = new Observer<List<Product>>() {
        @Override
        public void onCompleted() {
            mViews.stopLoading();
        }

        @Override
        public void onError(Throwable e) {
            Timber.e(e);
            mViews.showProductsLoadingError();
            mForceReloadView.showForceReload();
            mViews.showError(e.getMessage());
            // Clearing the address and hash makes the next move reload the hash and products
            // instead of stopping at the distance or hash checks.
            resetAddress();
        }

        @Override
        public void onNext(List<Product> products) {
            mViews.hideError();

            //Wichtig! wir brauchen ihn nur einmal. Wenn mal die Adress verändert wird, wird es nicht mehr geschickt
            mDeepLinkData = null;
            App.getInstance().setDeepLinkData(null);

            Timber.d("onNext: new products: " + products.size());

            mViews.showProducts(products);
            mViews.enableBottomSheet();
        }

    };


    /**
     * Only stores collaborators; nothing is requested until a map move or an explicit load call.
     */
    public MapsPresenter(MapsContract.View mapsView, Context context,
                         ReverseGeocodingService geocodingService,
                         ApiService apiService, ForceReloadView forceReloadView) {
        mViews = mapsView;
        mContext = context;
        mGeocodingService = geocodingService;
        mApiService = apiService;
        mForceReloadView = forceReloadView;
    }


    @Override
    public void resetAddress() {
        mLastProductHash = null;
        mLastAddress = null;
    }

    @Override
    public void moveMapToMyLocation(LatLng latLng) {
        mViews.disableBottomSheet();
        resetAddress();
        // With no zoom recorded, the camera event caused by showMyPosition is not dropped as
        // unchanged.
        mLastZoomLevel = -1;
        mViews.showMyPosition(latLng);
    }


    @Override
    public void setOrderOptionMode() {
        mIsOrderOptionMode = true;
    }

    @Override
    public void setStartPageOptionMode() {
        mIsOrderOptionMode = false;
    }

    @Override
    public boolean hasReallyMoved(LatLng latLng, float zoomLevel) {
        return !arePositionsInitialized(latLng) || !arePositionsAndZoomEqual(latLng, zoomLevel);
    }

    private boolean arePositionsInitialized(LatLng latLng) {
        return latLng != null && mLastPosition != null;
    }

    private boolean arePositionsAndZoomEqual(LatLng latLng, float zoomLevel) {
        return latLng.latitude == mLastPosition.latitude &&
                latLng.longitude == mLastPosition.longitude &&
                zoomLevel == mLastZoomLevel;
    }

    private boolean arePositionsEqualWithDifferentZoom(LatLng latLng, float zoomLevel) {
        return latLng.latitude == mLastPosition.latitude &&
                latLng.longitude == mLastPosition.longitude &&
                zoomLevel != mLastZoomLevel;
    }

    /**
     * Example: the same exact centre with the zoom going from 15 to 16 needs no new geocoding,
     * because the address cannot have changed.
     */
    private boolean hasOnlyZoomLevelChanged(LatLng latLng, float zoomLevel) {
        return arePositionsInitialized(latLng) &&
                arePositionsEqualWithDifferentZoom(latLng, zoomLevel);
    }


    @Override
    public void forceReloadMap(LatLng lastPosition, float zoomLevel) {
        onMapMoved(lastPosition, zoomLevel, true);
    }

    @Override
    public void onMapMoved(final LatLng latLng, final float zoomLevel) {
        onMapMoved(latLng, zoomLevel, false);
    }

    /**
     * Gates run in order: a forced reset, the unchanged check, the order-state check, then
     * zoom-only versus real move. A forced call clears all memory, so it always geocodes again.
     */
    public void onMapMoved(final LatLng latLng, final float zoomLevel, boolean force) {

        if (force || mForceReloadNextTime) {
            mForceReloadNextTime = false;
            mLastPosition = null;
            mLastZoomLevel = -1;
            mLastAddress = null;
            mLastProductHash = null;
        }

        boolean movedOrZoomLevelChanged = hasReallyMoved(latLng, zoomLevel);

        if (!movedOrZoomLevelChanged) {
            mViews.stopLoading();
            return;
        }

        // The first move after a reset always passes. After that, moves during other order states
        // return early without updating mLastPosition, so a later move is compared with the
        // position from before that state.
        boolean isHashRelevantState = mLastPosition == null
                || mCurrentState == null
                || mCurrentState.equals(OrderStateHandler.STATE_HOME)
                || mCurrentState.equals(OrderStateHandler.STATE_OPTIONS);

        if (!isHashRelevantState) {
            return;
        }

        if (!hasOnlyZoomLevelChanged(latLng, zoomLevel)) {
            startReverseGeocoding(latLng);
        } else {
            mViews.stopLoading();
        }

        // Recorded for zoom-only changes as well, so repeating the same event is then treated as
        // unchanged.
        mLastPosition = latLng;
        mLastZoomLevel = zoomLevel;
    }

    @Override
    public void doReverseGeocoding(LatLng latLng) {
        mViews.showLoading();

        if (mGeocodeSubscription != null && !mGeocodeSubscription.isUnsubscribed()) {
            mGeocodeSubscription.unsubscribe();
        }

        mGeocodeSubscription = mGeocodingService.reverseGeocode(latLng)
                .subscribe(mSingleGeocodingResultSubscription);
    }


    private void startReverseGeocoding(LatLng latLng) {
        mViews.showLoading();

        if (mGeocodeSubscription != null && !mGeocodeSubscription.isUnsubscribed()) {
            mGeocodeSubscription.unsubscribe();
        }

        mGeocodeSubscription = mGeocodingService.reverseGeocode(latLng)
                .subscribe(mGeocodingResultSubscription);
    }

    @Override
    public void startHashLoading(Address address, LatLng latLng) {
        mLastPosition = latLng;
        mCurrentAddress = address;
        handleHashLoading(mCurrentAddress);
    }

    /**
     * The distance is measured before the zip check, but an empty zip ends the method whatever the
     * distance. Example: the last address is 30 m away, so shouldReload is false and
     * showDistanceTooSmall runs; at 50 m or more, loadHash runs.
     */
    private void handleHashLoading(Address address) {
        boolean shouldReload = true;
        if (mLastAddress != null) {
            // Location.distanceBetween writes the metres into [0] and, given room, the initial
            // bearing into [1].
            final float[] distance = new float[2];
            Location.distanceBetween(mLastAddress.getLatitude(),
                    mLastAddress.getLongitude(),
                    address.getLatitude(),
                    address.getLongitude(),
                    distance);
            Timber.d("onNext: distance: " + distance[0]);
            shouldReload = distance[0] >= 50;
        }

        if (TextUtils.isEmpty(address.getZip())) {
            mViews.showNoZipFound();
            mViews.stopLoading();
            mViews.disableBottomSheet();
            return;
        }

        if (shouldReload) {
            loadHash(address);
        } else {
            Timber.d("zip not changed");
            mViews.showDistanceTooSmall();
            mViews.stopLoading();
        }
    }

    @Override
    public void loadHash(Address address) {
        mCurrentAddress = address;
        mProductHashSubscription = mApiService.loadProductHash(address.getLatitude(), address.getLongitude())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mProductHashSubscriber);
    }

    @Override
    public void loadProducts(Address address) {
        mLastAddress = address;
        mViews.disableBottomSheet();
        mViews.showLoading();

        String deeplinkJson = null;
        if (mDeepLinkData != null) {
            deeplinkJson = mDeepLinkData.getJson();
        }

        mProductsSubscription = mApiService.getProducts(address.getLatitude(),
                address.getLongitude(),
                address.getZip(),
                address.getCountryShort(),
                deeplinkJson)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mProductsSubscriber);
    }

    @Override
    public void reloadSelectedProduct(OrderPatch orderPatch) {
        if (mSelectedProduct == null) {
            throw new IllegalStateException("you cannot reload without a selected product");
        }

        final String productID = orderPatch.getProductID();
        final String jsonData = prepareOptionDataJson(orderPatch);

        mViews.disableBottomSheet();
        mReloadProductSubscription = mApiService.reloadProduct(productID, jsonData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mReloadProductSubscriber);
    }

    /**
     * Each OptionData is serialized with the app's Gson into one array; an empty list gives "[]".
     */
    private String prepareOptionDataJson(OrderPatch orderPatch) {
        JsonArray jsonArray = new JsonArray();
        for (OptionData optionData : orderPatch.getOptionData()) {
            jsonArray.add(App.getInstance().getGson().toJsonTree(optionData));
        }
        return jsonArray.toString();
    }

    @Override
    public void setSelectedProduct(Product product) {
        mViews.onProductSelected(product);
        if (mIsOrderOptionMode) {
            // This runs before the assignment below, so the comparison is with the previous
            // selection.
            if (product.getMoreOptions().isEmpty() || !mSelectedProduct.getID().equals(product.getID()))
                mViews.showProductHasChanged();
        }
        if (product.isInfoTextMode()) {
            mViews.showOrderButtonDisabled();
            return;
        }
        mSelectedProduct = product;

        if (mSelectedProduct.isPhoneOnly()) {
            String phoneOnlyTxt = mSelectedProduct.getButtonCaptions().getCaptionStartpage();
            // An empty caption from the backend falls back to the app's default phone-only label.
            if (TextUtils.isEmpty(phoneOnlyTxt)) {
                phoneOnlyTxt = mContext.getString(R.string.action_button_only_phone_order);
            }
            mViews.showPhoneOnlyButton(phoneOnlyTxt);
        } else if (mSelectedProduct.isUseOneClick()) {
            mViews.showOrderButton();
        } else {
            mViews.showNextButton();
        }
    }

    @Override
    public String getOrderButtonCaption() {
        String buttonCaption = null;
        if (mSelectedProduct != null) {
            if (mSelectedProduct.getButtonCaptions() != null) {
                if (mIsOrderOptionMode && !TextUtils.isEmpty(mSelectedProduct.getButtonCaptions().getCaptionMore())) {
                    buttonCaption = mSelectedProduct.getButtonCaptions().getCaptionMore();
                }
                if (!mIsOrderOptionMode && !TextUtils.isEmpty(mSelectedProduct.getButtonCaptions().getCaptionStartpage())) {
                    buttonCaption = mSelectedProduct.getButtonCaptions().getCaptionStartpage();
                }
            }
        }

        return buttonCaption;
    }


    @Override
    public Product getSelectedProduct() {
        return mSelectedProduct;
    }

    @Override
    public boolean isOrderOptionsMode() {
        return mIsOrderOptionMode;
    }

    @Override
    public void setOrderState(String orderState) {
        mCurrentState = orderState;
    }

    @Override
    public void setDeepLinkData(DeepLinkData deepLinkData) {
        // Builds a new instance from the URI string alone.
        mDeepLinkData = new DeepLinkData(deepLinkData.getDeepLinkUriString());
    }

    @Override
    public void setForceReloadNextTime() {
        mForceReloadNextTime = true;
    }

    @Override
    public void unsubscribeAll() {
        unsubscribe(mGeocodeSubscription);
        unsubscribe(mProductHashSubscription);
        unsubscribe(mProductsSubscription);
        unsubscribe(mReloadProductSubscription);
    }

    private void unsubscribe(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
