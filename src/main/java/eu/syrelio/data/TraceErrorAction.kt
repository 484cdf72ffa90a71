/*
 * Marks a performance trace as failed and records the error's class and message, using a
 * RetrofitException's cause instead whenever it has one.
 */
package eu.syrelio.data

import com.google.firebase.perf.metrics.Trace
import eu.syrelio.api.client.taxibackend.RetrofitException

internal class TraceErrorAction(
    private val trace: Trace
) {

    fun recordTraceError(rawErr: Throwable) {
        trace.putAttribute("status", "error")
        val err = if (rawErr is RetrofitException && rawErr.cause != null) {
            rawErr.cause!!
        } else {
            rawErr
        }

        trace.putAttribute("error_class", err.javaClass.simpleName)
        trace.putAttribute("error_message", err.message.orEmpty())
    }
}
