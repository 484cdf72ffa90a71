/*
 * Pushes each permission state into the relay given at construction, so the relay's subscribers
 * receive it.
 */
package eu.syrelio.features.maps.order

import eu.syrelio.features.maps.LocationPermissionState
import com.jakewharton.rxrelay2.Relay

internal class StateAcceptor(
    private val relay: Relay<LocationPermissionState>
) : (LocationPermissionState) -> Unit {
    override fun invoke(state: LocationPermissionState) {
        this.relay.accept(state);
    }
}
