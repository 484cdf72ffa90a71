/*
 * Fetches dialogs anew on each subscription and skips those whose order was dismissed in this
 * instance; dismissals live only in memory.
 */
package app.orderdialog

import api.ApiService
import eu.syrelio.api.model.dialog.DialogData
import io.reactivex.Maybe
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap

/**
 * The server dialogs waiting for the user (GET dialogs). Dialogs of an order the user has already
 * dismissed, e.g. by rating it, are left out.
 */
class OrderDialogRepository(private val apiService: ApiService) {

    /**
     * A concurrent set, since dismissOrder may add while the io thread filters; adding an id twice
     * changes nothing.
     */
    private val dismissedOrders = ConcurrentHashMap.newKeySet<String>()

    /** The first pending dialog, or nothing when there is none. */
    fun getPendingDialog(): Maybe<DialogData> = apiService.getDialogs()
        .subscribeOn(Schedulers.io())
        .flattenAsObservable { it }
        .filter { it.orderId == null || it.orderId !in dismissedOrders }
        .firstElement()

    fun dismissOrder(orderId: String) {
        dismissedOrders.add(orderId)
    }
}
