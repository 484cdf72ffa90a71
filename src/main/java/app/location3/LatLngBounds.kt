/*
 * An immutable latitude/longitude box held as four min/max limits. Boxes come from two corner
 * points, from extending an existing box, or from the Builder, which folds any number of
 * coordinates into running extremes. fromPoints wraps the Builder and returns the shared empty box
 * for an empty list.
 */
package app.location3

import kotlin.math.max
import kotlin.math.min

data class LatLngBounds(
    val minLat: Double,
    val maxLat: Double,
    val minLong: Double,
    val maxLong: Double
) {

    /**
     * Corners may be given in any order: for (10, 30) and (5, 20) the box is lat 5..10 and long
     * 20..30.
     */
    constructor(point1: PointLatLng, point2: PointLatLng) : this(
        minLat = min(point1.latitudeValue, point2.latitudeValue),
        maxLat = max(point1.latitudeValue, point2.latitudeValue),
        minLong = min(point1.longitudeValue, point2.longitudeValue),
        maxLong = max(point1.longitudeValue, point2.longitudeValue)
    )

    /**
     * Uses plain averages, so lat 5..10 and long 20..30 give (7.5, 25).
     */
    val center: PointLatLng
        get() = PointLatLng((minLat + maxLat) / 2, (minLong + maxLong) / 2)

    /**
     * Returns a new box grown just enough to cover the target; a target already inside gives back
     * equal limits.
     */
    fun extend(target: PointLatLng): LatLngBounds =
        LatLngBounds(
            minLat = min(minLat, target.latitudeValue),
            maxLat = max(maxLat, target.latitudeValue),
            minLong = min(minLong, target.longitudeValue),
            maxLong = max(maxLong, target.longitudeValue)
        )

    fun contains(target: PointLatLng): Boolean {
        val lat = target.latitudeValue
        val long = target.longitudeValue

        // Both ranges are closed, so points on an edge count as inside; longitudes are compared as
        // plain numbers.
        return lat in minLat..maxLat &&
                long in minLong..maxLong
    }

    val isPoint: Boolean
        get() = minLat == maxLat && minLong == maxLong

    companion object {
        /**
         * This is a zero-size box at (0, 0), so isPoint is true for it.
         */
        val empty = LatLngBounds(PointLatLng.zero, PointLatLng.zero)

        fun fromPoints(points: List<PointLatLng>): LatLngBounds {
            if (points.isEmpty()) {
                return empty
            }

            return Builder().apply {
                points.forEach { addPoint(it) }
            }.build()
        }
    }

    class Builder {

        /**
         * The infinite starting values let the first include overwrite all four limits.
         */
        private var minLat = Double.POSITIVE_INFINITY
        private var minLong = Double.POSITIVE_INFINITY
        private var maxLat = Double.NEGATIVE_INFINITY
        private var maxLong = Double.NEGATIVE_INFINITY

        fun build(): LatLngBounds {
            // Every include sets all four fields, so checking minLat alone tells whether anything
            // was added.
            if (minLat == Double.POSITIVE_INFINITY) {
                return empty
            }

            return LatLngBounds(
                minLat = minLat,
                maxLat = maxLat,
                minLong = minLong,
                maxLong = maxLong
            )
        }

        fun include(latitude: Double, longitude: Double): Builder = apply {
            minLat = min(latitude, minLat)
            minLong = min(longitude, minLong)
            maxLat = max(latitude, maxLat)
            maxLong = max(longitude, maxLong)
        }

        fun includePoint(point: PointLatLng): Builder =
            include(point.latitudeValue, point.longitudeValue)

        fun addPoint(point: PointLatLng) {
            includePoint(point)
        }
    }
}
