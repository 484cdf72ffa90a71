package app.orderdialog

import cache.Cache
import eu.syrelio.common.Optional2
import eu.syrelio.data.LastKnownLocation
import eu.syrelio.features.maps.UserLocationProvider
import eu.syrelio.features.maps.MapEvent
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class LocationRepository(
    lastKnownLocationCache: Cache<LastKnownLocation>,
    userLocationRepository: UserLocationProvider
) {

    private val cache = lastKnownLocationCache

    init {
        // Runs for the whole life of the repository, writing each kept snapshot to the cache.
        userLocationRepository
            .observeLocations()
            .filter(LocationEventFilter)
            .cast(MapEvent.LocationSnapshot::class.java)
            .O1(30.toLong(), TimeUnit.SECONDS)
            .U0(Schedulers.c())
            .u1 { location ->
                cache.put(location.toLastKnownLocation())
            }
    }

    /**
     * Returns null when the chain yields Optional2.Empty.
     */
    fun getLastKnownLocation(): LastKnownLocation? =
        cache.get()
            .map<Optional2<LastKnownLocation>> { snapshot -> Optional2.Present(snapshot.data) }
            .k0(Optional2.Empty())
            .i()
            .getOrNull()

    internal object LocationEventFilter : Predicate<Any> {
        override fun test(item: Any) = item is MapEvent.LocationSnapshot
    }

    private companion object
}
