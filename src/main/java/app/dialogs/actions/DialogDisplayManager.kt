/*
 * Shows pending server-side dialogs once the app comes back from the background. A lifecycle
 * tracker counts started activities and, on the first resume after the count leaves zero, builds a
 * DialogFetcher for that activity through the logged-in user's factory. The fetcher waits until
 * the screen allows dialogs, then either shows a fragment or runs the dialog's action. When that
 * active activity stops, its fetcher is disposed.
 */
package app.dialogs.actions

import android.app.Activity
import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import app.orderdialog.OrderDialogRepository
import eu.syrelio.api.model.dialog.DialogData
import eu.syrelio.common.NoOpActivityLifecycleCallbacks
import eu.syrelio.features.dialogs.TaxiDialogFragment
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Consumer
import timber.log.Timber
import user.session.di.UserSessionManager

/**
 * App-wide handling for certain sorts of dialogs. This class observes the Activity lifecycle and
 * fetches pending dialogs. Dialogs will be shown only after knowing they may be
 * shown.
 */
class DialogDisplayManager(private val userManager: UserSessionManager) {

    /**
     * Only activities implementing this are considered; dialogs wait for the first true it emits.
     */
    interface DialogScreen {
        fun observeDialogsAllowed(): Observable<Boolean>
    }

    /**
     * Inner so it can start and dispose the manager's shared dialogLoader.
     */
    inner class ActivityTracker : NoOpActivityLifecycleCallbacks() {

        /**
         * Activities started but not yet stopped; zero means none are visible.
         */
        private var startedCount = 0

        /** The Activity marked as active, e.g. the one the user is interacting with */
        private var activeActivity: Activity? = null
        /**
         * Set on the start that lifts the count from zero and cleared by the next resume, so only
         * one resume per return triggers loading.
         */
        private var returnedFromBackground = false

        override fun onActivityStarted(activity: Activity) {
            if (startedCount == 0) {
                Timber.d("User returned!")
                returnedFromBackground = true
            }

            startedCount += 1
            Timber.d("Started ${activity.javaClass.simpleName} - $startedCount running")
        }

        /**
         * Trace: from A, B starts (count 2, flag stays false) and resumes, so nothing loads. After
         * a return from the background, A starts (0→1), the flag is set, and A resumes and loads.
         */
        override fun onActivityResumed(activity: Activity) {
            Timber.d("Resumed ${activity.javaClass.simpleName}")
            if (returnedFromBackground) {
                Timber.d("User returned in ${activity.javaClass.simpleName}")

                activeActivity = activity
                loadDialogsFor(activity)
            }
            returnedFromBackground = false
        }

        override fun onActivityPaused(activity: Activity) {
            Timber.d("Paused ${activity.javaClass.simpleName}")
        }

        /**
         * Because the next activity starts before the previous one stops, the count usually stays
         * above zero during in-app navigation; only the active activity's stop disposes the
         * loader.
         */
        override fun onActivityStopped(activity: Activity) {
            // We apparently went away from the current activity -> stop
            if (activeActivity == activity) {
                Timber.d("User left the active Activity (${activity.javaClass.simpleName})")
                disposeLoader()
                activeActivity = null
            }

            startedCount -= 1
            Timber.d("Stopped ${activity.javaClass.simpleName} - $startedCount running")
        }
    }

    class DialogFetcher(
        private val activity: Activity,
        private val dialogScreen: DialogScreen,
        private val dialogsRepository: OrderDialogRepository,
        private val dialogActionPresenter: DialogActionHandler,
    ) {

        fun interface Factory {
            fun create(activity: Activity, dialogScreen: DialogScreen): DialogFetcher
        }

        /**
         * Starts out disposed, so calling dispose() before loadDialogs() does nothing.
         */
        private var subscription: Disposable = Disposables.disposed()

        private fun showDialog(dialogData: DialogData) {
            Timber.d("Fetched dialogs for ${activity.javaClass.simpleName}")
            // When showDialog is false, no UI is shown and the data goes to the action handler
            // instead.
            if (dialogData.showDialog) {
                if (activity.isFinishing) {
                    return
                }

                // Requires the activity to be an AppCompatActivity, otherwise this cast throws.
                val fm = (activity as AppCompatActivity).supportFragmentManager
                // do not show message boxes twice
                if (fm.findFragmentByTag("dialog_dialog") == null) {
                    TaxiDialogFragment.showOnce(fm, dialogData)
                }
            } else {
                dialogActionPresenter.performAction(dialogData)
            }
        }

        fun dispose() {
            subscription.dispose()
        }

        fun loadDialogs() {
            Timber.d("Loading dialogs for ${activity.javaClass.simpleName}")
            // Results come back on the main thread. Each pending dialog is held until the screen
            // first reports dialogs as allowed, and failures are only logged.
            subscription = dialogsRepository.getPendingDialog()
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { dialogData ->
                    dialogScreen.observeDialogsAllowed()
                        .filter { allowed -> allowed }
                        .firstElement()
                        .map { dialogData }
                }
                .subscribe(Consumer(::showDialog), Consumer { ex ->
                    Timber.e("Loading dialogs failed: ${ex.message}")
                })
        }
    }

    /**
     * Set only by loadDialogsFor and cleared when the active activity stops.
     */
    private var dialogLoader: DialogFetcher? = null

    private fun disposeLoader() {
        dialogLoader?.let { loader ->
            loader.dispose()
        }
        dialogLoader = null
    }

    private fun loadDialogsFor(activity: Activity) {
        // The same activity serves as both the host and the DialogScreen. Nothing loads when the
        // user is logged out.
        if (activity is DialogScreen && userManager.isLoggedIn) {
            val loader = userManager.requireCurrent().dialogFetcherFactory()
                .create(activity, activity)

            loader.loadDialogs()
            dialogLoader = loader
        }
    }

    /**
     * Every call registers another tracker that shares this manager's loader.
     */
    fun registerCallbacks(app: Application) {
        app.registerActivityLifecycleCallbacks(ActivityTracker())
    }
}
