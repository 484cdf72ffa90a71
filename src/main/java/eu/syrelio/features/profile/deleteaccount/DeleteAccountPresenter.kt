package eu.syrelio.features.profile.deleteaccount

import eu.syrelio.api.client.taxibackend.ApiService
import eu.syrelio.api.model.signup.UserData

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class DeleteAccountPresenter(val view: DeleteAccountContract.View, val apiService: ApiService, val userData: UserData):
    DeleteAccountContract.Presenter {

  override fun onDeleteClicked() {
    if(userData.isPasswordAvailable){
      view.showPasswortInput()
    } else {
      // Accounts without a password skip the prompt, and an empty password is sent.
      passwordInputCorrect("")
    }
  }

  override fun passwordInputCorrect(userPassword: String) {
    // The request runs on the IO scheduler, and the view callbacks run on the main thread. Any
    // error shows the failure view.
    apiService.deleteAccount(userPassword).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe({ view.showAccountDeleted() },
            { view.showAccountDeletedFailed()})
  }

}
