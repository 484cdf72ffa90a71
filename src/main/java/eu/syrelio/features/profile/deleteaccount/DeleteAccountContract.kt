/*
 * Declares the delete-account screen's view callbacks and the actions the view forwards to its
 * presenter.
 */
package eu.syrelio.features.profile.deleteaccount

interface DeleteAccountContract {
  interface View {
    fun showPasswortInput()
    fun showAccountDeleted()
    fun showAccountDeletedFailed()
  }

  interface Presenter {
    fun onDeleteClicked()
    fun passwordInputCorrect(userPassword: String)
  }
}
