/*
 * Maps any throwable, of whatever kind, to PermissionRationale and discards the error.
 */
package eu.syrelio.features.maps.active

import eu.syrelio.features.maps.LocationPermissionState

internal object ErrorToStateMapper : Function1<Throwable, LocationPermissionState> {

    override fun invoke(it: Throwable) = LocationPermissionState.PermissionRationale
}
