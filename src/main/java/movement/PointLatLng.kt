package movement

/**
 * Basic GPS position of latitude and longitude.
 */
data class PointLatLng(
    val latitude: Double,
    val longitude: Double,
) {
    /**
     * Latitude value.
     */
    val lat: Double
        get() = latitude

    /**
     * Longitude value.
     */
    val lng: Double
        get() = longitude

    companion object {
        /**
         * Sentinel for an unknown position; the tracker compares against it to tell a first fix
         * from later ones.
         */
        val EMPTY = PointLatLng(0.0, 0.0)
    }
}
