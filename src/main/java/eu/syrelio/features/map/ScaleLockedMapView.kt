/*
 * Takes over two-finger pinch zoom on a map view. While more than one pointer is down, it turns
 * off the map's built-in zoom gestures and sends touch events to MapGestureHandler, whose
 * ScaleListener turns changes in span into animated zoomBy calls capped at zoom 19. With one
 * pointer, events go to DisplayMapView as usual, and a double tap zooms in one step. Until
 * addMapCallback delivers the map and initMap sets mapReady, every touch is dropped. Built-in zoom
 * is switched back on 50 ms after the last pointer lifts.
 */
package eu.syrelio.features.map

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap

class ScaleLockedMapView(context: Context, attrs: AttributeSet?) : DisplayMapView(context, attrs) {

    /**
     * Counted from touch actions; whether it is above 1 decides where each event is routed.
     */
    private var pointerCount: Int = 0
    private var map: GoogleMap? = null
    /**
     * -1 means no baseline yet, so the next onScale stores the span instead of zooming.
     */
    private var previousSpan: Float = -1f
    /**
     * Event time of the last applied zoom; onScale skips events arriving less than 50 ms after it.
     */
    private var lastZoomTime: Long = 0
    private val handler: Handler = Handler()
    private var mapReady: Boolean = false
    private var scaleDetector: MapGestureHandler? = null
    private var doubleTapDetector: GestureDetector? = null

    // Sets up gesture handling once the map is available.
    init {
        this.addMapCallback {
            initMap(it)
        }
    }

    // Turns off the map's own zoom gestures while this view handles the gesture itself.
    private fun disableZoomGestures() {
        // Clears every pending callback on the handler, so a queued re-enable cannot switch
        // built-in zoom back on in the middle of a pinch.
        handler.removeCallbacksAndMessages(null)
        map?.apply {
            if (uiSettings.isZoomGesturesEnabled) {
                uiSettings.isZoomGesturesEnabled = false
            }
        }
    }

    /**
     * Runs on each event with no pointers down, but posts only while built-in zoom is off.
     */
    private fun scheduleZoomGesturesEnabled() {
        map?.apply {
            if (!uiSettings.isZoomGesturesEnabled) {
                // Re-enables 50 ms after the last pointer lifts. disableZoomGestures cancels this if a
                // new pinch starts first.
                handler.postDelayed({
                    map!!.uiSettings.isZoomGesturesEnabled = true
                }, 50)
            }
        }
    }

    // Converts the ratio of two pinch spans into a zoom level change.
    private fun computeZoomDelta(spanA: Float, spanB: Float): Float {
        // spanA is the current span and spanB the previous one; for example, spans 155 and 100
        // give log(1.55)/log(1.55) = 1 level in, and 100 and 155 give -1.
        return (Math.log(spanA.toDouble() / spanB) / Math.log(1.55)).toFloat()
    }

    private fun initMap(googleMap: GoogleMap) {

        // Both detectors exist before mapReady turns true, which the !! in dispatchTouchEvent
        // relies on.
        scaleDetector = MapGestureHandler(context, ScaleListener())
        doubleTapDetector = GestureDetector(context, DoubleTapListener())
        this.map = googleMap
        // The 19 here matches the zoom checks in onScale and onDoubleTapEvent.
        googleMap.setMaxZoomPreference(19f)
        mapReady = true
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {

        if (!mapReady) {
            return false
        }
        // The double-tap detector sees every event, whatever the pointer count.
        doubleTapDetector!!.onTouchEvent(ev)

        // Masking removes the pointer-index bits so ACTION_POINTER_DOWN and ACTION_POINTER_UP
        // match; other actions such as MOVE leave the count unchanged.
        when (ev.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> pointerCount = 1
            MotionEvent.ACTION_UP -> pointerCount = 0
            MotionEvent.ACTION_POINTER_DOWN -> ++pointerCount
            MotionEvent.ACTION_POINTER_UP -> --pointerCount
            else -> {
            }
        }

        // Example: a second finger down gives 2 and disables zoom; lifting one gives 1 and changes
        // nothing; lifting the last gives 0 and schedules the re-enable.
        if (pointerCount > 1) {
            disableZoomGestures()
        } else if (pointerCount < 1) {
            scheduleZoomGesturesEnabled()
        }

        // Multi-pointer events go only to scaleDetector and never reach the map's own touch
        // handling.
        return if (pointerCount > 1) scaleDetector!!.onTouchEvent(ev) else super.dispatchTouchEvent(ev)
    }

    private inner class ScaleListener : MapGestureHandler.MapGestureListener {
        override fun onScaleEnd(detector: MapGestureHandler) {
            previousSpan = -1f
        }

        override fun onScaleBegin(detector: MapGestureHandler): Boolean {
            this@ScaleLockedMapView.previousSpan = -1f
            return true
        }

        override fun onScale(detector: MapGestureHandler): Boolean {

            if (previousSpan == -1f) {
                previousSpan = detector.span
                return false
            } else if (detector.eventTime - this@ScaleLockedMapView.lastZoomTime < 50L) {
                return false
            }

            this@ScaleLockedMapView.lastZoomTime = detector.eventTime
            val zoomDelta = computeZoomDelta(detector.span, this@ScaleLockedMapView.previousSpan)

            // Zooming in is dropped at 19 or above, while zooming out goes ahead; previousSpan is
            // left unchanged here, so the baseline stays at the last applied span.
            if (zoomDelta > 0 && map!!.cameraPosition.zoom >= 19f) {
                return false
            } else {
                map!!.animateCamera(CameraUpdateFactory.zoomBy(zoomDelta), 50, null)
                this@ScaleLockedMapView.previousSpan = detector.span
                return false
            }
        }
    }

    private inner class DoubleTapListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * This is called for the down, move and up events of the second tap; it zooms only on the
         * down event below 19 and returns true in every case.
         */
        override fun onDoubleTapEvent(e: MotionEvent): Boolean {
            disableZoomGestures()
            return if (e.actionMasked == MotionEvent.ACTION_DOWN && map!!.cameraPosition.zoom < 19f) {
                map!!.animateCamera(CameraUpdateFactory.zoomIn(), 400, null)
                true
            } else {
                true
            }
        }
    }

}
