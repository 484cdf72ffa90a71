package eu.syrelio.features.maps.active

import oo.a_2

/**
 * * A lambda that is called with [Throwable].
 * *
 */
internal object ThrowableLoggingHandler : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        logError(throwable)
    }

    /**
     * Passes every throwable through to a_2.c unchanged.
     */
    fun logError(throwable: Throwable) = a_2.c(throwable)

}
