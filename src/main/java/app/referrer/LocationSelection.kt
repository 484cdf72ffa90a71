/*
 * Pickup choice from a link, either the current location or a fixed point, each carrying the
 * link's query parameters as JSON text.
 */
package app.referrer

import app.location3.PointLatLng

sealed class LocationSelection {

    data class CurrentLocation(val jsonString: String) : LocationSelection()

    data class SelectedLocation(val point: PointLatLng, val jsonString: String) : LocationSelection() {
        override fun toString(): String = "SelectedLocation(point=" +
            "$point, " +
            "jsonString=" +
            jsonString +
            ")"
    }
}
