package eu.syrelio.features.maps.active

import logging.Logger

/**
 * Every throwable goes to Logger.logError; nothing is rethrown or returned.
 */
internal object ErrorLogger : Function1<Throwable, Unit> {

    override fun invoke(e: Throwable) {
        Logger.logError(e)
    }
}
