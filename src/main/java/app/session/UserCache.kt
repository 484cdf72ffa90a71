/*
 * Caches a user as JSON in SharedPreferences, along with the time it was last loaded, and reports
 * it expired after 300 seconds. User and UserData share one key, so each save overwrites the
 * other. Each getter parses whatever JSON was written last with its own adapter.
 */
package app.session

import android.content.SharedPreferences
import androidx.core.content.edit
import com.squareup.moshi.Moshi
import eu.syrelio.api.model.signup.UserData
import eu.syrelio.api.model.user.User
import java.io.IOException
import java.time.Duration
import java.time.Instant

class UserCache(private val preferences: SharedPreferences, private val moshi: Moshi) {

    val isExpired: Boolean
        get() {
            // If nothing was ever saved, the stored time is 0, the epoch, so the cache reads as
            // expired. A save made 301 s ago gives 301 > 300, which is expired; exactly 300 s is
            // not.
            return Duration.between(lastLoading, Instant.now()) > maxAge
        }

    val lastLoading: Instant
        get() = Instant.ofEpochMilli(preferences.getLong(PREF_LAST_LOADING, 0))

    val user: User?
        get() {
            val value = preferences.getString(PREF_USER_OBJECT, null)
            // A missing or empty value returns null without calling the parser.
            if (value.isNullOrEmpty()) return null

            return try {
                moshi.adapter(User::class.java).fromJson(value)
            } catch (e: IOException) {
                timber.log.Timber.e(e)
                null
            }
        }

    val userData: UserData?
        get() {
            val value = preferences.getString(PREF_USER_OBJECT, null)
            if (value.isNullOrEmpty()) return null

            return try {
                moshi.adapter(UserData::class.java).fromJson(value)
            } catch (e: IOException) {
                timber.log.Timber.e(e)
                null
            }
        }

    fun saveUser(user: User?) {
        // The timestamp is written in a separate edit before the JSON, so it changes even if
        // serializing fails.
        updateLastLoading()

        val json = moshi.adapter(User::class.java).toJson(user)
        preferences.edit {
            putString(PREF_USER_OBJECT, json)
        }
    }

    fun saveUserData(userData: UserData?) {
        updateLastLoading()

        val json = moshi.adapter(UserData::class.java).toJson(userData)
        preferences.edit {
            putString(PREF_USER_OBJECT, json)
        }
    }

    /**
     * This is public so callers can refresh the expiry without storing new data.
     */
    fun updateLastLoading() {
        preferences.edit {
            putLong(PREF_LAST_LOADING, System.currentTimeMillis())
        }
    }

    private companion object {
        private const val PREF_LAST_LOADING = "prefs_last_loading"
        private const val PREF_USER_OBJECT = "prefs_user_object"
        private val maxAge = Duration.ofSeconds(300)
    }
}
