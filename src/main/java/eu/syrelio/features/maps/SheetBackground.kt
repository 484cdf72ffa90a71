package eu.syrelio.features.maps

/**
 * Background of the bottom sheet header: [alpha] from 0 to 1 and an RGB [color].
 */
data class SheetBackground(val alpha: Float, val color: Int)
