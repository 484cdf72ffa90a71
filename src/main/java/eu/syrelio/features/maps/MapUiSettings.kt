/*
 * Immutable map display options; withShowLocation returns a changed copy, and default shows the
 * location.
 */
package eu.syrelio.features.maps

data class MapUiSettings(val showLocation: Boolean) {
    fun withShowLocation(showLocation: Boolean): MapUiSettings {
        return copy(showLocation = showLocation)
    }

    companion object {
        @JvmStatic
        val default = MapUiSettings(
            showLocation = true,
        )
    }
}
