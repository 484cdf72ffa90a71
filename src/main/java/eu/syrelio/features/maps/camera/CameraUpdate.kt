/*
 * Describes a camera move as either a zoom change, a move to fit bounds, or a move to a point.
 * Bounds and position updates pass their forceCenter value up to ForceCenterUpdate, and they can
 * be turned into a force-centred copy.
 */
package eu.syrelio.features.maps.camera

import app.location3.LatLngBounds
import app.location3.PointLatLng
import app.location3.Zoom

sealed class CameraUpdate {
    class ZoomUpdate(val zoom: Zoom) : CameraUpdate() {
        companion object {
            /**
             * Default exact zoom level of 16.
             */
            val default: ZoomUpdate = ZoomUpdate(Zoom.Exact(16f))
        }
    }

    /**
     * Subclasses pass their own forceCenter to this constructor, so a copy with a new value also
     * updates isForceCenter.
     */
    sealed class ForceCenterUpdate(private val forceCenter: Boolean) : CameraUpdate() {
        open fun isForceCenter() = forceCenter
        abstract fun withForceCenter(): ForceCenterUpdate
    }

    data class BoundsUpdate(
        val bounds: LatLngBounds,
        val padding: Int,
        val forceCenter: Boolean = false,
        val zoom: Zoom = Zoom.Unbounded,
        @get:JvmName("isPermissionUpgradeEnabled") val permissionUpgradeEnabled: Boolean = false
    ) : ForceCenterUpdate(forceCenter) {

        /**
         * The copy keeps bounds, padding, zoom and the upgrade flag, and only sets forceCenter; an
         * update that is already forced is returned as it is.
         */
        override fun withForceCenter(): ForceCenterUpdate =
            if (!isForceCenter()) copy(forceCenter = true) else this
    }

    data class PositionUpdate(
        val position: PointLatLng,
        val forceCenter: Boolean = false,
        @get:JvmName("isPermissionUpgradeEnabled") val permissionUpgradeEnabled: Boolean = false
    ) : ForceCenterUpdate(forceCenter) {

        /**
         * The copy keeps the position and the upgrade flag; an update that is already forced
         * returns itself.
         */
        override fun withForceCenter(): ForceCenterUpdate =
            if (!isForceCenter()) copy(forceCenter = true) else this
    }
}
