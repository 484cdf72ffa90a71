/*
 * Records when a backend check happened and any error it returned, serialised through a
 * Moshi-generated adapter. It decides from that timestamp whether the record still applies.
 */
package eu.syrelio.data

import eu.syrelio.api.model.BackendError
import java.time.Duration
import java.time.Instant
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BlockedState(
    val backendError: BackendError?,
    val timestamp: Instant,
) {

    val hasBackendError: Boolean
        inline get() = backendError != null

    fun isInBlockWindow(instant: Instant): Boolean {
        // The window includes both ends, so an instant equal to the timestamp or exactly five
        // seconds later is inside it. Earlier instants are not.
        val windowEnd = timestamp.plusSeconds(5)
        return instant in timestamp..windowEnd
    }

    fun isOlderThanDay(instant: Instant): Boolean {
        val day = Duration.ofHours(24)
        // The comparison is strictly greater, so exactly 24 hours later still counts as within the
        // day.
        return Duration.between(timestamp, instant) > day
    }

    /**
     * A block is asked again after its short window, a clear state after a day.
     */
    fun isValidAt(instant: Instant): Boolean =
        if (hasBackendError) isInBlockWindow(instant) else !isOlderThanDay(instant)

    companion object {
        inline fun createWithoutError(timestamp: Instant): BlockedState {
            return BlockedState(null, timestamp)
        }

        inline fun create(backendError: BackendError, timestamp: Instant): BlockedState {
            return BlockedState(backendError, timestamp)
        }
    }
}
