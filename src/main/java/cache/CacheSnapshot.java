/*
 * Immutable pairing of a cached value with the Instant it was recorded. TimedCache compares that
 * Instant with the current time to judge freshness.
 */
package cache;

import java.time.Instant;

import kotlin.jvm.internal.Intrinsics;

public final class CacheSnapshot<T> {

  private final T data;
  private final Instant timestamp;

  public CacheSnapshot(T t, Instant instant) {
    Intrinsics.checkNotNullParameter(t, "data");
    Intrinsics.checkNotNullParameter(instant, "timestamp");
    this.data = t;
    this.timestamp = instant;
  }

  public final T getData() {
    return this.data;
  }

  public final Instant getTimestamp() {
    return this.timestamp;
  }

  /**
   * Two snapshots are equal only when both the data and the timestamp are equal, so the same value
   * stored at different instants gives unequal snapshots.
   */
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof CacheSnapshot)) {
      return false;
    }
    CacheSnapshot cacheSnapshot = (CacheSnapshot) other;
    if (!Intrinsics.areEqual(this.data, cacheSnapshot.data)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.timestamp, cacheSnapshot.timestamp)) {
      return false;
    }
    return true;
  }

  public int hashCode() {
    // Combines both fields with the 31 multiplier, in step with equals. Neither field can be null,
    // because the constructor rejects null.
    return (this.data.hashCode() * 31) + this.timestamp.hashCode();
  }

  public String toString() {
    return "CacheSnapshot(data=" + this.data + ", timestamp=" + this.timestamp + ')';
  }
}
