/*
 * Turns an intent that carries a dialog action into a server call and a local action. handleIntent
 * parses the intent into DialogData, then logs and reports it. It starts sendAction on an IO
 * thread without waiting for it, then hands the same data to the injected handler and returns that
 * handler's result. An intent with no action returns false and does nothing else.
 */
package eu.syrelio.features.maps

import android.content.Intent
import api.ApiService
import reporting.ErrorLogger
import eu.syrelio.api.model.dialog.DialogData
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DialogActionHandler(
    private val dialogActionUseCase: app.dialogs.actions.DialogActionHandler,
    private val apiService: ApiService
) {

    private fun Completable.subscribeAndForget() {
        onErrorComplete().subscribe()
    }

    /**
     * Extras are checked first, so an action extra wins even when the URI also has an action
     * parameter.
     */
    private fun parseDialogData(intent: Intent): DialogData? {
        val data = intent.extras
        val link = intent.data
        if (data?.containsKey("action") == true) {
            return DialogData(data)
        }
        if (link?.getQueryParameter("action").isNullOrEmpty().not()) {
            return DialogData(link!!)
        }
        return null
    }

    private fun sendDialogAction(dialogData: DialogData) {
        // The id must be non-null or this throws; a missing or empty yes label falls back to YES.
        apiService.sendAction(
            dialogData.id!!,
            dialogData.buttonData?.yes?.takeIf { it.isNotEmpty() } ?: "YES"
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeAndForget()
    }

    fun handleIntent(intent: Intent): Boolean {
        val dialogAction = parseDialogData(intent)
        if (dialogAction != null) {
            ErrorLogger.log("$dialogAction")
            ErrorLogger.report(IllegalStateException("Handling intent push data"))
            sendDialogAction(dialogAction)
            return dialogActionUseCase.performAction(dialogAction)
        }
        return false;
    }

    companion object {
    }
}
