/*
 * Forwards each lifecycle callback one to one to a DisplayMapView, so the view can be added as a
 * listener that follows its host. The map's own saved state travels as a nested bundle under a
 * private key.
 */
package app.location

import android.os.Bundle
import eu.syrelio.features.map.DisplayMapView

class MapLifecycleObserver(private val mapView: DisplayMapView) : MapLifecycle {

    override fun onStart() {
        mapView.onStart()
    }

    override fun onStop() {
        mapView.onStop()
    }

    override fun onDestroy() {
        mapView.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The map gets null when there is no host bundle or no map bundle was stored in it.
        mapView.onCreate(savedInstanceState?.getBundle(STATE_MAP))
    }

    override fun onPause() {
        mapView.onPause()
    }

    override fun onResume() {
        mapView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val state = Bundle().also(mapView::onSaveInstanceState)
        outState.putBundle(STATE_MAP, state)
    }

    companion object {
        private const val STATE_MAP = "map_state"
    }
}
