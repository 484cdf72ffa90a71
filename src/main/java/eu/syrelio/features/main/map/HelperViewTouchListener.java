/*
 * Routes every touch from an overlay view onto a Google map. A double tap zooms in one level, and
 * single-finger events are passed to the map fragment's own view so panning still works. Pinches
 * are turned into scaled camera zoom steps, and each one blocks forwarding for half a second. The
 * state shared across events is the latest pinch scale factor and the mDoNotMove flag; a delayed
 * runnable on the handler clears that flag. Single touches and zooms are reported to the
 * MapTouchListener passed to the constructor.
 */
package eu.syrelio.features.main.map;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import timber.log.Timber;

public class HelperViewTouchListener implements View.OnTouchListener {
    private static final String TAG = "HelperViewTouchListener";
    private final GoogleMap mMap;
    private final SupportMapFragment mMapFragment;
    private final Context mContext;
    private final Handler mHandler;
    private final ScaleGestureDetector mScaleGestureDetector;
    private final GestureDetector mGestureDetector;
    /**
     * Written by the scale detector during each pinch step and read right after it in onTouch.
     */
    private float scaleFactor = 1.0f;
    private MapTouchListener mMapTouchListener;
    private boolean mDoNotMove;
    /**
     * Posted 500 ms after the last zoom step, so single-finger forwarding resumes only once
     * pinching has stopped.
     */
    private Runnable mDoNotMoveRunnable = new Runnable() {
        public void run() {
            mDoNotMove = false;
        }
    };

    public HelperViewTouchListener(GoogleMap map, SupportMapFragment mapFragment, MapTouchListener mapTouchListener) {
        mMap = map;
        mMapFragment = mapFragment;
        mMapTouchListener = mapTouchListener;
        // The fragment must be attached when this runs, because the detectors need the activity as
        // their context.
        mContext = mMapFragment.getActivity();
        // A Handler created with no arguments binds to the looper of the constructing thread, so
        // the delayed reset runs on that thread.
        mHandler = new Handler();
        mScaleGestureDetector = new ScaleGestureDetector(mContext, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scaleFactor = detector.getScaleFactor();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        // Only onDoubleTap returns true in this listener, so a true result here means a double tap
        // was recognised.
        if (mGestureDetector.onTouchEvent(event)) {
            mMap.animateCamera(CameraUpdateFactory.zoomIn());
            return true;
        } else {
            // Each single-pointer event, including every move of a drag, reaches onSingleTouch,
            // even while forwarding is blocked.
            if (event.getPointerCount() == 1) { // Single touch
                if (!mDoNotMove) { // Do not move too soon after event
                    mMapFragment.getView().dispatchTouchEvent(event);
                }

                // Notify everyone who is listening to this
                mMapTouchListener.onSingleTouch();
            } else { // Multi touch
                if (mScaleGestureDetector.onTouchEvent(event)) { // user zoom
                    float curr = mMap.getCameraPosition().zoom;
                    Timber.d("zoom: " + curr);
                    // A smaller step applies at higher zoom: at zoom 10 with scale 1.1, (11 - 10)
                    // / 5 gives zoomBy 0.2, while at zoom 4 the step is (4.4 - 4) / 1 = 0.4.
                    int divisor = curr < 6 ? 1 : 5;
                    mMap.moveCamera(CameraUpdateFactory.zoomBy((mMap.getCameraPosition().zoom * scaleFactor - curr) / divisor));

                    mDoNotMove = true; // Disable movement support for a short time because user zooming

                    // Removing the pending reset before posting a new one restarts the 500 ms
                    // window on every pinch step.
                    mHandler.removeCallbacks(mDoNotMoveRunnable);
                    mHandler.postDelayed(mDoNotMoveRunnable, 500);

                    // Notify everyone who is listening to this
                    mMapTouchListener.onZoom();
                }
            }
        }
        // Every event is consumed, so the map receives touches only through the forwarding above.
        return true;
    }

    public interface MapTouchListener {
        // Notify listeners if the user has touched the map with a single finger
        void onSingleTouch();

        // Notify listeners if the user has zoomed (by pinch) the map
        void onZoom();
    }
}
