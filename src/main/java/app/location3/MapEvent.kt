/*
 * Move events are numbered from one counter shared by all of them; Settled gets its number only
 * through withEventId.
 */
package app.location3

import java.util.concurrent.atomic.AtomicLong

/**
 * What the map camera reports: a move, and where it came to rest. A settled event carries the id
 * of the move it ends.
 */
sealed class MapEvent {

    abstract fun eventId(): Long

    data class MapMovedEvent(
        val point: PointLatLng,
        val bearing: Float,
        val tilt: Float,
        val zoom: Float,
        val isUpdatePending: Boolean
    ) : MapEvent() {
        /**
         * Drawn at construction, from 1 upward, and declared in the body, so equals ignores it and
         * copy draws a new number.
         */
        private val id = ids.incrementAndGet()

        override fun eventId(): Long = id
    }

    data class Settled(
        val point: PointLatLng,
        val bearing: Float,
        val tilt: Float,
        val zoom: Float,
        val isUpdatePending: Boolean,
        private val eventId: Long = 0
    ) : MapEvent() {
        override fun eventId(): Long = eventId

        fun withEventId(id: Long): Settled = copy(eventId = id)
    }

    private companion object {
        /**
         * AtomicLong keeps the numbers distinct across threads.
         */
        val ids = AtomicLong()
    }
}
