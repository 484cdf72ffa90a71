package maps.route

import app.location.MapView
import app.location3.CameraUpdates

/**
 * Passes each centring request with the map it targets to moveCamera.
 */
class LayerRenderer :
    (Pair<CameraUpdates.Bounds, MapView>) -> Unit {

    override fun invoke(pair: Pair<CameraUpdates.Bounds, MapView>) {
        val (update, mapView) = pair
        mapView.moveCamera(update)
    }
}
