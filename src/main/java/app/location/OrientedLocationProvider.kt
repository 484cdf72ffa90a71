/*
 * Joins location fixes, magnetic declination and compass heading into new Location objects whose
 * bearing is heading plus declination. The results reach the listener on the main thread.
 * subscribe builds that pipeline and disposes any earlier one, and deactivate stops it.
 * Declination is only recomputed when an accurate fix lies 500 m or more from the previous
 * accurate fix.
 */
package app.location

import android.hardware.GeomagneticField
import android.location.Location
import com.google.android.gms.location.LocationRequest
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.Observables
import java.util.concurrent.TimeUnit
import location.HeadingSource
import location.LocationProvider

class OrientedLocationProvider(
    private val locationSource: LocationProvider,
    private val bearingSource: HeadingSource
) : LocationSource {

    /**
     * This starts out already disposed, so deactivate or the first replacement before any
     * subscribe does nothing.
     */
    private var subscription: Disposable = Disposables.disposed()

    private fun observeDeclination(): Observable<Float> {
        return locationSource.observeAccurateLocation()
            .distinctUntilChanged(DistanceFilter::invoke)
            .map(DeclinationMapper::invoke)
    }

    /**
     * The old pipeline is disposed before the new one is stored, so only one subscription is ever
     * live.
     */
    private fun replaceSubscription(disposable: Disposable) {
        subscription.dispose()
        subscription = disposable
    }

    override fun subscribe(listener: (Location) -> Unit) {
        // combineLatest emits nothing until all three sources have emitted once. After that, a
        // change in any source emits. throttleLatest passes the first item at once and then at
        // most one per second, keeping the newest.
        val disposable = Observables
            .combineLatest(
                locationSource.observeWithRequest(locationRequest),
                observeDeclination(),
                bearingSource.observeHeading()
            )
            .throttleLatest(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (location, decl, yaw) ->
                val loc = Location("orientedSource")
                // Only these fields are copied from the source fix.
                loc.accuracy = location.accuracy
                loc.altitude = location.altitude
                loc.elapsedRealtimeNanos = location.elapsedRealtimeNanos
                loc.latitude = location.latitude
                loc.longitude = location.longitude
                loc.speed = location.speed
                // For example, a heading of 355 and a declination of 10 give 365 % 360 = 5.
                loc.bearing = (yaw + decl) % 360

                listener(loc)
            }

        replaceSubscription(disposable)
    }

    override fun deactivate() {
        subscription.dispose()
    }

    /**
     * Returning true marks two fixes as the same, so a fix under 500 m from the previous one is
     * dropped.
     */
    private object DistanceFilter : (Location, Location) -> Boolean {
        override fun invoke(l1: Location, l2: Location): Boolean {
            return l1.distanceTo(l2) < 500F
        }
    }

    /**
     * The field is evaluated at the fix's position and altitude and at the current wall-clock
     * time, not the fix time.
     */
    private object DeclinationMapper : (Location) -> Float {
        override fun invoke(location: Location): Float {
            return GeomagneticField(
                location.latitude.toFloat(),
                location.longitude.toFloat(),
                location.altitude.toFloat(),
                System.currentTimeMillis()
            ).declination
        }
    }

    companion object {
        /**
         * This request is shared by every instance. It asks for 1-second updates, allows batching
         * up to 10 seconds and uses balanced power priority.
         */
        private val locationRequest: LocationRequest = LocationRequest.create()
            .setInterval(TimeUnit.SECONDS.toMillis(1))
            .setMaxWaitTime(TimeUnit.SECONDS.toMillis(10))
            .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
    }
}
