/*
 * Holds a trip's start and destination stops, an optional departure time and a route-display flag,
 * with value equality over all four fields so that instances built from the same values compare
 * and hash equal.
 */
package app.order

import eu.syrelio.features.maps.order.RouteStop
import java.time.LocalDateTime

class TripPoints(
  val start: RouteStop,
  val destination: RouteStop,
  val departure: LocalDateTime?,
  val showRoute: Boolean
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TripPoints) return false

    if (start != other.start) return false
    if (destination != other.destination) return false
    if (departure != other.departure) return false
    if (showRoute != other.showRoute) return false

    return true
  }

  override fun hashCode(): Int {
    var result = start.hashCode()
    result = 31 * result + destination.hashCode()
    result = 31 * result + (departure?.hashCode() ?: 0)
    result = 31 * result + (if (showRoute) 1 else 0)
    return result
  }

  override fun toString(): String {
    return "TripPoints(" +
      "start=$start, " +
      "destination=$destination, " +
      "departure=$departure, " +
      "showRoute=$showRoute)"
  }

  companion object {
    /**
     * One shared instance with two fixed stops built from null, no departure and the route hidden;
     * getEmpty always returns this same object.
     */
    private val EMPTY = TripPoints(RouteStop.FixedStop(null), RouteStop.FixedStop(null), null, false)

    fun getEmpty() = EMPTY
  }
}
