package eu.syrelio.features.maps.active

import timber.log.Timber

/**
 * Every throwable goes to Timber.e; nothing is rethrown or returned.
 */
internal object ErrorLogger : Function1<Throwable, Unit> {

    override fun invoke(e: Throwable) {
        Timber.e(e)
    }
}
