/*
 * Stores the time of the last password check in shared preferences and reports the check as
 * expired once more than 60 seconds have passed since then. markChecked stamps the current time
 * and resetCheck clears it.
 */
package app.login

import android.content.SharedPreferences
import app.prefs.BasePreferences
import java.util.concurrent.TimeUnit

class PasswordCheckPrefs(preferences: SharedPreferences) : BasePreferences(preferences) {
    companion object {
        private const val PASSWORD_TIMESTAMP = "prefs_password_timestamp"
        private val CHECK_INTERVAL_MS = TimeUnit.SECONDS.toMillis(60)
    }

    private var lastCheck by longPreference(PASSWORD_TIMESTAMP)

    /**
     * Example: checked at 1000 ms and read at 62000 ms gives 61000 > 60000, so it is expired;
     * exactly 60000 ms is not.
     */
    val isPasswordCheckExpired: Boolean
        get() = System.currentTimeMillis() - lastCheck > CHECK_INTERVAL_MS

    fun resetCheck() {
        // Zero makes the elapsed time equal the full epoch milliseconds, so the check reads as
        // expired at once.
        lastCheck = 0L
    }

    fun markChecked() {
        lastCheck = System.currentTimeMillis()
    }
}
