/*
 * Pairs a departure point with the JSON string of the selection it came from.
 */
package eu.syrelio.features.maps.order

import app.location3.PointLatLng

data class Departure(val point: PointLatLng, val jsonString: String)
