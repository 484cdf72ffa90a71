/*
 * Starts a performance trace when a stream is subscribed and marks its status as pending.
 */
package eu.syrelio.data

import com.google.firebase.perf.metrics.Trace
import io.reactivex.disposables.Disposable

internal class TraceStartAction(
    private val trace: Trace
) {

    fun startTrace(disposable: Disposable) {
        trace.start()
        trace.putAttribute("status", "pending")
    }
}
