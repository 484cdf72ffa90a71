package eu.syrelio.features.maps;

import time.Timestamp;

import java.time.Duration;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * True only for a LocationState.Location whose fix time is at most maxAge from the start time.
 */
final class FreshnessFilter extends Lambda<Boolean> implements Function1<LocationState, Boolean> {
  final Duration $maxAge;
  final long $startNanos;


  FreshnessFilter(long startNanos, Duration maxAge) {
    super(1);
    this.$startNanos = startNanos;
    this.$maxAge = maxAge;
  }

  @Override
  public final Boolean invoke(LocationState userLocation) {
    // Example: start at 10s since boot, fix at 8s, maxAge 5s: the 2s gap is within 5s, so it
    // passes.
    return (userLocation instanceof LocationState.Location)
        && Timestamp.Companion.between(((LocationState.Location) userLocation).getElapsedRealtimeNanos(), this.$startNanos).compareTo(this.$maxAge) <= 0;
  }
}
