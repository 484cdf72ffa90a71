/*
 * Drives Amazon sign-in for the signup screen by sending the callback's customer id, token and
 * email to the backend and branching on whether user data comes back. A known user is logged into
 * the session, tagged in analytics and, if a callback URL exists, finishes a social login before
 * success is reported. An unknown user gets a registration form prefilled from the callback.
 */
package signin

import eu.syrelio.api.model.signup.AmazonCallback
import eu.syrelio.api.model.signup.AmazonLoginRequest
import eu.syrelio.api.model.signup.SocialMediaAccountData
import eu.syrelio.api.model.signup.UserBasicData
import eu.syrelio.api.model.signup.UserResult
import analytics.Analytics
import analytics.AnalyticsCategory
import app.analytics.AnalyticsManager
import app.analytics.SignupStateTracker
import app.signup.view.SignupView
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import user.session.di.UserSessionManager
import api.AccountApiService
import api.ApiErrorParser

/**
 * Handles signin with Amazon: Requests additional user information if needed and signs in the user
 * at the backend
 */
class AmazonSignInPresenter (private val view: SignupView,
                             private val apiService: AccountApiService,
                             private val userManager: UserSessionManager)
{

    private fun handleLoginSuccess(result : UserResult, callback: AmazonCallback) {
        Analytics.logEvent(AnalyticsCategory.SOCIAL_LOGIN, "AMAZON_LOGIN_SUCCESS")
        val userData = result.userData

        val analyticsManager = AnalyticsManager.get()
        analyticsManager.setBooleanProperty("Newsletter", userData.isNewsletter)
        analyticsManager.setBooleanProperty("BusinessAccount", userData.hasBusinessMemberId())
        analyticsManager.setStringProperty("Registered", SignupStateTracker.buildStatusKey(userData))

        // The login has to run first, because the auth service used for the social login below is
        // taken from the session it creates.
        val userApi = userManager.login(userData).authService()
        // The user is already registered; finish the signin at the backend if there is a callback URL
        callback.callbackUrl?.let {
            if (it.isNotEmpty()) {
                view.showProgress()
                userApi.socialLogin(it).ignoreElements().subscribeOn(Schedulers.io())
                        .doOnError { Timber.e(it) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnEvent { view.hideProgress() }
                        .onErrorResumeNext { Completable.create { emitter -> (view as SignUpAsyncView).postAction { emitter.onComplete() }} }
                        .subscribe { view.onSignupSucceeded() }
            } else view.onSignupSucceeded()

        } ?: view.onSignupSucceeded()
    }

    /**
     * The name is split on single spaces. "Ada Lovelace" gives first name Ada and last name
     * Lovelace. A single word becomes only the last name, and three or more words leave both names
     * unset.
     */
    private fun openRegistration(callback: AmazonCallback) {
        val basicData = UserBasicData()
        basicData.email = callback.email
        val name = callback.name
        val split = name.split(' ')
        if (split.size == 1) {
            basicData.lastName = split[0]
        } else if (split.size == 2) {
            basicData.firstName = split[0]
            basicData.lastName = split[1]
        }
        val socialMediaAccountData = SocialMediaAccountData()
        socialMediaAccountData.id = callback.customerId
        socialMediaAccountData.setSocialMediaToken(callback.token)
        socialMediaAccountData.type = "AMAZON"
        socialMediaAccountData.setCallbackUrl(callback.callbackUrl)
        basicData.setSocialMediaAccountData(socialMediaAccountData)

        view.showUserBasicData(basicData)

    }

    fun signInWithAmazon(callback: AmazonCallback) {
        apiService.loginAmazon(AmazonLoginRequest(callback.customerId, callback.token, callback.email))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe{ view.showProgress() }
                .doOnTerminate { view.hideProgress() }
                .subscribe({ result : UserResult ->
                    if (result.userData != null) {
                        handleLoginSuccess(result, callback)
                    } else {
                        openRegistration(callback)
                    }
                }, { e : Throwable ->
                    Timber.e(e)
                    // A parsed backend error is shown to the user as it is. If no backend error
                    // can be parsed, the generic unknown-error message is shown.
                    val errorMessage = ApiErrorParser.toBackendError(e)
                    errorMessage?.let {
                        view.showBackendError(it)
                    } ?: view.showUnknownError()
                })
    }
}
