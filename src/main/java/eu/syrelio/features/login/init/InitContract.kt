/*
 * Declares the view callbacks and the presenter entry point for the startup server status check.
 */
package eu.syrelio.features.login.init

/**
 * Contract for login flow.
 */

interface InitContract {

    interface View {
        fun showServerStatusOk()
        fun showServerStatusFailed(errorText: String?)
        fun showError(error: Throwable)
    }

    interface Presenter {
        fun checkServerStatus()
    }
}
