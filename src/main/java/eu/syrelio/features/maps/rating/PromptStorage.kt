/*
 * Records in AppPreferences that a rating was sent and when the rating prompt was last shown, as
 * epoch milliseconds.
 */
package eu.syrelio.features.maps.rating

import app.prefs.AppPreferences
import java.util.concurrent.TimeUnit

class PromptStorage(
        private val appPreferences: AppPreferences) {
    fun markRated() {
        appPreferences.ratingSubmitted = true
    }

    fun markPromptShown() {
        appPreferences.ratingLastPrompted = System.currentTimeMillis()
    }

    companion object {
        /**
         * Thirty days, or 2,592,000,000 milliseconds.
         */
        private val PROMPT_INTERVAL_MILLIS =
                TimeUnit.DAYS.toMillis(30)
    }
}
