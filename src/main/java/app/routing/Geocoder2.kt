/*
 * Declares one reverse geocoding call; RouteComponent implements it over the maps web service.
 */
package app.routing

import android.location.Address
import app.map.tracking.LegacyPosition
import io.reactivex.Single

/**
 * Geocoding backend: the address at the given position, for when the device geocoder finds none.
 */
interface Geocoder2 {
    fun reverseGeocode(position: LegacyPosition): Single<Address>
}
