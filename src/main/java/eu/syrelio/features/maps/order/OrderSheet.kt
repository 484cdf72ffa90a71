package eu.syrelio.features.maps.order

import app.map.MapOverlayDetails
import io.reactivex.Observable

/**
 * A bottom sheet shown over the map during an order.
 */
interface OrderSheet {

    /** Moves the sheet content down by the given padding in pixels. */
    fun applyTopPadding(padding: Int)

    /** Handles a back press; true when the sheet consumed it. */
    fun isSatisfied(): Boolean

    /** The markers and overlays the sheet puts on the map. */
    fun observeMapObjects(): Observable<List<MapOverlayDetails>>
}
