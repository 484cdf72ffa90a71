package reporting

import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

/**
 * Leaves traces for crash reports: messages go to the crash log, reported errors are recorded.
 */
object ErrorLogger {

    fun log(message: String) {
        Timber.d(message)
        FirebaseCrashlytics.getInstance().log(message)
    }

    fun log(throwable: Throwable) {
        Timber.e(throwable)
    }

    fun report(throwable: Throwable) {
        Timber.e(throwable)
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }
}
