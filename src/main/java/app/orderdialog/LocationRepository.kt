/*
 * Keeps the latest device location in a cache and reads it back synchronously; construction
 * subscribes to the location provider, drops non-location states and writes at most one location
 * per 30 seconds.
 */
package app.orderdialog

import cache.Cache
import eu.syrelio.common.Optional2
import eu.syrelio.data.LastKnownLocation
import eu.syrelio.features.maps.UserLocationProvider
import eu.syrelio.features.maps.LocationState
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class LocationRepository(
    lastKnownLocationCache: Cache<LastKnownLocation>,
    userLocationRepository: UserLocationProvider
) {

    private val cache = lastKnownLocationCache

    init {
        // The filter runs before cast, so cast never sees another type; throttleLatest keeps the
        // newest fix of each 30-second window.
        userLocationRepository
            .observeLocations()
            .filter(LocationEventFilter)
            .cast(LocationState.Location::class.java)
            .throttleLatest(30.toLong(), TimeUnit.SECONDS)
            .observeOn(Schedulers.io())
            .subscribe { location ->
                cache.put(LocationMappersKt.toLastKnownLocation(location))
            }
    }

    fun getLastKnownLocation(): LastKnownLocation? =
        cache.get()
            .map<Optional2<LastKnownLocation>> { snapshot -> Optional2.Present(snapshot.data) }
            .defaultIfEmpty(Optional2.Empty())
            .blockingGet()
            .getOrNull()

    internal object LocationEventFilter : Predicate<Any> {
        override fun test(item: Any) = item is LocationState.Location
    }

    private companion object
}
