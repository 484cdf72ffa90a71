/*
 * Holds the destination's map position and how its label is shown, with one shared default
 * instance.
 */
package app.destination

import app.location3.PointLatLng

data class DestinationModel(val displayInfo: DisplayInfo = DisplayInfo.Hidden, val position: PointLatLng = PointLatLng.zero) {
    companion object DefaultHolder {
        private val defaultModel = DestinationModel(displayInfo = DisplayInfo.Hidden, position = PointLatLng.zero)
        @JvmName("getDefault")
        fun getDefault(): DestinationModel = defaultModel
    }
}
