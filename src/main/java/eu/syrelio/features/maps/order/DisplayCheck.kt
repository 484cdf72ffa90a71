package eu.syrelio.features.maps.order

import eu.syrelio.features.maps.LocationPermissionState
import app.location.state.LocationState

/**
 * Reports whether a location state counts as granted by delegating to the Granted object's
 * isGranted.
 */
internal class DisplayCheck(
    private val receiver: LocationPermissionState.Granted
) : (LocationState) -> Boolean {
    override fun invoke(state: LocationState): Boolean {
        return receiver.isGranted(state);
    }
}
