package maps.route

import app.location.MapView
import app.location3.DisplayInsets
import io.reactivex.ObservableSource

/**
 * Supplies the camera-move stream that triggers re-centring.
 */
class MapItemsExtractor : (MapView) -> ObservableSource<out DisplayInsets> {

    override fun invoke(mapView: MapView): ObservableSource<out DisplayInsets> = mapView.observeCameraMoves()
}
