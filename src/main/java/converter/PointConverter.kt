/*
 * @file:JvmName gives Java callers these functions as static methods of PointConverter.
 */
@file:JvmName("PointConverter")

package converter

import app.location3.LatLngBounds
import app.location3.PointLatLng
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds as MapsLatLngBounds

/**
 * Converts the app's points and bounds to those of Google Maps and back.
 */
fun PointLatLng.toLatLng(): LatLng = LatLng(latitudeValue, longitudeValue)

fun LatLng.toPointLatLng(): PointLatLng = PointLatLng(latitude, longitude)

/**
 * The app's min corner becomes the southwest and its max corner the northeast; Maps' LatLngBounds
 * throws IllegalArgumentException when the southwest latitude is above the northeast latitude.
 */
fun LatLngBounds.toLatLngBounds(): MapsLatLngBounds =
    MapsLatLngBounds(LatLng(minLat, minLong), LatLng(maxLat, maxLong))

fun MapsLatLngBounds.toLatLngBounds(): LatLngBounds =
    LatLngBounds(southwest.toPointLatLng(), northeast.toPointLatLng())
