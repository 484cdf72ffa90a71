/*
 * Supplies a route between two points by checking, in order, an in-memory map of shared Maybe
 * streams, the database through RouteDao, and RouteService. A route fetched from RouteService is
 * written back to the database with a two-day expiry. getCachedRoute creates one cached Maybe per
 * RouteKey while holding a lock on that map, so callers asking for the same pair share a single
 * load. Creating the repository starts a purge of expired database rows on the io scheduler.
 */
package eu.syrelio.features.maps.order

import database.RouteDao
import eu.syrelio.api.model.order.Address
import eu.syrelio.common.extensions.LocationExtensionsKt.toLatLng
import tracing.trace
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.time.LocalDate
import app.location3.PointLatLng
import timber.log.Timber
import app.routing.RouteService
import storage.RouteEntity
import app.map.tracking.LegacyPosition
import app.map.tracking.RouteResult

class RouteRepository(
    private val router: RouteService,
    private val routeDao: RouteDao
) {

    /**
     * Stores the Maybe rather than the result, so a load that is still pending is reused. Access
     * is guarded by synchronizing on this map, both in getCachedRoute and in fetchRoute's error
     * handler.
     */
    private val routes: HashMap<RouteKey, Maybe<RouteResult>> = HashMap()

    init {
        // Purge expired routes from the database cache
        Single.fromCallable {
            routeDao.deleteOld()
        }
            .subscribeOn(Schedulers.io())
            .subscribe({
                Timber.v("Removed $it old routes from cache")
            }, { Timber.e(it) })
    }

    fun getRouteForAddresses(start: Address?, destination: Address?): Maybe<RouteResult> =
        getCachedRoute(start?.let { toLatLng(it) }, destination?.let { toLatLng(it) })
            .observeOn(AndroidSchedulers.mainThread())

    fun getCachedRoute(start: PointLatLng?, destination: PointLatLng?): Maybe<RouteResult> {
        // If either endpoint is missing, the method returns an empty Maybe without touching the
        // map or the database.
        if (start == null || destination == null) {
            return Maybe.empty()
        }

        synchronized(routes) {
            val key = RouteKey(start, destination)

            val original = routes[key]

            if (original != null) {
                Timber.v("Found existing route")
                return original
            }

            // Because of cache(), this chain runs once, on its first subscription, and later
            // subscribers get the same outcome replayed. Maybe.defer delays the network request
            // until the database query has completed empty.
            val observable = queryDb(key)
                .doOnSuccess {
                    Timber.i("Found route in DB")
                }
                .switchIfEmpty(
                    Maybe.defer{ fetchRoute(key) }.doOnSuccess {
                        Timber.d("Queried route from API")
                    }
                )
                .subscribeOn(Schedulers.io())
                .trace("Load route ${key.start} to ${key.destination}")
                .cache()


            routes[key] = observable

            return observable
        }
    }

    private fun fetchRoute(key: RouteKey): Maybe<RouteResult> {
        val points = listOf(
            LegacyPosition(
                key.start.latitudeValue,
                key.start.longitudeValue
            ),
            LegacyPosition(
                key.destination.latitudeValue,
                key.destination.longitudeValue
            )
        )


        // If the request fails, the map entry is removed and onErrorComplete turns the error into
        // an empty completion. Subscribers then get no route instead of an error, and a later call
        // starts a new fetch.
        return router.route(points)
            .map { RouteResult(it.points.map { point -> point.latLng }) }
            .doOnError {
                // Forget the failed request so a later call can retry it
                synchronized(routes) {
                    routes.remove(key)
                }
            }
            .onErrorComplete()
            .observeOn(
                Schedulers.io()
            )
            .doOnSuccess {
                // This runs after observeOn(io), so the database write happens off the caller's
                // thread. The row expires two days after today, which is what deleteOld later
                // relies on.
                routeDao.insert(
                    RouteEntity(
                        startLatitude = key.start.latitudeValue,
                        startLongitude = key.start.longitudeValue,
                        destinationLatitude = key.destination.latitudeValue,
                        destinationLongitude = key.destination.longitudeValue,
                        expiryDate = LocalDate.now().plusDays(2)
                    ),
                    it.points.map { point -> PointLatLng(point.latitudeValue, point.longitudeValue)}
                )
            }
    }

    private fun queryDb(key: RouteKey): Maybe<RouteResult> {
        return routeDao.findRoute(key.start, key.destination)
            .map { (_, points) -> RouteResult(points.map { point -> PointLatLng(point.latitude, point.longitude) }) }
    }

    private class RouteKey(
        val start: PointLatLng,
        val destination: PointLatLng
    ) {
        /**
         * Equality and hashing use only this string, so two keys are equal exactly when both
         * formatted coordinates match.
         */
        private val key = "${start.toFormattedString()};${destination.toFormattedString()}"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as RouteKey

            if (key != other.key) return false

            return true
        }

        override fun hashCode(): Int {
            return key.hashCode()
        }

    }
}
