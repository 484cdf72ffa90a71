/*
 * Each function builds a fresh one-tile list on every call; defaultTiles is the same as standard.
 */
package tiles

import eu.syrelio.R

/**
 * The tile sets of the processing header's scrolling background, one per season style.
 */
internal object TileSets {
    fun standard(): List<Tile> = listOf(Tile(R.drawable.tile_standard))

    fun autumn(): List<Tile> = listOf(Tile(R.drawable.tile_autumn))

    fun winter(): List<Tile> = listOf(Tile(R.drawable.tile_winter))

    fun regen(): List<Tile> = listOf(Tile(R.drawable.tile_regen))

    fun defaultTiles(): List<Tile> = standard()
}
