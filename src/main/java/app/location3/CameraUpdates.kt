/*
 * Being sealed, a when over these needs only three branches.
 */
package app.location3

/**
 * Camera moves the map view carries out one after another; animate tells whether the map glides
 * there or jumps.
 */
sealed class CameraUpdates {
    abstract val animate: Boolean

    /**
     * Bounds and MoveTo animate by default with an unbounded zoom; Bounds adds no padding unless
     * given one.
     */
    data class Bounds(
        val bounds: LatLngBounds,
        val padding: Int = 0,
        override val animate: Boolean = true,
        val zoom: Zoom = Zoom.Unbounded
    ) : CameraUpdates()

    data class MoveTo(
        val point: PointLatLng,
        val zoom: Zoom = Zoom.Unbounded,
        override val animate: Boolean = true
    ) : CameraUpdates()

    /**
     * Stop has no target and never animates.
     */
    object Stop : CameraUpdates() {
        override val animate: Boolean = false
    }
}
