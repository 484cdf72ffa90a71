/*
 * elapsedRealtime counts from boot, including deep sleep, and ignores changes to the wall clock.
 */
package movement

import android.os.SystemClock

/** Milliseconds of the monotonic clock, for timing movements. */
object Clock {
    fun now(): Long = SystemClock.elapsedRealtime()
}
