/*
 * Pairs a drawable resource with its relative pick weight, which defaults to 1000.
 */
package tiles

import androidx.annotation.DrawableRes

internal data class Tile(
    @DrawableRes val drawableResId: Int,
    val weight: Int = 1000
)
