package eu.syrelio.common

import java.time.LocalDateTime

/**
 * Localized date of this date-time; the time is formatted separately.
 */
fun LocalDateTime.formatDate(): String = DateFormatter.formatDate(this)
