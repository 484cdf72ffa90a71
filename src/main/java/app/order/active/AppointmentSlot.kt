/*
 * Models an appointment slot stored as "time;id;instant" text and tests whether a given server
 * time falls near it. Parser reads that text back, toString writes it, and matchesServerTime uses
 * an absolute-instant window when an instant is stored and a local server-time window otherwise.
 */
package app.order.active

import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import app.orderdialog.ServerTimeConverter

internal class AppointmentSlot(val slotId: String, val appointmentServerDateTime : LocalDateTime,
                      val instant : Instant?) {
    companion object Parser {
        private val toleranceBefore = Duration.ofMinutes(60)
        private val toleranceAfter = Duration.ofHours(4)

        private val instantTolerance = Duration.ofMinutes(30)

        /**
         * The semicolon count selects the layout: exactly one means the two-field "time;id" form
         * with no instant, and any other count is read as the three-field form that toString
         * writes.
         */
        fun parse(str : String) : AppointmentSlot {
            var numDelimiters = 0
            for (c in str) {
                if (c == ';') numDelimiters++
            }
             when (numDelimiters) {
                 1 -> {
                     val tokens = str.split(';')
                     val slotId = tokens[1]
                     val serverTime = LocalDateTime.parse(tokens[0])

                     return AppointmentSlot(slotId, serverTime, null)
                 }

                 else -> {
                     val tokens = str.split(';')
                     val slotId = tokens[1]
                     val serverTime = LocalDateTime.parse(tokens[0])
                     // An empty third token means the slot has no instant
                     val instant = if (tokens[2].isEmpty()) null else Instant.parse(tokens[2])
                     return AppointmentSlot(slotId, serverTime, instant)
                 }
             }
        }
    }

    private fun isWithinTimeWindow(time : LocalDateTime) : Boolean {
        val windowStart = this.appointmentServerDateTime.minus(toleranceBefore)
        val windowEnd = this.appointmentServerDateTime.plus(toleranceAfter)
        // Both ends are inclusive: for an appointment at 10:00 the window runs from 09:00 to
        // 14:00, so 14:00 matches and 14:01 does not.
        return time >= windowStart && time <= windowEnd
    }

    private fun isWithinInstantWindow(serverInstant: Instant, offsetInstant: Instant) : Boolean {
        val windowStart = offsetInstant
        val windowEnd = offsetInstant.plus(instantTolerance)
        // The window opens at the stored instant and closes 30 minutes later, so a server time
        // before the instant never matches.
        return serverInstant >= windowStart && serverInstant <= windowEnd
    }

    fun matchesServerTime(serverDateTime: LocalDateTime): Boolean {
        // A stored instant takes precedence: the local server time is converted to UTC and
        // compared with it, and the wider local window is used only when no instant was parsed.
        this.instant?.let {
            val serverInstant = ServerTimeConverter.INSTANCE.toUtcInstant(serverDateTime)
            return isWithinInstantWindow(serverInstant, it)
        } ?: return isWithinTimeWindow(serverDateTime)

    }

    /**
     * Compares the same three fields that hashCode combines, so equal slots hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppointmentSlot) return false

        if (slotId != other.slotId) return false
        if (appointmentServerDateTime != other.appointmentServerDateTime) return false
        if (instant != other.instant) return false

        return true
    }

    override fun hashCode(): Int {
        var result = slotId.hashCode()
        result = 31 * result + appointmentServerDateTime.hashCode()
        result = 31 * result + (instant?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Format: <SlotTime>;<SlotID>;<SlotInstant>
        return "$appointmentServerDateTime;$slotId;${instant?.toString() ?: ""}"
    }
}
