/*
 * Reads a link's query parameters into a ResolvedUri holding an optional origin, an optional
 * destination and a product id. handleDeepLink is the entry point: it runs parseOrigin and
 * parseDestination, which both rely on parseCoordinates, then stores the result as state for
 * getDestination and getProductId and reports the link to the AppLinkListener.
 */
package app.referrer

import android.net.Uri
import eu.syrelio.api.model.order.Address
import app.location3.PointLatLng
import org.json.JSONObject
import app.referrer.UriQueryParamsKt.getQueryParameters

class DeepLinkParser(private val deepLinkLogger: AppLinkListener) {

    /**
     * Starts with all three parts null, so both getters return null until handleDeepLink has run
     * once.
     */
    private var state = ResolvedUri(null, null, null)

    fun getDestination() = state.destination

    fun getProductId() = state.productId

    private fun parseOrigin(uri: Uri): LocationSelection? {
        val selectedLocation = parseCoordinates(uri, "dep_lat", "dep_lng")
        // Lazy so the parameters are turned into JSON only when an origin is actually returned;
        // NONE is enough because the value is read only within this call.
        val locationJson = lazy(LazyThreadSafetyMode.NONE) { JSONObject(getQueryParameters(uri)).toString() }

        when {
            // Coordinates win over the pickup flag: dep_lat=52.5&dep_lng=13.4&pickup=my_location
            // yields SelectedLocation, not CurrentLocation.
            selectedLocation != null -> {
                return LocationSelection.SelectedLocation(selectedLocation, locationJson.value)
            }
            uri.getQueryParameter("pickup") == "my_location" ->
                return LocationSelection.CurrentLocation(locationJson.value)
        }

        return null
    }

    private fun parseDestination(uri: Uri): Destination? {
        // Both dst_lat and dst_lng must parse as numbers, otherwise there is no destination even
        // when address fields are present.
        val selectedLocation = parseCoordinates(uri, "dst_lat", "dst_lng")
            ?: return null

        val street = uri.getQueryParameter("dst_street")
        val streetNumber = uri.getQueryParameter("dst_streetnumber")
        val zip = uri.getQueryParameter("dst_zip")
        val town = uri.getQueryParameter("dst_town")
        val country = uri.getQueryParameter("dst_country")

        val streetValues = arrayOf(
            street,
            streetNumber,
            zip,
            town,
            country)

        // Without any address field only the coordinates are known
        val isEmptySelectedLocation = streetValues.all {
            it.isNullOrEmpty()
        }

        if (isEmptySelectedLocation) {
            return Destination.Partial(selectedLocation)
        }

        // dst_town fills both locality and localityLong, and a field that is empty while others
        // are set is passed on as it is.
        val address = Address(
            streetNumber = streetNumber,
            localityLong = town,
            locality = town,
            zip = zip,
            country = country,
            countryIso = null,
            streetName = street,
            stationId = null,
            stationName = null,
            stationScheduleId = null,
            placeId = null,
            label = null,
            text = null,
            latitude = selectedLocation.latitudeValue,
            longitude = selectedLocation.longitudeValue,
            poiName = null)

        return Destination.Full(address)
    }

    private fun parseCoordinates(
        uri: Uri,
        latKey: String,
        lonKey: String): PointLatLng? {
        val dstLat = uri.getQueryParameter(latKey)?.toDoubleOrNull()
        val dstLon = uri.getQueryParameter(lonKey)?.toDoubleOrNull()
        if (dstLat == null || dstLon == null) return null

        return PointLatLng(dstLat, dstLon)
    }

    fun handleDeepLink(uri: Uri, callerReference: Uri?): ResolvedUri {
        val merged = ResolvedUri(
            parseOrigin(uri),
            parseDestination(uri),
            uri.getQueryParameter("product_id"))
        // Replaced on every call, even when nothing could be parsed.
        state = merged

        deepLinkLogger.onAppLinkOpened(uri.getQueryParameter("app_id"), uri, callerReference)

        return merged
    }

    companion object
}
