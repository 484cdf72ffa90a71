/*
 * Maps each MapView to its stream of camera moves, for use with flatMap.
 */
package maps.route

import io.reactivex.functions.Function

import app.location.MapView
import app.location3.DisplayInsets
import io.reactivex.ObservableSource

class MapItemsExtractor : Function<MapView, ObservableSource<out DisplayInsets>> {

    override fun apply(mapView: MapView): ObservableSource<out DisplayInsets> = mapView.observeCameraMoves()
}
