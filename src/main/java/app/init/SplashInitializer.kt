/*
 * Chains the checks into one Completable: update first, then the blocked state only if no update
 * is required, then login. The first failure ends the chain, and its InitializationError carries
 * the intent of the screen to open instead.
 */
package app.init

import android.app.Activity
import eu.syrelio.data.BlockedStateRepository
import eu.syrelio.features.login.obrovo.ObroVoActivity
import eu.syrelio.features.login.welcome.WelcomeActivity
import eu.syrelio.features.maps.initialization.InitializationError
import eu.syrelio.features.update.UpdateActivity
import eu.syrelio.features.update.UpdateChecker
import io.reactivex.Completable
import user.session.di.UserSessionManager

/**
 * The checks before the app may be used: a required update, a block of the region (init answered
 * 403) and a logged-in user. A failed check ends in an InitializationError with the screen to open.
 */
class SplashInitializer(
    private val updateChecker: UpdateChecker,
    private val blockedStateRepository: BlockedStateRepository,
    private val userManager: UserSessionManager
) {

    init {
        // Loads the blocked state of whoever is current, again whenever the user changes.
        blockedStateRepository.refreshBlockedStates()
    }

    /**
     * defer reads isLoggedIn only when andThen reaches it, after the earlier checks complete, not
     * when the chain is built; an earlier error skips it entirely.
     */
    fun checkInitialized(activity: Activity): Completable =
        updateChecker.isUpdateRequired()
            .flatMapCompletable { required ->
                if (required) Completable.error(InitializationError(UpdateActivity.createIntent(activity)))
                else checkNotBlocked(activity)
            }
            .andThen(Completable.defer { checkLoggedIn(activity) })

    /**
     * Only the first blocked state emitted is judged; if the stream completes without one,
     * firstOrError fails with NoSuchElementException.
     */
    private fun checkNotBlocked(activity: Activity): Completable =
        blockedStateRepository.getBlockedStatesObservable()
            .firstOrError()
            .flatMapCompletable { state ->
                val backendError = state.backendError
                // A backend error fails the check and hands its text to the ObroVo screen's
                // intent; a state without one lets the chain go on.
                if (backendError != null) {
                    Completable.error(InitializationError(ObroVoActivity.newIntent(activity, backendError.errorText)))
                } else {
                    Completable.complete()
                }
            }

    /**
     * The welcome screen runs the same check, so it is not sent to itself.
     */
    private fun checkLoggedIn(activity: Activity): Completable =
        if (userManager.isLoggedIn() || activity is WelcomeActivity) Completable.complete()
        else Completable.error(InitializationError(WelcomeActivity.createIntent(activity)))
}
