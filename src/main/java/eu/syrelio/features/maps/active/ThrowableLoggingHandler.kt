package eu.syrelio.features.maps.active

import timber.log.Timber

/**
 * * A lambda that is called with [Throwable].
 * *
 */
internal object ThrowableLoggingHandler : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        logError(throwable)
    }

    /**
     * Passes every throwable through to Timber.e unchanged.
     */
    fun logError(throwable: Throwable) = Timber.e(throwable)

}
