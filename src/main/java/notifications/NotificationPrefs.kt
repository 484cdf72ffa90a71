/*
 * Stores the moment as epoch milliseconds under one key. A value of 0, the default for a missing
 * key, reads as never asked, and saving is asynchronous through apply.
 */
package notifications

import android.content.SharedPreferences
import java.time.Instant

/**
 * When the app last asked for the notification permission, in the notifications preferences.
 */
class NotificationPrefs(private val preferences: SharedPreferences) {

    fun lastAsked(): Instant? =
        preferences.getLong(LAST_ASKED, 0L).takeIf { it != 0L }?.let(Instant::ofEpochMilli)

    fun saveLastAsked(instant: Instant) {
        preferences.edit().putLong(LAST_ASKED, instant.toEpochMilli()).apply()
    }

    private companion object {
        const val LAST_ASKED = "notification_permission_last_asked"
    }
}
