/*
 * Holds everything the trip display needs; showRoute decides separately whether the route Maybe is
 * drawn.
 */
package eu.syrelio.features.maps.order

import app.map.tracking.RouteResult
import app.resource.Resource
import eu.syrelio.api.model.order.DistanceInfo
import io.reactivex.Maybe
import java.time.LocalDateTime

/**
 * The trip of the order being drafted: its two stops, the distance estimate, the pre-booked
 * departure (null for now), the waiting time in minutes and the route to draw.
 */
data class TripInfo(
    val start: RouteStop,
    val destination: RouteStop,
    val distanceInfo: Resource<DistanceInfo>,
    val departure: LocalDateTime?,
    val waitingTime: Long?,
    val route: Maybe<RouteResult>,
    val showRoute: Boolean
) {

    companion object {

        /**
         * Both stops are FixedStop without address, the distance is Resource.Empty, departure and
         * waiting time are null, and the route Maybe completes with no value.
         */
        val empty: TripInfo = TripInfo(
            RouteStop.FixedStop(null),
            RouteStop.FixedStop(null),
            Resource.Empty(),
            null,
            null,
            Maybe.empty(),
            false
        )

        fun empty(): TripInfo = empty
    }
}
