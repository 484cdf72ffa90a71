/*
 * Implements both routing and reverse geocoding against one web service, through a Retrofit
 * interface built once per instance with the given OkHttp client and Moshi converter. Positions
 * become "latitude,longitude" query strings. The directions reply is cut down to its first route,
 * and the geocode reply's first result is copied field by field into an Android Address.
 */
package app.routing

import android.location.Address
import android.net.Uri
import app.map.tracking.LegacyPosition
import com.squareup.moshi.Moshi
import eu.syrelio.maps.api.GoogleGeoCodeResponse
import eu.syrelio.maps.api.GoogleRoute
import eu.syrelio.maps.api.GoogleRouting
import io.reactivex.Maybe
import io.reactivex.Single
import java.util.Locale
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The maps web services (directions and reverse geocoding, Google's JSON format) under [baseUri].
 */
class RouteComponent(baseUri: Uri, client: OkHttpClient, moshi: Moshi) : RouteService, Geocoder2 {

    private interface MapsApi {
        @GET("maps/api/directions/json")
        fun directions(
            @Query("origin") origin: String,
            @Query("destination") destination: String,
            @Query("waypoints") waypoints: String?
        ): Single<GoogleRouting>

        @GET("maps/api/geocode/json")
        fun geocode(@Query("latlng") latLng: String): Single<GoogleGeoCodeResponse>
    }

    /**
     * Retrofit only accepts a base URL ending in a slash, and the relative paths above resolve
     * under it, so one is appended when missing.
     */
    private val api: MapsApi = Retrofit.Builder()
        .baseUrl(baseUri.toString().let { if (it.endsWith("/")) it else "$it/" })
        .client(client)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(MapsApi::class.java)

    /**
     * A Double in a string template does not depend on the locale, so latitude 48.1 and longitude
     * 11.5 give 48.1,11.5.
     */
    private fun LegacyPosition.query() = "$latitude,$longitude"

    /** The first route found from the first to the last point, through the ones between. */
    override fun route(points: List<LegacyPosition>): Maybe<GoogleRoute> {
        // Points A, B, C, D give origin A, destination D and waypoints B|C; with two points the
        // joined string is empty, becomes null, and Retrofit leaves the parameter out. An empty
        // list makes first() throw before any request.
        val waypoints = points.drop(1).dropLast(1).joinToString("|") { it.query() }.ifEmpty { null }
        return api.directions(points.first().query(), points.last().query(), waypoints)
            .flatMapMaybe { routing ->
                routing.routes.firstOrNull()?.let { Maybe.just(it) } ?: Maybe.empty()
            }
    }

    /** The first result at [position]; fails when there is none. */
    override fun reverseGeocode(position: LegacyPosition): Single<Address> =
        api.geocode(position.query()).map { response ->
            val result = response.results.first()
            // The coordinates come from the position asked for, not from the result.
            Address(Locale.getDefault()).apply {
                latitude = position.latitude
                longitude = position.longitude
                for (component in result.components) {
                    // The first matching branch wins, so a component carrying several of these
                    // types fills one field; a later component of the same type overwrites an
                    // earlier one.
                    when {
                        "street_number" in component.types -> subThoroughfare = component.longName
                        "route" in component.types -> thoroughfare = component.longName
                        "locality" in component.types -> locality = component.longName
                        "postal_code" in component.types -> postalCode = component.longName
                        "country" in component.types -> {
                            countryName = component.longName
                            countryCode = component.shortName
                        }
                    }
                }
            }
        }
}
