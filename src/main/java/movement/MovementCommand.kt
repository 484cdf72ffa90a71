package movement

/**
 * Defines a movement of a marker, which means a movement from a start position to the end position with a given
 * duration and heading.
 */
data class MovementCommand(
    var startPosition: PointLatLng,
    var endPosition: PointLatLng,
    var duration: Int,
    var heading: Double,
) {
    /**
     * Computed once from the initial positions; later changes to the var positions don't update
     * it.
     */
    private val distance = GeoDistance.distance(startPosition, endPosition)

    companion object {
        // Zero-length, zero-duration placeholder command.
        val EMPTY = MovementCommand(PointLatLng.EMPTY, PointLatLng.EMPTY, 0, 0.0)
    }
}
