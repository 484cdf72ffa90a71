/*
 * Places one vehicle marker on a Google map and can swap its bundled drawable for an icon
 * downloaded through Glide. The constructor only stores the context, map and URL, and getMarker
 * returns null until setupMarker has run. The marker's tag serves as a liveness flag. Code that
 * removes the marker clears the tag first, and the asynchronous icon callback only touches a
 * marker whose tag is still set.
 */
package eu.syrelio.features.main.vehicles;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import timber.log.Timber;

public class TaxiMarker {
    private static final String TAG = "TaxiMarker";

    private GoogleMap mMap;
    private Marker mMarker;
    private RequestManager mRequestManager;
    private Context mContext;
    private String mMarkerIconUrl;

    public Marker getMarker() {
        return mMarker;
    }


    public TaxiMarker(Context context, GoogleMap map, String markerIconUrl) {
        mContext = context;
        mMap = map;
        mRequestManager = Glide.with(context);
        mMarkerIconUrl = markerIconUrl;
    }

    public void setupMarker(LatLng pos) {
        MarkerOptions markerOptions = new MarkerOptions();
        // The anchor is the horizontal centre and bottom edge, so the icon's lower middle point
        // sits on the vehicle's coordinate.
        markerOptions.anchor(0.5f, 1);
        markerOptions.position(pos);
        mMarker = mMap.addMarker(markerOptions);
        // Any non-null tag works here, because onResourceReady only tests the tag for null.
        mMarker.setTag("someTag");
        mMarker.setIcon(BitmapDescriptorFactory.fromResource(eu.syrelio.R.drawable.marker_vehicle));

        // With a null or empty URL, the bundled drawable stays and the marker is visible at once.
        if (!TextUtils.isEmpty(mMarkerIconUrl)) {
            // Hidden until the remote icon has been loaded
            mMarker.setVisible(false);

            SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                    // The bitmap can arrive after the marker was removed from the map. A null tag
                    // means it was, so the downloaded icon is not applied.
                    if (mMarker != null && mMarker.getTag() != null) {

                        try {
                            mMarker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));

                        } catch (IllegalArgumentException e) {
                            Crashlytics.logException(e);
                            Timber.e(e);
                        }
                        // The marker is shown even when setIcon threw, so it then appears with the
                        // bundled drawable. If the download never reaches this callback, the
                        // marker stays hidden.
                        mMarker.setVisible(true);
                    }

                }
            };
            // The request is bound to the context given to the constructor through Glide.with.
            mRequestManager
                    .load(mMarkerIconUrl)
                    .asBitmap()
                    .fitCenter()
                    .into(target);
        }
    }
}
