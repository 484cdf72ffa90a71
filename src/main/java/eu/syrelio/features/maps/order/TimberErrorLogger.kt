/*
 * As a (Throwable) -> Unit singleton it can be passed straight to any Kotlin error callback.
 */
package eu.syrelio.features.maps.order

import timber.log.Timber

internal object TimberErrorLogger : (Throwable) -> Unit {

    /**
     * Logs the throwable with Timber at error level.
     */
    override fun invoke(e: Throwable) {
        Timber.e(e)
    }
}
