/*
 * Either None or Offline, each a single shared object.
 */
package eu.syrelio.features.maps

/**
 * The banner shown on top of the map.
 */
sealed class MapBanner {

    object None : MapBanner()

    object Offline : MapBanner()
}
