/*
 * Wraps the fused location client in RxJava streams: each observe method builds a LocationRequest
 * with its own interval, wait and priority and hands it to createLocationObservable, and the
 * plain-Location variants map away the access type. On subscription, subscribeUpdates errors with
 * MissingPermissionException when neither fine nor coarse permission is granted; otherwise it
 * emits the last known location, if there is one, and each update, tagged with the access type
 * resolved at emit time. Disposing the stream removes the callback and clears its consumer. The
 * settings check runs separately through the settings client and is not tied to any stream.
 */
package location

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.content.ContextCompat
import androidx.core.util.Consumer
import androidx.core.util.Supplier
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStates
import com.google.firebase.ktx.Firebase
import eu.syrelio.features.location.MissingPermissionException
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.Disposables
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import com.google.firebase.crashlytics.ktx.crashlytics
import location.TaskToMaybeKt.toMaybe

class LocationProvider(
    context: Context) {

    /**
     * Permission checks and both Play services clients use this application context rather than
     * the passed one.
     */
    private val appContext = context.applicationContext

    fun observeCurrentLocation(): Observable<Location> {
        // Keeps only the Location of each RichLocationInfo and drops its access type.
        return observeLocationUpdates(2.seconds)
            .map {
                it.location
            }
    }

    /**
     * Updates are requested every second, with fastForTesting passed to setMaxWaitTime alongside;
     * observeCurrentLocation passes two seconds.
     */
    fun observeLocationUpdates(fastForTesting: Duration): Observable<RichLocationInfo> {
        val nextRequest = LocationRequest.create()
            .setInterval(1.seconds.inWholeMilliseconds)
            .setMaxWaitTime(fastForTesting.inWholeMilliseconds)
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)

        // Unlike the other observe methods, this keeps the RichLocationInfo with its access type.
        return createLocationObservable(nextRequest)
    }

    fun observeDefaultLocation(): Observable<Location> {
        // Balanced power every 15 seconds, 60 seconds passed to setMaxWaitTime, and updates only after at
        // least 50 metres of movement.
        val nextRequest = LocationRequest.create()
            .setInterval(defaultInterval.inWholeMilliseconds)
            .setMaxWaitTime(defaultMaxWait.inWholeMilliseconds)
            .setSmallestDisplacement(50f)
            .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)

        return observeWithRequest(nextRequest)
    }

    fun observeWithRequest(request: LocationRequest): Observable<Location> {
        return createLocationObservable(request)
            .map { it.location }
    }

    /**
     * The states value is discarded, so only the success or failure of the check remains.
     */
    fun checkLocationSettings(): Completable {
        return locationSettingsStates()
            .ignoreElement()
    }

    /**
     * Checks the device settings against a default request; a failed check errors the Maybe, so
     * checkLocationSettings completes only when the settings satisfy the request.
     */
    fun locationSettingsStates(): Maybe<LocationSettingsStates> {
        val client = LocationServices.getSettingsClient(appContext)
        // The check is made against a default LocationRequest, not against any request used by the
        // observe methods.
        val request = LocationSettingsRequest.Builder()
            .addLocationRequest(LocationRequest.create())
            .setAlwaysShow(true)
            .build()

        val checkSettings = client.checkLocationSettings(request)
        return toMaybe(checkSettings)
            .map {
                it.locationSettingsStates
            }
    }

    @Suppress("unused")
    fun observeAccurateLocation(): Observable<Location> {
        // With PRIORITY_NO_POWER the client gets locations only when another app or client has
        // requested them.
        val nextRequest = LocationRequest.create()
            .setInterval(1.seconds.inWholeMilliseconds)
            .setMaxWaitTime(15.seconds.inWholeMilliseconds)
            .setPriority(LocationRequest.PRIORITY_NO_POWER)

        return observeWithRequest(nextRequest)
    }

    /**
     * Observable.create is cold: each subscriber triggers its own permission check, callback and
     * update request.
     */
    fun createLocationObservable(request: LocationRequest): Observable<RichLocationInfo> =
        Observable.create { emitter ->
            subscribeUpdates(this, request, emitter)
        }

    private fun resolveAccessType(): AccessType {
        // Throws IllegalStateException when neither permission is granted; fine wins over coarse
        // when both are.
        check(!lacksLocationPermission()) { "No location access permission granted" }
        return if (hasPermission(ACCESS_FINE_LOCATION)) AccessType.FINE else AccessType.COARSE
    }

    private class ForwardingLocationCallback(
        locationConsumer: Consumer<RichLocationInfo>,
        private val locationAccessTypeSupplier: Supplier<AccessType>) :
        LocationCallback() {

        /**
         * A nullable var, so the callback can stay registered with the client without forwarding
         * anything after clear.
         */
        private var locationConsumer: Consumer<RichLocationInfo>? = locationConsumer

        fun clear() {
            locationConsumer = null
        }

        override fun onLocationResult(locationResult: LocationResult) {
            val consumer = locationConsumer ?: return
            // A result without a last location is reported to Crashlytics and emits nothing.
            val location = locationResult.lastLocation ?: run {
                Firebase.crashlytics
                    .recordException(IllegalArgumentException("Callback last location returned was `null`"))
                return
            }

            // Resolved per result, so a permission change between updates shows in the next item.
            val accessType = locationAccessTypeSupplier.get()
            consumer.accept(RichLocationInfo(location, accessType))
        }
    }

    private fun lacksLocationPermission(): Boolean =
        !hasPermission(ACCESS_FINE_LOCATION) && !hasPermission(ACCESS_COARSE_LOCATION)

    private fun hasPermission(permission: String) =
        ContextCompat.checkSelfPermission(appContext, permission) == PackageManager.PERMISSION_GRANTED

    private companion object {
        private val defaultInterval = 15.seconds

        private val defaultMaxWait = 60.seconds

        private fun subscribeUpdates(
            provider: LocationProvider,
            request: LocationRequest,
            emitter: ObservableEmitter<RichLocationInfo>) {
            // Checked once at subscription; the stream ends with an error before any client is
            // created.
            if (provider.lacksLocationPermission()) {
                emitter.onError(MissingPermissionException)
                return
            }

            val client = LocationServices.getFusedLocationProviderClient(provider.appContext)
            // Results go straight to emitter.onNext, and the supplier resolves the access type for
            // each one.
            val locationCallback = ForwardingLocationCallback(emitter::onNext) {
                provider.resolveAccessType()
            }

            val disposable = Disposables.fromAction {
                removeCallback(client, locationCallback)
            }

            // The last known location is emitted first, before any fresh update arrives
            val task = client.lastLocation
            // A null last location is skipped, so nothing is emitted from this source.
            task.addOnSuccessListener { location ->
                location ?: return@addOnSuccessListener

                val resolvedType = provider.resolveAccessType()
                emitter.onNext(RichLocationInfo(location, resolvedType))
            }

            // A failed registration ends the stream through emitError instead of throwing here.
            client.requestLocationUpdates(request, locationCallback, null)
                .addOnFailureListener { e -> emitError(emitter, e) }

            // If the emitter is already disposed when this runs, RxJava disposes the new
            // Disposable at once, which still removes the callback.
            emitter.setDisposable(disposable)
        }

        // Stops the updates and drops the consumer so that late results are ignored
        private fun removeCallback(
            client: FusedLocationProviderClient,
            callback: ForwardingLocationCallback) {
            client.removeLocationUpdates(callback)
            callback.clear()
        }

        private fun emitError(emitter: ObservableEmitter<RichLocationInfo>, e: Throwable) {
            // tryOnError delivers the error only if the emitter is not yet disposed, and otherwise
            // drops it without passing it to the global RxJava error handler.
            emitter.tryOnError(e)
        }
    }
}
