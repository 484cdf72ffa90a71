/*
 * Drives the map's location handling through the fused location API. onConnect builds and connects
 * a client, and once it is connected the view is told. restoreLastKnownLocation then requests
 * updates, shows the last fix or the branding default, and arms two timers. The presenter itself
 * receives updates for the map, while a second inner listener serves an optional
 * LocationUpdateListener; both write the shared last known location. The timers keep map updates
 * running for at least 10 seconds and stop them after 60, unless a map move or stopRelocation ends
 * them earlier.
 */
package eu.syrelio.features.main.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;

import eu.syrelio.App;
import eu.syrelio.common.brandingconfig.BrandingData;
import eu.syrelio.common.brandingconfig.BrandingLocation;

import timber.log.Timber;

public class LocationPresenter implements LocationContract.Presenter, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    private static final String TAG = "LocationPresenter";
    private Context mContext;
    private LocationContract.View mViews;
    /**
     * Lets only the first denial move the map to the default location.
     */
    private boolean mIsFirstDenied = true;
    private BrandingData mBrandingData;
    private GoogleApiClient mGoogleApiClient;
    private LocationManager mLocationManager;
    private Location mLastKnownUserLocation;
    private LocationUpdateListener mLocationUpdateListener;
    /**
     * Created without a looper argument, so it posts the timeout runnables to the looper of the
     * thread that builds the presenter.
     */
    private Handler mHandler = new Handler();
    private LocationRequest mLocationRequest;
    /**
     * Set by the 10 second timer or by a map move; stopLocationUpdating leaves the presenter's own
     * updates running until it is true.
     */
    private boolean mMinTimeIsOver;
    /**
     * Once true, restoreLastKnownLocation still requests updates but no longer arms the timers.
     */
    private boolean mDoNotRelocate;

    public LocationPresenter(Context context, LocationContract.View views, LocationManager locationManager, BrandingData brandingData) {
        this.mContext = context;
        this.mViews = views;
        this.mLocationManager = locationManager;
        this.mBrandingData = brandingData;
        // Empty placeholder so getLastKnownLocation can read coordinates, 0,0, before the first
        // fix arrives.
        this.mLastKnownUserLocation = new Location("");
    }

    @Override
    public void checkLocationPermission() {
        if (isLocationPermissionGranted()) {
            mViews.onPermissionGranted();
        } else {
            mViews.onPermissionDenied();
        }
    }

    @Override
    public boolean isLocationPermissionGranted() {
        return ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onConnect() {
        // Keeps an already connected client; otherwise a fresh client and a fresh request replace
        // the old ones.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            return;
        }

        mGoogleApiClient = new GoogleApiClient.Builder(mContext)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();

        mLocationRequest = new LocationRequest();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // setInterval takes milliseconds, so a 1 ms interval asks for updates as fast as the
        // provider delivers them.
        mLocationRequest.setSmallestDisplacement(1); // 1m
        mLocationRequest.setInterval(1);
        mLocationRequest.setInterval(1);
        mGoogleApiClient.connect();
    }

    @Override
    public void onDisconnect() {
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public void handlePermissionDenied() {
        // set map to default location from configuration
        if (mIsFirstDenied) {
            BrandingLocation defaultLocation = mBrandingData.getDefaultLocation();
            if (defaultLocation != null) {
                LatLng defaultLatLng = new LatLng(defaultLocation.getLatitude(), defaultLocation.getLongitude());
                mViews.onLocationChange(defaultLatLng);
            }
            mIsFirstDenied = false;
        }
    }

    @Override
    public void restoreLastKnownLocation() {
        // obtain last known location and start location updates to notify when
        // new location is found
        try {
            // Updates are only requested when the GPS provider is on and the client is connected;
            // the last location below is read either way.
            if (isGpsEnabled() && mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
                // Re-arms the window, so updates are kept for at least 10 s and stopped after 60
                // s.
                if (!mDoNotRelocate) {
                    mMinTimeIsOver = false;
                    mHandler.postDelayed(mTimeoutMinRunnable, 10 * 1000L);
                    mHandler.postDelayed(mTimeoutMaxRunnable, 60 * 1000L);
                }
            }
            // Get last known recent location.
            Location mCurrentLocation = null;
            if (mGoogleApiClient != null) {
                mCurrentLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            }
            LatLng lastKnownLatLng = null;
            if (mCurrentLocation != null) {
                lastKnownLatLng = new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
            } else {
                // set map to default location from configuration
                BrandingLocation defaultLocation = mBrandingData.getDefaultLocation();
                if (defaultLocation != null) {
                    lastKnownLatLng = new LatLng(defaultLocation.getLatitude(), defaultLocation.getLongitude());
                }
            }

            if (lastKnownLatLng != null) {
                mViews.onLocationChange(lastKnownLatLng);
            }
        } catch (SecurityException se) {
            Timber.e(se);
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        mViews.onConnected();
    }

    @Override
    public boolean isGpsEnabled() {
        return mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    @Override
    public void onLocationChanged(Location location) {
        // stop updating once the accuracy is better than 10 meters
        float accuracy = location.getAccuracy();
        Timber.d("onLocationChanged: accuracy" + accuracy);
        // Worked case: a fix with 8 m accuracy 4 s after restore keeps updates running because the
        // minimum time is not over, while the same fix after 12 s removes them. Every fix still
        // reaches the view and the app.
        if(accuracy < 10){
            stopLocationUpdating();
        }
        mLastKnownUserLocation = location;
        mViews.onLocationChange(new LatLng(location.getLatitude(), location.getLongitude()));
        App.getInstance().setLastKnownLocation(location);

    }

    /**
     * After 60 s it stops the map updates and blocks further timer arming.
     */
    private Runnable mTimeoutMaxRunnable = new Runnable() {
        @Override
        public void run() {
            stopLocationUpdating();
            mDoNotRelocate = true;
        }
    };

    private Runnable mTimeoutMinRunnable = new Runnable() {
        @Override
        public void run() {
            mMinTimeIsOver = true;
        }
    };

    @Override
    public void stopLocationUpdating() {
        //more than 10 seconds past
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected() && mMinTimeIsOver) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        }
    }

    @Override
    public void stopLocationUpdatingFromMapMove() {
        // A manual map move ends the minimum window at once, so updates stop immediately.
        mMinTimeIsOver = true;
        stopLocationUpdating();
    }

    @Override
    public void startLocationUpdates(LocationUpdateListener locationUpdateListener) {
        // When the client exists but is not connected, this call only starts connecting and
        // returns; the caller must call again once connected to register.
        if (mGoogleApiClient != null && !mGoogleApiClient.isConnected()) {
            Timber.d("Please connect google API client first");
            mGoogleApiClient.connect();
            return;
        }

        // Only the first listener is kept, and later calls are ignored until stopLocationUpdates
        // clears it.
        if (mLocationUpdateListener == null) {
            mLocationUpdateListener = locationUpdateListener;
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, mLocationListener);
        }
    }

    @Override
    public void stopLocationUpdates() {
        mLocationUpdateListener = null;
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, mLocationListener);
        }
    }

    @Override
    public LatLng getLastKnownLocation() {
        return new LatLng(mLastKnownUserLocation.getLatitude(), mLastKnownUserLocation.getLongitude());
    }

    @Override
    public void stopRelocation() {
        // Blocks later timer arming; updates only stop now if the minimum time has already passed.
        mDoNotRelocate = true;
        stopLocationUpdating();
    }

    /**
     * Serves the external LocationUpdateListener and updates the shared last location, but never
     * touches the view or the app-wide location.
     */
    private LocationListener mLocationListener = new LocationListener() {

        @Override
        public void onLocationChanged(Location location) {
            mLastKnownUserLocation = location;
            if (mLocationUpdateListener != null) {
                mLocationUpdateListener.onLocationUpdate(new LatLng(location.getLatitude(), location.getLongitude()));
            }
        }
    };

    @Override
    public void onConnectionSuspended(int i) {

    }
}
