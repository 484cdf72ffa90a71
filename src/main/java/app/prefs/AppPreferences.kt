/*
 * Holds the app's persisted settings as delegated properties over one SharedPreferences instance,
 * each bound to its key through the BasePreferences factories. Reads go straight to the store and
 * writes are applied asynchronously, so every caller sees the same values. The installation id is
 * created lazily on first access and kept until it is cleared.
 */
package app.prefs

import android.content.SharedPreferences
import java.util.UUID

class AppPreferences (
    sharedPreferences: SharedPreferences
) : BasePreferences(sharedPreferences) {
    companion object {
        /**
         * The only key left public, so other code can address the installation id entry directly.
         */
        const val INSTALLATION_ID = "prefs_installation_id"
        private const val RATING_SUBMITTED = "rating_submitted"
        private const val RATING_LAST_PROMPTED = "rating_last_prompted"
        
        private const val BLOCKED_STATES_JSON = "user_blocked_states"
        private const val USERS = "users"
        private const val ACTIVE_USER = "active_user"
        private const val CLIENT_SCORE = "client_score"
        private const val TUTORIAL_DRAG_PRODUCTS_SHOWN = "tutorial_drag_products_shown"
        private const val TUTORIAL_DRAG_ACTIVE_ORDER_SHOWN = "tutorial_drag_active_order_shown"
        private const val GOOGLE_PAY_AUTOMATICALLY_ADDED = "google_pay_deactivated"
        private const val ACTIVE_ORDERS = "active_orders"
        private const val SUPPRESSED_RATING_DIALOG_ORDER_IDS = "suppressed_rating_dialog_order_ids"
        private const val VERSION = "version"
    }

    private var installationId by stringPreference(INSTALLATION_ID)

    // Stores a fresh random id and reads it back from the preferences
    private fun generateInstallationId(): String {
        installationId = UUID.randomUUID().toString()
        // apply() updates the in-memory map before the disk write finishes, so this read already
        // returns the value just stored and the !! holds.
        return installationId!!
    }

    /**
     * First access stores a new UUID; later accesses return that same string until
     * clearInstallationId runs, after which the next access creates a different one.
     */
    val orCreateInstallationId: String get() = installationId ?: generateInstallationId()
    fun clearInstallationId() {
        // Writing null makes StringPreference call putString with null, which removes the key, so
        // orCreateInstallationId treats it as missing.
        installationId = null
    }

    var blockedStatesJson by stringPreference(BLOCKED_STATES_JSON)
    var users by stringSetPreference(USERS)
    var activeUser by stringPreference(ACTIVE_USER)
    var clientScore by stringPreference(CLIENT_SCORE)
    var ratingSubmitted by booleanPreference(RATING_SUBMITTED, false)
    var ratingLastPrompted by longPreference(RATING_LAST_PROMPTED, 0)
    var tutorialDragProductsShown by booleanPreference(TUTORIAL_DRAG_PRODUCTS_SHOWN, false)
    var tutorialDragActiveOrderShown by booleanPreference(TUTORIAL_DRAG_ACTIVE_ORDER_SHOWN, false)
    var googlePayAutomaticallyAdded by booleanPreference(GOOGLE_PAY_AUTOMATICALLY_ADDED, false)
    /**
     * A missing set reads as empty rather than null.
     */
    var activeOrders by stringSetPreference(ACTIVE_ORDERS)
    var suppressedRatingDialogOrderIds by stringSetPreference(SUPPRESSED_RATING_DIALOG_ORDER_IDS)

    /**
     * The last data migration run (UpdateReceiver); 0 before the first.
     */
    var version by intPreference(VERSION)

    /**
     * Waits until the preferences file has been read.
     */
    fun load() {
        preferences.all
    }

}
