/*
 * Reverse-geocodes a coordinate into the app's Address model, trying the platform Geocoder first
 * and calling Geocoder2 only when that errors. geocode keys a ten-entry LRU cache by the formatted
 * position and hands out one shared, replaying Maybe per key. Both sources run inside a Firebase
 * Performance trace that records a status attribute, and each logs an analytics event on success
 * or error.
 */
package app.geocode

import android.content.Context
import android.location.Geocoder
import androidx.collection.LruCache
import app.location3.PointLatLng
import app.map.tracking.LegacyPosition
import app.routing.Geocoder2
import analytics.Analytics
import analytics.AnalyticsCategory
import com.google.firebase.perf.FirebasePerformance
import eu.syrelio.api.model.order.Address
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import timber.log.Timber
import tracing.trace

class PositionGeocoder(
    private val context: Context,
    private val geoCoding: Geocoder2
) {

    /**
     * Holds the Maybe rather than its result, so the lookup runs on first subscription and later
     * subscribers get the replay; access in geocode is guarded by synchronized(cache).
     */
    private val cache: LruCache<String, Maybe<Address>> = LruCache(10)
    private val geocoder: Geocoder = Geocoder(context, Locale.getDefault())

    /**
     * Only an error switches to the web lookup; an empty device result completes empty without
     * falling back.
     */
    private fun geocodeWithFallback(position: PointLatLng): Maybe<Address> = internalGeocode(position)
        .trace("Geocode Internal")
        .onErrorResumeNext { _: Throwable ->
            webGeocode(position).toMaybe().trace("Geocode Web")
        }.map { toAddress(it) }

    private fun toAddress(address: android.location.Address): Address =
        with(address) {
            // With two items the reduce yields the second unless both are equal, in which case it
            // yields an empty string: ("Main St", "12") gives "12", ("12", "12") gives "".
            val street: String = sequenceOf(thoroughfare, subThoroughfare)
                .map { it ?: "" }
                .reduce { acc, s -> if (acc == s) "" else s }

            // featureName counts as a house number only when it differs from subThoroughfare.
            val houseNumber: String? = if (featureName != subThoroughfare) featureName else null

            Address(
                street,
                locality ?: "",
                locality ?: "",
                postalCode,
                countryName,
                countryCode,
                thoroughfare ?: "",
                null,
                null,
                null,
                null,
                null,
                null,
                latitude,
                longitude,
                houseNumber
            )
        }

    /**
     * Deferred so each subscription creates its own trace.
     */
    private fun internalGeocode(position: PointLatLng): Maybe<android.location.Address> = Maybe.defer<android.location.Address> {
        val trace = FirebasePerformance.getInstance().newTrace("geodcoder_device")

        Maybe
            .fromCallable {
                // Takes at most five results and keeps the first with both postal code and
                // thoroughfare; if none match, the Maybe completes empty, while an exception or a
                // null list becomes an error that triggers the web fallback.
                geocoder.getFromLocation(position.latitudeValue, position.longitudeValue, 5)!!
                    .find { it.postalCode.isNullOrEmpty().not() && it.thoroughfare.isNullOrEmpty().not() }
            }
            .doOnSubscribe { trace.start() }
            .doOnSuccess {
                trace.putAttribute("status", "success")
                Analytics.logEvent(AnalyticsCategory.GEOCODER, "GEOCODER_DEVICE_SUCCESS")
            }
            .doOnComplete { trace.putAttribute("status", "empty") }
            .doOnDispose { trace.putAttribute("status", "cancelled") }
            .doOnError {
                trace.putAttribute("status", "error")
                trace.putAttribute("error", it.message ?: "")

                Analytics.logEvent(AnalyticsCategory.GEOCODER, "GEOCODER_DEVICE_ERROR")
            }
            .doFinally { trace.stop() }
    }

    private fun webGeocode(position: PointLatLng): Single<android.location.Address> = Single.defer<android.location.Address> {
        val trace = FirebasePerformance.getInstance().newTrace("geodcoder_web")

        geoCoding.reverseGeocode(LegacyPosition(position.latitudeValue, position.longitudeValue))
            .doOnSubscribe { trace.start() }
            .doOnSuccess {
                trace.putAttribute("status", "success")
                Analytics.logEvent(AnalyticsCategory.GEOCODER, "GEOCODER_HTTP_SUCCESS")
            }
            .doOnDispose { trace.putAttribute("status", "cancelled") }
            .doOnError {
                trace.putAttribute("status", "error")
                trace.putAttribute("error", it.message ?: "")

                Analytics.logEvent(AnalyticsCategory.GEOCODER, "GEOCODER_HTTP_ERROR")
            }
            .doFinally { trace.stop() }
    }

    fun geocode(positionToGeocode: PointLatLng): Maybe<Address> {
        val position = positionToGeocode.toFormattedString()
        // Checked once without the lock and again inside it, so two threads that miss at once
        // build only one Maybe for the key.
        return cache[position] ?: synchronized(cache) {
            cache[position] ?: run {
                Timber.d("GeoCode new (${positionToGeocode.toFormattedString()})")
                // doOnError evicts the failed entry so a later call retries, and cache() shares
                // one subscription whose work runs on io and is delivered on the main thread.
                geocodeWithFallback(positionToGeocode)
                    .doOnError { synchronized(cache) { cache.remove(position) } }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .cache()
                    .also { cache.put(position, it) }
            }
        }
    }

    companion object
}
