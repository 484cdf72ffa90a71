package eu.syrelio.features.maps

import kotlin.time.Duration
import app.location3.PointLatLng

sealed class LocationState {
  object NoLocation : LocationState()
  data class Location(val position: PointLatLng,
                      val accuracyMeters: Float,
                      val elapsedRealtimeNanos: Duration,
                      val accuracy: LocationAccuracy) : LocationState() {
    /**
     * True only for the APPROXIMATE accuracy level, regardless of accuracyMeters.
     */
    val isApproximate: Boolean
      get() = accuracy == LocationAccuracy.APPROXIMATE
  }

  enum class LocationAccuracy { PRECISE, APPROXIMATE }
}
