/*
 * Either NoHint or InaccurateLocation; both are singletons, so hints compare by identity.
 */
package eu.syrelio.features.maps

import app.location.state.ActionEvent
import app.location.state.LocationState

/**
 * A hint the map screen shows over the map.
 */
sealed class MapHint {

    /**
     * The singleton used when no hint is shown over the map.
     */
    object NoHint : MapHint()

    /** The user's position is known only roughly. */
    object InaccurateLocation : MapHint() {
        /** Only worth showing while the app may read the location. */
        fun shouldBeDisplayed(state: LocationState): Boolean =
            state == ActionEvent.FINE || state == ActionEvent.COARSE
    }
}
