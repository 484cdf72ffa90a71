/*
 * Moves the Google Maps camera to show a list of coordinates: a single point is centred at zoom
 * 17, and two or more are fitted into bounds with padding. The last list passed in is kept even
 * while bounds mode is off, so enableBoundsMode can replay it. restoreBounds turns the mode on and
 * frames a new list. Camera moves need setMap first, because a null map skips the animation.
 */
package eu.syrelio.features.main.map.routeanimation;

import at.norvatix.a3utilities.A3Device;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import eu.syrelio.App;

import java.util.List;

import timber.log.Timber;

public class MapAnimator {

    private static final String TAG = MapAnimator.class.getSimpleName();

    private GoogleMap mMap;
    /**
     * Padding in pixels for newLatLngBounds, obtained in setMap from A3Device.getPixelForDp for
     * 80.
     */
    private int basePaddding;
    private List<LatLng> mLastCoordinates;
    /**
     * Starts on, so framing works before any mode call.
     */
    private boolean mIsBoundsMode = true;

    public void setMap(GoogleMap map) {
        basePaddding = A3Device.getPixelForDp(App.getInstance(), 80);
        mMap = map;
    }

    public void addCoordinates(List<LatLng> coordinates) {
        // Stored before the mode check, so a list given while bounds mode is off is framed once
        // the mode is enabled again.
        mLastCoordinates = coordinates;
        if (!mIsBoundsMode) {
            Timber.d("Bounds mode = off");
            return;
        }

        if (coordinates == null || coordinates.size() == 0) {
            Timber.e("coordinates are not set");
            return;
        }

        if (coordinates.size() == 1) {
            // single coordinate: center and zoom on it
            LatLng startPosition = coordinates.get(0);
            if (mMap != null) {
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(startPosition, 17));
            }
        } else {
            // fit all coordinates into the visible area
            LatLngBounds.Builder b = new LatLngBounds.Builder();
            for (LatLng coord : coordinates) {
                b.include(coord);
            }

            if (mMap != null) {
                mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(b.build(), basePaddding));
            }
        }
    }

    public void enableBoundsMode() {
        mIsBoundsMode = true;
        addCoordinates(mLastCoordinates);
    }

    /**
     * After this, enableBoundsMode replays null, which only logs an error until new coordinates
     * arrive.
     */
    public void clearLastCoordinates() {
        mLastCoordinates = null;
    }

    public void disableBoundsMode() {
        mIsBoundsMode = false;
    }

    public void restoreBounds(List<LatLng> smallBounds) {
        mIsBoundsMode = true;
        addCoordinates(smallBounds);
    }
}
