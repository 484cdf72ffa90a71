/*
 * Models the location as either absent or a fix with position, accuracy radius in metres, fix time
 * as a Duration and a precise or approximate flag, with Java helpers converting the time to and
 * from raw nanoseconds.
 */
package eu.syrelio.features.maps

import kotlin.time.Duration
import kotlin.time.Duration.Companion.nanoseconds
import app.location3.PointLatLng

sealed class LocationState {
  object NoLocation : LocationState()
  data class Location(val position: PointLatLng,
                      val accuracyMeters: Float,
                      val elapsedRealtimeNanos: Duration,
                      val accuracy: LocationAccuracy) : LocationState() {
    val isApproximate: Boolean
      get() = accuracy == LocationAccuracy.APPROXIMATE

    /** The fix time in nanoseconds since boot, for Java callers. */
    @get:JvmName("getElapsedRealtimeNanos")
    val elapsedRealtimeNanosValue: Long
      get() = elapsedRealtimeNanos.inWholeNanoseconds

    /**
     * For example, of(position, 12f, 5_000_000_000L, PRECISE) builds a Location whose
     * elapsedRealtimeNanos is five seconds.
     */
    companion object {
      /** For Java callers, which can't pass a Duration. */
      @JvmStatic
      fun of(position: PointLatLng, accuracyMeters: Float, elapsedRealtimeNanos: Long, accuracy: LocationAccuracy): Location =
        Location(position, accuracyMeters, elapsedRealtimeNanos.nanoseconds, accuracy)
    }
  }

  enum class LocationAccuracy { PRECISE, APPROXIMATE }
}
