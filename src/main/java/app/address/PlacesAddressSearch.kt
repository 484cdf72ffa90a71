/*
 * Turns typed text into Places autocomplete suggestions and turns a chosen suggestion into an
 * Address, exposing both as RxJava Maybes. autocomplete builds a request with an optional location
 * bias and the current session token, logs it to analytics, and maps the predictions to
 * AutocompleteItem. selectPrediction logs the selection, fetches the place with the same token,
 * and converts it with toAddress; a successful fetch renews the token. Localities are then
 * reverse-geocoded through PositionGeocoder. requestNumber counts autocomplete requests and is
 * reset by either selection tracker. Factory initializes Places before creating the client.
 */
package app.address

import android.content.Context
import android.text.style.CharacterStyle
import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import analytics.Analytics
import analytics.AnalyticsCategory
import app.geocode.PositionGeocoder
import app.location.GeoUtils
import converter.toLatLng
import app.location3.PointLatLng
import eu.syrelio.api.model.order.Address
import io.reactivex.Maybe
import io.reactivex.Observable
import timber.log.Timber
import kotlin.math.sqrt

/**
 * Wrapper class of Google Places API that brings it to suit our needs.
 */
class  PlacesAddressSearch(
    private val placesClient: PlacesClient,
    private val geoCodingService: PositionGeocoder
) {

    /**
     * Adapts a prediction to SuggestionLabel: entity is the first place type, or null when the
     * type list is empty, and a prediction typed ROUTE is marked not visible.
     */
    class AutocompleteItem(val prediction: AutocompletePrediction) : SuggestionLabel<Place.Type> {
        override val entity: Place.Type? = prediction.placeTypes.firstOrNull()
        val id: String
            get() = prediction.placeId
        override val isVisible: Boolean = !prediction.placeTypes.contains(Place.Type.ROUTE)

        override fun getPrimaryText(style: CharacterStyle?): CharSequence =
            prediction.getPrimaryText(style)

        override fun getSecondaryText(style: CharacterStyle?): CharSequence =
            prediction.getSecondaryText(style)
    }

    /**
     * Queries starting with a digit get a trailing space before being sent. An empty query is sent
     * as it is, so its result or failure comes through the returned Maybe.
     */
    fun autocomplete(query: String, position: PointLatLng): Maybe<List<SuggestionLabel<*>>> =
        if (query.firstOrNull()?.isDigit() == true) {
            // For example, "12" is sent as "12 ", while "Main 12" is sent unchanged.
            findPredictions("$query ", position)
        } else {
            findPredictions(query, position)
        }

    private fun findPredictions(query: String, position: PointLatLng): Maybe<List<SuggestionLabel<*>>> {
        val request =
            FindAutocompletePredictionsRequest.builder()
                .setQuery(query)
                .apply {
                    // Bias is set only for a position not equal to PointLatLng.zero, so a request
                    // without a known position has no location bias.
                    if (position != PointLatLng.zero) {
                        setLocationBias(computeBounds(position))
                    }
                }
                .setSessionToken(sessionToken).build()

        // Logging runs when this method is called, before the result arrives, so failed or
        // cancelled requests are still counted.
        trackAutocompleteRequest(query)

        // The Places request starts here, not on subscription, because the Task already exists
        // when toMaybe wraps it.
        return placesClient.findAutocompletePredictions(request)
            .toMaybe()
            .map { it.autocompletePredictions.map(::AutocompleteItem) }
    }

    /**
     * Autocomplete requests since the last selection or cancellation; writable only inside this
     * class.
     */
    var requestNumber = 0
        private set

    private fun trackAutocompleteRequest(query: String) {
        Analytics.logEventWithParams(AnalyticsCategory.ADDRESS_OPERATIONS, "AUTOCOMPLETE_REQUEST", "") {
            it.putString("session_id", sessionToken.toString())
            // Pre-increment makes the first request after a reset log 1.
            it.putInt("request_number", ++requestNumber)
            it.putString("query", query.take(100))
        }
    }

    /**
     * Called by selectPrediction before the fetch, so the logged session_id is the one the
     * autocomplete requests used.
     */
    private fun trackValidSelection() {
        Analytics.logEvent(AnalyticsCategory.ADDRESS_OPERATIONS, "VALID_ADDRESS_SELECTED")
        Analytics.logEventWithParams(AnalyticsCategory.ADDRESS_OPERATIONS, "VALID_ADDRESS_SELECTED_GMAPS", "") {
            it.putString("session_id", sessionToken.toString())
            it.putInt("request_number", requestNumber)
        }
        requestNumber = 0
    }

    fun trackCancelledSelection() {
        // With no autocomplete request since the last reset, nothing is logged, so a repeated
        // cancel logs only once.
        if (requestNumber <= 0) return
        Analytics.logEventWithParams(AnalyticsCategory.ADDRESS_OPERATIONS, "ADDRESS_SELECTION_CANCELLED", "") {
            it.putString("session_id", sessionToken.toString())
            it.putInt("request_number", requestNumber)
        }
        requestNumber = 0
    }

    private fun computeBounds(position: PointLatLng): RectangularBounds? {
        if (position === PointLatLng.zero) return null
        // Corners at bearings 225 and 45, each sqrt(2)·25000 ≈ 35355 away, give a square centered
        // on the position with sides of 2·25000 = 50000 in the units destination uses; the first
        // corner is the southwest argument.
        val distance = sqrt(2.0) * 25000
        return RectangularBounds.newInstance(
            GeoUtils.INSTANCE.destination(position, distance, 225.0).toLatLng(),
            GeoUtils.INSTANCE.destination(position, distance, 45.0).toLatLng()
        )
    }

    /**
     * Maps a cancelled Task to an empty completion, a failure to onError, and a success to
     * onSuccess; a null result throws from the !! inside the listener.
     */
    private fun <T> Task<T>.toMaybe(): Maybe<T> = Maybe.create { emitter ->
        this
            .addOnCanceledListener { emitter.onComplete() }
            .addOnFailureListener { emitter.onError(it) }
            .addOnSuccessListener { emitter.onSuccess(it!!) }
    }

    // Shared by the autocomplete and place requests; renewed once a place has been fetched.
    private var sessionToken = AutocompleteSessionToken.newInstance()

    /**
     * After renewal, the next autocomplete call starts a new session and a new analytics
     * session_id.
     */
    private fun renewSessionToken() {
        sessionToken = AutocompleteSessionToken.newInstance()
    }

    /**
     * Tracking and the fetch both start when this is called. The token is renewed only on success,
     * so after a failed fetch a retry keeps the same session.
     */
    fun selectPrediction(prediction: AutocompleteItem): Maybe<Address> {
        val placeId = prediction.prediction.placeId
        trackValidSelection()
        val request = FetchPlaceRequest.builder(placeId, placeFields).setSessionToken(sessionToken).build()
        var maybe: Maybe<Address> = placesClient.fetchPlace(request)
            .toMaybe()
            .map { toAddress(it.place) }
            .doOnSuccess { renewSessionToken() }
        // For a locality, the fetched Address is replaced by the geocoder's result at the place's
        // coordinates; if the place had no LAT_LNG those are 0.0, 0.0.
        if (prediction.prediction.placeTypes.contains(Place.Type.LOCALITY)) {
            // A locality is reverse-geocoded at its center, then at nearby points if that fails.
            maybe = maybe.flatMap { locality ->
                val center = PointLatLng(locality.latitude, locality.longitude)
                // An empty geocode becomes an AddressLocalityException with no cause, and any
                // error, including that one, starts the fallbacks. Points at 15 (bearing 0), 50
                // (180), 100 (270), 100 (90) and 50 (0) are tried one after another. The first
                // result wins and stops the rest. If all are empty, the error carries the first
                // exception. An error from a fallback geocode ends the chain with that error.
                geoCodingService.geocode(center)
                    .switchIfEmpty(Maybe.error(AddressLocalityException(locality, null)))
                    .onErrorResumeNext { exception: Throwable ->
                        Observable.fromArray(
                            GeoUtils.INSTANCE.destination(center, 15.0, 0.0),
                            GeoUtils.INSTANCE.destination(center, 50.0, 180.0),
                            GeoUtils.INSTANCE.destination(center, 100.0, 270.0),
                            GeoUtils.INSTANCE.destination(center, 100.0, 90.0),
                            GeoUtils.INSTANCE.destination(center, 50.0, 0.0),
                        )
                            .concatMapMaybe { point ->
                                Timber.i("Trying $point fallback")
                                geoCodingService.geocode(point)
                            }
                            .firstElement()
                            .switchIfEmpty(Maybe.error(AddressLocalityException(locality, exception)))
                    }
            }
        }
        return maybe
    }

    companion object {
        /**
         * toAddress reads only these fields, so a field it starts to use must be added here too.
         */
        private val placeFields: List<Place.Field> = listOf(
            Place.Field.ID,
            Place.Field.NAME,
            Place.Field.LAT_LNG,
            Place.Field.TYPES,
            Place.Field.ADDRESS_COMPONENTS
        )

        fun toAddress(place: Place): Address {
            // A place with null types counts as not STREET_ADDRESS, so its name is used as label
            // and poiName.
            val isStreetCoherentWithName = place.types?.contains(Place.Type.STREET_ADDRESS) == true
            val name = if (!isStreetCoherentWithName) {
                place.name
            } else null

            val latLng = place.latLng
            var streetNumber: String? = null
            var route: String? = null
            var postalCode: String? = null
            var locality: String? = null
            var country: String? = null
            var isoCountryCode: String? = null
            // Each component fills only the first matching branch in this order, so ["locality",
            // "political"] sets locality. A later component of the same type overwrites an earlier
            // one, and null components leave every part null.
            place.addressComponents?.asList()?.forEach {
                it.types.run {
                    when {
                        contains("street_number") -> streetNumber = it.name
                        contains("route") -> route = it.name
                        contains("postal_code") -> postalCode = it.name
                        contains("locality") -> locality = it.name
                        contains("country") -> {
                            country = it.name
                            isoCountryCode = it.shortName
                        }
                    }
                }
            }

            // localityLong and locality get the same value, and a missing latLng yields
            // coordinates 0.0, 0.0.
            return Address(
                streetNumber = streetNumber,
                localityLong = locality ,
                locality = locality,
                zip = postalCode,
                country = country,
                countryIso = isoCountryCode,
                streetName = route,
                null,
                null,
                null,
                placeId = place.id,
                label = name,
                null,
                latitude = latLng?.latitude ?: 0.0,
                longitude = latLng?.longitude ?: 0.0,
                poiName = name,
            )
        }
    }

    class Factory {
        fun create(
            context: Context,
            mapsKey: String,
            geoCodingService: PositionGeocoder
        ): PlacesAddressSearch {
            // Places must be initialized with the key before createClient is called.
            Places.initialize(context, mapsKey)
            val placesClient = Places.createClient(context)
            return PlacesAddressSearch(placesClient, geoCodingService)
        }
    }
}
