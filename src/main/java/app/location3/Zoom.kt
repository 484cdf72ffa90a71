/*
 * Models zoom limits as a sealed set of policies, each mapping a requested zoom level to the one
 * allowed.
 */
package app.location3

import kotlin.math.max
import kotlin.math.min

sealed class Zoom {
    abstract fun clampZoom(input: Float): Float

    object Unbounded : Zoom() {
        override fun clampZoom(input: Float): Float = input
    }

    data class InRange(
        val min: Float = 0f,
        val max: Float = 18f
    ) : Zoom() {
        /**
         * With the defaults 0..18, an input of 20 becomes 18 and an input of -2 becomes 0.
         */
        override fun clampZoom(input: Float): Float = max(min(input, max), min)
    }

    data class Exact(val zoom: Float) : Zoom() {
        override fun clampZoom(input: Float): Float = zoom
    }

    data class VisibleRadius(
        val zoom: InRange,
        val radiusMeters: Float,
        val paddingPx: Float
    ) : Zoom() {
        /**
         * Only the inner range limits the value; radius and padding play no part here.
         */
        override fun clampZoom(input: Float): Float = zoom.clampZoom(input)
    }
}
