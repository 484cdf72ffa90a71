package eu.syrelio.features.maps.order

import timber.log.Timber

internal object ErrorLogger : (Throwable) -> Unit {

    /**
     * Logs the throwable with Timber at error level.
     */
    override fun invoke(e: Throwable) {
        Timber.e(e)
    }
}
