/*
 * Wraps the system connectivity broadcast in an RxJava Flowable. Each subscription reads the
 * current state, emits it, then registers its own receiver that emits the state again on every
 * CONNECTIVITY_ACTION broadcast. Cancelling a subscription unregisters its receiver. With LATEST
 * backpressure a slow subscriber gets only the newest state.
 */
package validation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.disposables.Disposables
import timber.log.Timber

class InternetConnection(private val context: Context) {

    /**
     * Emits whether the device is connected, and again on each connectivity change.
     *
     * @return **true** if the device is connected otherwise **false**.
     */
    fun observeConnectivity(): Flowable<Boolean> {
        return Flowable.create({ emitter ->
            subscribeConnectivity(emitter)
        }, BackpressureStrategy.LATEST)
    }

    /**
     * Only the connected change events are observed.
     *
     * @return Flowable that observes the connected changed events
     */
    fun observeChanges(): Flowable<Unit> {
        // Equal states are not filtered, so several units can arrive while staying connected.
        return observeConnectivity()
            .filter { it }
            .map { }
    }

    private fun subscribeConnectivity(
        emitter: FlowableEmitter<Boolean>
    ) {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        emitter.onNext(manager.isConnected())
        // If the subscriber cancelled during the first emission, no receiver is registered, since
        // none could be removed later.
        if (emitter.isCancelled) {
            return
        }
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                emitter.onNext(manager.isConnected())
            }
        }
        context.registerReceiver(
            receiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
        // Runs when the subscription is cancelled or ends, removing only this subscription's
        // receiver.
        emitter.setDisposable(
            Disposables.fromAction { unregisterReceiver(receiver) }
        )
    }

    private fun unregisterReceiver(receiver: BroadcastReceiver) {
        Timber.d("receiver unregistered")
        context.unregisterReceiver(receiver)
    }

    companion object {
        private fun ConnectivityManager.isConnected(): Boolean {
            // A null activeNetworkInfo, meaning no active network, counts as disconnected.
            val connected = activeNetworkInfo?.isConnected == true
            Timber.d("Connected $connected")
            return connected
        }
    }
}
