/*
 * Holds the location resolver, geocoder and connectivity check used while the pickup is resolved;
 * each is lateinit and must be assigned before it is read.
 */
package eu.syrelio.features.maps.order

import app.geocode.PositionGeocoder
import eu.syrelio.common.CurrentLocationResolver
import validation.InternetConnection

/**
 * Bottom of the order flow while the pickup of a new order (or of a deep link) is still being
 * resolved; it shows no sheet of its own, so only the map is seen until the flow goes on.
 */
class DeepLinkResolutionFragment : OrderPartFragment() {

    lateinit var currentLocationResolver: CurrentLocationResolver

    lateinit var geoCodingService: PositionGeocoder

    lateinit var internetConnection: InternetConnection
}
