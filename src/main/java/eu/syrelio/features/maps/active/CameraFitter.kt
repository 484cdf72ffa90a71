/*
 * Moves the maps activity's camera to fit a bounds value. A bounds that is a single point becomes
 * a position update at its center. Any other bounds becomes a bounds update with padding scaled to
 * screen density and zoom capped at 18.
 */
package eu.syrelio.features.maps.active

import eu.syrelio.features.maps.MapsActivity
import eu.syrelio.features.maps.camera.CameraUpdate
import app.location3.LatLngBounds
import app.location3.Zoom

/**
 * * A lambda that is called with [LatLngBounds].
 * *
 */
internal class CameraFitter(
    private val activity: MapsActivity,
    private val fragment: ActiveOrderFragment
) : (LatLngBounds) -> Unit {

    override fun invoke(latLngBounds: LatLngBounds) {
        moveCamera(latLngBounds)
    }

    fun moveCamera(bounds: LatLngBounds) = when {
        bounds.isPoint -> activity.moveCamera(
            CameraUpdate.PositionUpdate(
                bounds.center,
                permissionUpgradeEnabled = true
            )
        )
        else -> {
            // Converts 64 dp to pixels. At density 2.0 this gives 128 px, and toInt drops any
            // fraction.
            val paddingPx = (64 * fragment.resources.displayMetrics.density).toInt()
            activity.moveCamera(
                CameraUpdate.BoundsUpdate(
                    bounds,
                    paddingPx,
                    zoom = Zoom.InRange(max = 18f),
                    permissionUpgradeEnabled = true
                )
            )
        }
    }

}
