/*
 * Asks the backend for server status and tells the view it is fine, unless the call fails with a
 * Retrofit 403 response; in that case the parsed backend error text is shown as a failure.
 */
package eu.syrelio.features.login.init

import eu.syrelio.api.client.taxibackend.ApiService
import eu.syrelio.api.client.taxibackend.BackendErrorParser
import eu.syrelio.api.client.taxibackend.RetrofitException

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class InitPresenter(
    val view: InitContract.View,
    val apiService: ApiService
) : InitContract.Presenter {

    // ----------------------------------------------------------------------------------------
    // Server breakdown check
    override fun checkServerStatus() {
        // The request runs on the io scheduler and both callbacks run on the Android main thread,
        // so the view is touched only there.
        apiService.checkServerStatus()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.showServerStatusOk()
            }, {
                checkError(it)
            })
    }

    private fun checkError(error: Throwable) {
        if (error is RetrofitException) {
            if (error.response == null) {
                // no response, pass through
                view.showServerStatusOk()
                return
            }

            // Only 403 blocks; for example a 500 error still reports the server as OK.
            when (error.response.code()) {
                403 -> handleObroVo(error)
                else -> {
                    // pass through
                    view.showServerStatusOk()
                }
            }
        } else {
            view.showServerStatusOk()
        }
    }

    private fun handleObroVo(error: RetrofitException) {
        // cause can be null, and then the view gets null as its error text.
        val cause = BackendErrorParser.parseBackendError(error)
        view.showServerStatusFailed(cause?.errorText)
    }

}
