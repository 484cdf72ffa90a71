/*
 * Deletes the user's account through ApiService. It first asks the view for a password, but only
 * when the user has one. It then reports success or failure back to the view.
 */
package eu.syrelio.features.profile.deleteaccount

import api.ApiService
import eu.syrelio.api.model.user.User

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DeleteAccountPresenter(val view: DeleteAccountContract.View, val apiService: ApiService, val userData: User):
    DeleteAccountContract.Presenter {

  override fun onDeleteClicked() {
    if(userData.isPasswordAvailable){
      view.showPasswortInput()
    } else {
      // Users without a password go straight to deletion with an empty password.
      passwordInputCorrect("")
    }
  }

  override fun passwordInputCorrect(userPassword: String) {
    apiService.deleteUserAccountWithPassword(userPassword).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe({ view.showAccountDeleted() },
            { view.showAccountDeletedFailed()})
  }

}
