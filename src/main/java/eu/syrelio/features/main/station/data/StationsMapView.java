/*
 * Draws stations as markers on a Google map, keeps one start marker and one destination marker
 * highlighted, and moves the camera to the nearest station after a short delay, reporting that
 * station as selected. setProduct clears the markers and loads the icon bitmaps: bundled drawables
 * first, then product image URLs through Glide, which replace them when ready. showStations adds
 * or moves markers keyed by station ID and then schedules the nearest-station move on a Handler. A
 * camera move that has started cancels a pending move, while a marker tap selects a station at
 * once. An observer on the current order package resets the destination icon once that package has
 * no destination.
 */
package eu.syrelio.features.main.station.data;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import eu.syrelio.R;
import eu.syrelio.api.model.Product;
import eu.syrelio.api.model.Station;
import eu.syrelio.customviews.map.mapmarker.UltimateMarker;
import eu.syrelio.features.main.station.list.StationListContract;
import eu.syrelio.storage.MultiOrderData;
import eu.syrelio.storage.OrderDataPackage;

import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class StationsMapView implements StationListContract.View {
    private Context mContext;
    private GoogleMap mMap;
    private UltimateMarker mUltimateMarker;
    private StationSelectionCallback mStationSelectionCallback;
    private String mCurrentState;
    /**
     * Start-station marker currently drawn with the selected icon; whichever code selects another
     * marker first sets this one back to the plain icon.
     */
    private Marker mCurrentSelectedMarker;
    private Product mSelectedProduct;

    private Bitmap mStartStationBitmap;
    private Bitmap mStartStationSelectedBitmap;
    private Bitmap mDestinationStationBitmap;
    private Bitmap mDestinationStationSelectedBitmap;
    /**
     * Marker shown as the destination; it is remembered even when no destination bitmap is loaded
     * yet, so the Glide callback can apply the icon later.
     */
    private Marker mCurrentSelectedDestinationMarker;

    /**
     * Delay in milliseconds for the next moveToNearest post. It is 0 right after showStations,
     * showStartStation or a marker tap, and 1200 after any move has been posted. For example,
     * showStations posts with 0, and a later moveToNearest call waits 1.2 s unless something
     * resets the delay first.
     */
    private int mReloadDelay = 0;

    /**
     * Maps station ID to marker, so calling showStations again moves existing markers instead of
     * adding duplicates.
     */
    private HashMap<String, Marker> mMarkerMap;
    private Handler mHandler;
    private List<Station> mStationList;
    @Nullable
    private Station mNearestStation;
    private final OrderDataPackage mObservedPackage;

    private Observer mUpdateObserver = new Observer() {

        @Override
        public void update(Observable o, Object arg) {
            // Runs on start-address changes; when the current package has no destination station,
            // the remembered destination marker goes back to the plain start icon.
            if (MultiOrderData.getInstance().getCurrentPackage().getDestinationStation() == null && mCurrentSelectedDestinationMarker != null) {
                mCurrentSelectedDestinationMarker.setIcon(BitmapDescriptorFactory.fromBitmap(mStartStationBitmap));
            }
        }
    };

    public StationsMapView(Context context, GoogleMap googleMap, UltimateMarker ultimateMarker) {
        mContext = context;
        mMap = googleMap;
        mUltimateMarker = ultimateMarker;
        // The Handler uses the constructing thread's Looper, so the nearest-station runnable runs
        // on that thread.
        mHandler = new Handler();
        mMarkerMap = new HashMap<>();

        // Registered once here and removed in onDestroy, as the package outlives the map screen.
        mObservedPackage = MultiOrderData.getInstance().getCurrentPackage();
        mObservedPackage.addStartAddressObserver(mUpdateObserver);
    }

    /**
     * Called when the map screen is destroyed.
     */
    public void onDestroy() {
        mObservedPackage.deleteObserver(mUpdateObserver);
    }

    @Override
    public void clearStations() {
        for (Marker marker : mMarkerMap.values()) {
            marker.remove();
        }

        mMarkerMap.clear();
        mHandler.removeCallbacks(mMoveToNearestRunnable);
        mCurrentSelectedMarker = null;
        mMap.setOnCameraMoveCanceledListener(null);
        mMap.setOnMarkerClickListener(null);
    }

    @Override
    public void showStations(List<Station> stationList, @Nullable Station nearestStation) {
        mMap.setOnCameraMoveStartedListener(mOnCameraMoveStartedListener);
        mMap.setOnMarkerClickListener(mOnMarkerClickListener);

        for (Station station : stationList) {
            addOrMoveMarker(station);
        }

        mReloadDelay = 0;
        moveToNearest(nearestStation);
    }

    @Override
    public void showDestinationStation(Station station) {
        if (mCurrentSelectedDestinationMarker != null) {
            mCurrentSelectedDestinationMarker.setIcon(BitmapDescriptorFactory.fromBitmap(mStartStationBitmap));
        }

        for (Marker marker : mMarkerMap.values()) {
            Station markerStation = (Station) marker.getTag();
            if (markerStation != null && station != null && markerStation.getID().equals(station.getID())) {
                if (mDestinationStationBitmap != null) {
                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(mDestinationStationBitmap));
                }
                mCurrentSelectedDestinationMarker = marker;
                break;
            }
        }
    }

    @Override
    public void showStartStation(Station station) {
        if (mCurrentSelectedMarker != null) {
            mCurrentSelectedMarker.setIcon(BitmapDescriptorFactory.fromBitmap(mStartStationBitmap));
        }

        // The station must not be null, since its ID is read directly. If it has no marker, the
        // previous marker is still set back to the plain icon.
        Marker marker = mMarkerMap.get(station.getID());
        if (marker != null) {
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(mStartStationSelectedBitmap));
            mCurrentSelectedMarker = marker;
        }
        // Like setMarkerIcons, this updates mCurrentSelectedMarker when the station has a marker.
        mReloadDelay = 0;
    }

    @Override
    public void moveToNearest(@Nullable Station nearestStation) {
        mNearestStation = nearestStation;
        cancelMoveToNearest();
        mHandler.postDelayed(mMoveToNearestRunnable, mReloadDelay);
        mReloadDelay = 1200;
    }

    private void cancelMoveToNearest() {
        mHandler.removeCallbacks(mMoveToNearestRunnable);
    }

    /**
     * Same highlighting as showStartStation but leaves mReloadDelay unchanged; it is used by the
     * runnable.
     */
    private void setMarkerIcons(Station station) {
        if (mCurrentSelectedMarker != null) {
            mCurrentSelectedMarker.setIcon(BitmapDescriptorFactory.fromBitmap(mStartStationBitmap));
        }

        Marker marker = mMarkerMap.get(station.getID());
        if (marker != null) {
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(mStartStationSelectedBitmap));
            mCurrentSelectedMarker = marker;
        }
    }

    /**
     * New markers get the plain start icon and the Station object as their tag, which the tap
     * listener and showDestinationStation read back.
     */
    private void addOrMoveMarker(Station station) {
        Marker marker = mMarkerMap.get(station.getID());
        LatLng stationLatLng = new LatLng(station.getLatitude(), station.getLongitude());

        if (marker == null) {
            MarkerOptions mo = new MarkerOptions();
            mo.position(stationLatLng);
            mo.icon(BitmapDescriptorFactory.fromBitmap(mStartStationBitmap));

            marker = mMap.addMarker(mo);
            marker.setTag(station);
        } else {
            marker.setPosition(stationLatLng);
        }

        mMarkerMap.put(station.getID(), marker);
    }

    @Override
    public void setStationSelectionCallback(StationSelectionCallback stationSelectionCallback) {
        mStationSelectionCallback = stationSelectionCallback;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showAddressInput(String currentAddressText) {

    }

    @Override
    public void showNoStations() {

    }

    @Override
    public void showModeIcon(@DrawableRes int modeIconRes) {

    }

    /**
     * Does nothing when no nearest station is known. Otherwise it animates the camera there, hides
     * the free-placement marker, highlights the station and reports it to the callback if one is
     * set.
     */
    private Runnable mMoveToNearestRunnable = new Runnable() {
        @Override
        public void run() {
            if (mNearestStation == null) {
                return;
            }

            mMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(mNearestStation.getLatitude(), mNearestStation.getLongitude())));
            mUltimateMarker.hideMarker();
            setMarkerIcons(mNearestStation);

            if (mStationSelectionCallback != null) {
                mStationSelectionCallback.onStationSelected(mNearestStation);
            }
        }
    };

    /**
     * Any camera move that starts, whether from a gesture or an animation, cancels a pending
     * nearest-station move and shows the free-placement marker again.
     */
    private GoogleMap.OnCameraMoveStartedListener mOnCameraMoveStartedListener = new GoogleMap.OnCameraMoveStartedListener() {
        @Override
        public void onCameraMoveStarted(int reason) {
            cancelMoveToNearest();
            mUltimateMarker.showMarker();
        }
    };

    /**
     * Returning false lets the map also run its default marker-click handling after this
     * selection.
     */
    private GoogleMap.OnMarkerClickListener mOnMarkerClickListener = new GoogleMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            // Resets the delay so that the next moveToNearest call posts with no wait.
            mReloadDelay = 0;
            // The previous marker is reset before the new one gets its selected icon, so tapping
            // the same marker twice keeps it selected.
            if (mCurrentSelectedMarker != null) {
                mCurrentSelectedMarker.setIcon(BitmapDescriptorFactory.fromBitmap(mStartStationBitmap));
            }

            marker.setIcon(BitmapDescriptorFactory.fromBitmap(mStartStationSelectedBitmap));

            mCurrentSelectedMarker = marker;
            mStationSelectionCallback.onStationSelected((Station) marker.getTag());

            return false;
        }
    };

    @Override
    public void setProduct(Product product) {
        mSelectedProduct = product;
        clearStations();
        loadStationsMarkerImages();
    }

    /**
     * Returns without changing any bitmap when the product has no map icons. Otherwise it decodes
     * the bundled drawables synchronously so markers always have an icon, then fetches any
     * non-empty product URLs. When a start icon arrives it is applied to every marker, including
     * the selected one. A selected icon is only stored for the next selection, and a destination
     * icon is applied to the remembered destination marker.
     */
    private void loadStationsMarkerImages() {
        if (mSelectedProduct == null || mSelectedProduct.getMapIcons() == null) {
            return;
        }

        Resources res = mContext.getResources();
        mStartStationBitmap = BitmapFactory.decodeResource(res, R.drawable.marker_station);
        mStartStationSelectedBitmap = BitmapFactory.decodeResource(res, R.drawable.marker_station_selected);
        mDestinationStationBitmap = BitmapFactory.decodeResource(res, R.drawable.marker_station_destination);

        if (!TextUtils.isEmpty(mSelectedProduct.getMapIcons().getStartStation())) {
            Glide.with(mContext)
                    .load(mSelectedProduct.getMapIcons().getStartStation())
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            mStartStationBitmap = resource;
                            for (Marker marker : mMarkerMap.values()) {
                                marker.setIcon(BitmapDescriptorFactory.fromBitmap(mStartStationBitmap));
                            }
                        }
                    });
        }
        if (!TextUtils.isEmpty(mSelectedProduct.getMapIcons().getStartStationSelected())) {
            Glide.with(mContext)
                    .load(mSelectedProduct.getMapIcons().getStartStationSelected())
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            mStartStationSelectedBitmap = resource;
                        }
                    });
        }
        if (!TextUtils.isEmpty(mSelectedProduct.getMapIcons().getDestinationStation())) {
            Glide.with(mContext)
                    .load(mSelectedProduct.getMapIcons().getDestinationStation())
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            mDestinationStationBitmap = resource;
                            if (mCurrentSelectedDestinationMarker != null) {
                                mCurrentSelectedDestinationMarker.setIcon(BitmapDescriptorFactory.fromBitmap(mDestinationStationBitmap));
                            }
                        }
                    });
        }
    }

    /**
     * Receives the station chosen by a marker tap or by the delayed move to the nearest station.
     */
    public interface StationSelectionCallback {
        void onStationSelected(Station station);
    }
}
