/*
 * Immutable description of a map marker: its id, position, icon, and optional drag, rotation, flat
 * and alpha settings.
 */
package app.map

import app.location.MarkerIcon
import app.location3.PointLatLng

data class MapMarkerDetails(
    override val id: String,
    val position: PointLatLng,
    val icon: MarkerIcon,
    val draggable: Boolean = false,
    val rotation: Float = 0.0f,
    val flat: Boolean = false,
    val alpha: Float = 1.0f
) : MapOverlayDetails
