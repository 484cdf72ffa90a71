package greeting

import android.content.Context
import eu.syrelio.R
import app.resource.Resource
import eu.syrelio.api.model.user.User
import io.reactivex.Observable
import java.time.LocalTime
import user.session.di.UserSessionManager

/**
 * When the first name is missing, this string is shown as the whole greeting rather than being
 * placed into a time-of-day template.
 */
private val DEFAULT_NAME_RES_ID = R.string.AP_DASHBOARD_GREETING_ANONYMOUS
private val MORNING_CUTOFF = LocalTime.of(11, 0)
private val EVENING_CUTOFF = LocalTime.of(18, 0)

/**
 * Provides greeting string that varies with the time of day and greeted person.
 * The greeted person is set to a default when the user has no first name.
 */
class GreetingProvider(
        private val context: Context,
        private val userManager: UserSessionManager) {

    /**
     * Observe the personalized greeting.
     *
     * The personalized greeting changes when the user data of the current user changes.
     * Nothing is emitted when the user is not logged in at the time of the call.
     */
    fun observeGreeting(): Observable<CharSequence> =
            loadUserObservable().map { (user) ->
                val firstName = user?.firstName

                if (firstName.isNullOrEmpty()) {
                    context.getString(DEFAULT_NAME_RES_ID)
                } else {
                    buildGreeting(firstName)
                }
            }

    // Login is checked only once, at call time. When logged out, the stream completes without
    // emitting, and a later login does not restart it.
    private fun loadUserObservable(): Observable<Resource<User>> =
            if (userManager.isLoggedIn)
                userManager.requireCurrent().userStore()
                        .stream()
            else
                Observable.empty()

    private fun buildGreeting(name: String): CharSequence {
        // The time is read only when user data emits, so the greeting does not change on its own
        // as the clock passes a cutoff.
        val now = LocalTime.now()
        val greetingId =
                when {
                    // The cutoffs are exclusive upper bounds. For example, 10:59 gives
                    // SHORT_NIGHT, 11:00 gives SHORT_DAY, and 18:00 gives SHORT_EVENING.
                    now.isBefore(MORNING_CUTOFF) ->
                        R.string.AP_DASHBOARD_GREETING_SHORT_NIGHT
                    now.isBefore(EVENING_CUTOFF) ->
                        R.string.AP_DASHBOARD_GREETING_SHORT_DAY
                    else ->
                        R.string.AP_DASHBOARD_GREETING_SHORT_EVENING
                }

        return context.getString(greetingId, name)
    }
}
