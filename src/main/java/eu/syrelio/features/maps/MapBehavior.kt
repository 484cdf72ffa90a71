/*
 * A value type: behaviors with equal flags are equal.
 */
package eu.syrelio.features.maps

/**
 * How the map behaves for a screen; [showLocation] is false while the user rides in the cab.
 */
data class MapBehavior(val showLocation: Boolean) {

    companion object {
        /**
         * Lets Java call defaultBehavior directly; the default shows the location.
         */
        @JvmStatic
        fun defaultBehavior(): MapBehavior = MapBehavior(true)
    }
}
