/*
 * Adds the device location to outgoing OkHttp requests as an MBGPSPOS header in lon;lat;accuracy
 * form. Requests tagged with LocationTag use the last known location, and untagged ones use the
 * current location from UserLocationProvider. The resulting string, or its absence, decides
 * whether the request is rebuilt before it proceeds.
 */
package app.network

import kotlin.math.roundToInt
import app.api.LocationTag
import app.orderdialog.LocationRepository
import eu.syrelio.features.maps.LocationState
import eu.syrelio.features.maps.UserLocationProvider
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * [OkHttpClient] interceptor that checks if given [Request] should have location information added
 * as an header.
 */
class LocationInterceptor(
    private val userLocationRepository: UserLocationProvider,
    private val lastKnownLocationRepository: LocationRepository
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        val locationString = when (originalRequest.tag(LocationTag::class.java)) {
            null -> {
                currentLocationString(false)
            }
            else -> {
                currentLocationString(true)
            }
        }

        // Only the untagged path can give null; the tagged path falls back to "", so tagged
        // requests always get the header, possibly empty.
        if (locationString == null) {
            return chain.proceed(originalRequest)
        }

        val newRequest = originalRequest.newBuilder()
            .addHeader(XMBGPSPOS, locationString)
            .build()

        return chain.proceed(newRequest)
    }

    /**
     * Returns a formatted string of current user location `lon;lat;radius`.
     */
    private fun currentLocationString(useLastKnownLocation: Boolean) = when (useLastKnownLocation) {
        false -> getManualLocation()?.let { formatLocation(it.position.latitude, it.position.longitude, it.accuracyMeters.toInt()) }
        else -> lastKnownLocationRepository.getLastKnownLocation()?.let {
            // roundToInt rounds to nearest, so a 12.6 m radius is sent as 13.
            formatLocation(
                latitude = it.latitude,
                longitude = it.longitude,
                accuracyMeters = it.accuracyRadiusMeters.roundToInt()
            )
        } ?: ""
    }

    /**
     * Longitude comes first: latitude 48.1, longitude 11.5 and accuracy 20 give "11.5;48.1;20".
     */
    private fun formatLocation(latitude: Double, longitude: Double, accuracyMeters: Int): String =
        "${longitude};${latitude};${accuracyMeters}"

    private fun getManualLocation(): LocationState.Location? {
        return when (val location = userLocationRepository.getCurrentLocation()) {
            is LocationState.Location -> if (location.isApproximate) {
                null
            } else {
                location
            }
            else -> null
        }
    }

    private companion object {
        private const val XMBGPSPOS = "MBGPSPOS"
    }
}
