/*
 * Maps an address to a permission state: an inexact address gives Granted, and every other address
 * kind gives Idle.
 */
package eu.syrelio.features.maps.order

import eu.syrelio.features.maps.LocationPermissionState

internal object StateToPanelMapper : (QualifiedAddress) -> LocationPermissionState {

    override fun invoke(address: QualifiedAddress): LocationPermissionState {
        return when (address) {
            is QualifiedAddress.InexactAddress -> LocationPermissionState.Granted
            else -> LocationPermissionState.Idle
        }
    }
}
