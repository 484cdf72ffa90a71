/*
 * Wraps SystemClock.elapsedRealtimeNanos, which keeps counting through deep sleep and ignores
 * wall-clock changes, so intervals stay right when the device sleeps or its time is set.
 */
package time

import android.os.SystemClock
import java.time.Duration

/** A reading of the monotonic clock, in nanoseconds; only differences between readings mean anything. */
@JvmInline
value class Timestamp(private val nanos: Long) : Comparable<Timestamp> {

    /**
     * Duration.toNanos throws ArithmeticException when the duration doesn't fit a long.
     */
    operator fun plus(duration: Duration): Timestamp = Timestamp(nanos + duration.toNanos())

    override fun compareTo(other: Timestamp): Int = nanos.compareTo(other.nanos)

    companion object {
        @JvmName("now")
        fun now(): Timestamp = Timestamp(SystemClock.elapsedRealtimeNanos())

        @JvmName("between")
        fun between(start: Timestamp, end: Timestamp): Duration = Duration.ofNanos(end.nanos - start.nanos)

        @JvmStatic
        @JvmName("plus")
        fun plus(timestamp: Timestamp, duration: Duration): Timestamp = timestamp + duration

        @JvmStatic
        @JvmName("compare")
        fun compare(first: Timestamp, second: Timestamp): Int = first.compareTo(second)
    }
}
