/*
 * Reports an order-loading failure to Crashlytics: a fixed log message first, then the exception
 * itself.
 */
package eu.syrelio.features.maps.order

import com.google.firebase.crashlytics.FirebaseCrashlytics

internal object LoadFailureLogger : (Throwable) -> Unit {

    override fun invoke(err: Throwable) {
        FirebaseCrashlytics.getInstance().log("Failed loading order")
        FirebaseCrashlytics.getInstance().recordException(err)
    }
}
