/*
 * Models the map's location-permission UI state as a closed set, with kind giving Idle 0, Granted
 * 1 and both text states 2.
 */
package eu.syrelio.features.maps

import res.Strings
import app.location.state.ActionEvent
import app.location.state.LocationState
import text.Text

sealed class LocationPermissionState(val kind: Int) {
    object Idle : LocationPermissionState(0)

    object Granted : LocationPermissionState(1) {

        /**
         * Only a FINE location state counts as granted; disabled, COARSE, NONE and any other state
         * return false.
         */
        fun isGranted(locationState: LocationState): Boolean {
            return when (locationState) {
                ActionEvent.FINE -> true

                LocationState.DisabledLocationState.INSTANCE,
                ActionEvent.COARSE,
                ActionEvent.NONE,
                -> false
                else -> false
            }
        }
    }

    /**
     * Open so the rationale and denied objects share kind 2 while each supplies its own resource
     * text.
     */
    open class TextState(val text: Text) : LocationPermissionState(2)

    object PermissionRationale : TextState(Text.ResText(Strings.permissionRationaleText))

    object PermissionDenied : TextState(Text.ResText(Strings.permissionDeniedText))
}
