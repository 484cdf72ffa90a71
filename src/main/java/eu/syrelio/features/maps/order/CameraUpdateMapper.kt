/*
 * Maps a location camera update to this feature's force-center update: MoveTo becomes a position
 * update on its point, and Bounds keeps its bounds and padding.
 */
package eu.syrelio.features.maps.order

import eu.syrelio.features.maps.camera.CameraUpdate
import app.location3.CameraUpdates

internal object CameraUpdateMapper : (CameraUpdates) -> CameraUpdate.ForceCenterUpdate {

    override fun invoke(update: CameraUpdates): CameraUpdate.ForceCenterUpdate {
        // Any other update kind throws, so only these two kinds may reach this mapper.
        return when (update) {
            is CameraUpdates.MoveTo -> CameraUpdate.PositionUpdate(update.point)
            is CameraUpdates.Bounds -> CameraUpdate.BoundsUpdate(
                update.bounds,
                update.padding
            )
            else -> throw Exception()
        }
    }
}
