@file:JvmName("PointConverter")

package converter

import app.location3.LatLngBounds
import app.location3.PointLatLng
import com.google.android.gms.maps.model.LatLng

/**
 * Converts the app's points and bounds to those of Google Maps and back.
 */
fun PointLatLng.toLatLng(): LatLng = LatLng(latitudeValue, longitudeValue)

fun LatLng.toPointLatLng(): PointLatLng = PointLatLng(latitude, longitude)

fun LatLngBounds.toLatLngBounds(): com.google.android.gms.maps.model.LatLngBounds =
    com.google.android.gms.maps.model.LatLngBounds(LatLng(minLat, minLong), LatLng(maxLat, maxLong))

fun com.google.android.gms.maps.model.LatLngBounds.toLatLngBounds(): LatLngBounds =
    LatLngBounds(southwest.toPointLatLng(), northeast.toPointLatLng())
