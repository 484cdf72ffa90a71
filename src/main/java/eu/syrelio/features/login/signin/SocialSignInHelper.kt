/*
 * Runs three social sign-in flows (Google, Amazon and Facebook) through one object that builds a
 * presenter for each, all sharing the same API service and user session manager. Each login call
 * first checks availability, and the check comes from Play Services, branding config or a string
 * resource. Amazon opens a browser tab on a backend form, and its result comes back through
 * handleAmazonRedirect. Google and Facebook results arrive as activity results that the host must
 * pass to handleActivityResult. Facebook results reach FacebookLoginCallback only after
 * loginWithFacebookCallback has registered it, and after clear() every public method throws.
 */
package eu.syrelio.features.login.signin

import signin.AmazonSignInPresenter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import api.AccountApiService
import app.adjust.BrandingRepository
import com.facebook.FacebookException
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import eu.syrelio.App
import eu.syrelio.api.model.signup.AmazonCallback
import app.login.social.FacebookLoginPresenter
import app.login.social.SocialLoginView
import login.GoogleLoginPresenter
import login.LoginView
import reporting.ErrorLogger
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import app.network.CommonParameterAppender
import androidx.browser.customtabs.CustomTabsIntent
import app.res.AppColors
import app.res.ResourceIdGroupD
import app.signup.view.SignupView
import user.session.di.UserSessionManager
import java.util.Locale
import java.util.UUID

class SocialSignInHelper(
    private val context: Context,
    googleView: LoginView,
    amazonCallback: SignupView,
    facebookView: SocialLoginView,
    apiService: AccountApiService,
    userManager: UserSessionManager
) {

    private val googleSignIn = GoogleLoginPresenter(googleView, apiService, userManager)
    private val amazonSignIn = AmazonSignInPresenter(amazonCallback, apiService, userManager)
    private val facebookSignIn = FacebookLoginPresenter(facebookView, apiService, userManager)

    /**
     * This single instance is both registered with LoginManager in loginWithFacebookCallback and
     * fed results in handleActivityResult, so the two must stay the same object.
     */
    private val facebookCallbackManager = CallbackManager.Factory.create()

    /**
     * Once true, every public method fails through ensureNotCleared; FacebookLoginCallback reads
     * it directly instead.
     */
    private var cleared = false

    private fun ensureNotCleared() {
        if (cleared) {
            error("${SocialSignInHelper::class.java.simpleName} is already cleared")
        }
    }

    /**
     * The check runs before the flag is set, so a second clear() throws rather than disposing the
     * presenters twice.
     */
    fun clear() {
        ensureNotCleared()
        cleared = true
        facebookSignIn.dispose()
        googleSignIn.onDestroy()
    }

    fun handleAmazonRedirect(data: Uri) {
        ensureNotCleared()
        // The first four parameters are required, and a missing one makes checkNotNull throw
        // IllegalStateException; callbackurl may be absent and passes null.
        val amazonCallback = AmazonCallback(
            checkNotNull(data.getQueryParameter("customer_id")),
            checkNotNull(data.getQueryParameter("token")),
            checkNotNull(data.getQueryParameter("email_address")),
            checkNotNull(data.getQueryParameter("name")),
            data.getQueryParameter("callbackurl"))

        amazonSignIn.signInWithAmazon(amazonCallback)
    }

    fun isAmazonAvailable(): Boolean {
        ensureNotCleared()
        val amazonConfig = BrandingRepository.getInstance().getCurrentBranding().amazonConfig
        // Any non-null mode counts as available, not only "SANDBOX".
        if (amazonConfig?.mode != null) {
            return true
        }
        return false
    }

    fun isFacebookAvailable(): Boolean {
        ensureNotCleared()
        // An empty Facebook app id string in resources turns Facebook login off.
        return context.getString(ResourceIdGroupD.facebookAppId).isNotEmpty()
    }

    fun isGoogleAvailable(): Boolean {
        ensureNotCleared()
        val availability = GoogleApiAvailability.getInstance()
        val status = availability.isGooglePlayServicesAvailable(context)
        // Only SUCCESS counts, so states such as an outdated Play Services install report false.
        return status == ConnectionResult.SUCCESS
    }

    fun loginWithAmazon(errorCallback: () -> Unit) {
        ensureNotCleared()
        // The login methods throw when a provider is unavailable, so callers should check the
        // matching is*Available first.
        if (!isAmazonAvailable()) {
            error("Amazon login is not available")
        }

        val app = context.applicationContext as App
        val prefs = app.appComponent.preferenceStore()
        val parameterAppender = CommonParameterAppender(prefs)

        // Each launch gets a fresh UUID request_id and the device language (for example "en"),
        // then the common parameters; sandbox=true is added only when mode is exactly "SANDBOX".
        val builder = prefs.baseUrl.buildUpon()
            .appendEncodedPath("auth/amazon/form")
            .appendQueryParameter("request_id", UUID.randomUUID().toString())
            .appendQueryParameter("locale", Locale.getDefault().language)

        parameterAppender.appendQueryParams(builder)

        val amazonConfig = BrandingRepository.getInstance().getCurrentBranding().amazonConfig
        if (amazonConfig?.mode == "SANDBOX") {
            builder.appendQueryParameter("sandbox", "true")
        }

        val amazonSignInUrl = builder.build()
        val customTabBuilder = CustomTabsIntent.Builder()
        val customTabsIntent = customTabBuilder.build()
        customTabBuilder.setToolbarColor(ContextCompat.getColor(context, AppColors.customTabToolbar))

        // A launch failure, such as no app able to open the URL, is reported and turned into
        // errorCallback rather than thrown.
        try {
            customTabsIntent.launchUrl(context, amazonSignInUrl)
        } catch (e: Exception) {
            ErrorLogger.report(IllegalStateException("Amazon login failed", e))
            errorCallback()
        }
    }

    fun loginWithFacebook(activity: Activity) {
        ensureNotCleared()
        if (!isFacebookAvailable()) {
            error("Facebook login is not available")
        }

        LoginManager.getInstance().apply {
            // Any current Facebook session is ended first, so every call starts a new login asking
            // for public_profile and email.
            logOut()
            logIn(activity, listOf("public_profile", "email"))
        }
    }

    fun loginWithFacebookFragment(fragment: Fragment) {
        ensureNotCleared()
        if (!isFacebookAvailable()) {
            error("Facebook login is not available")
        }

        LoginManager.getInstance().apply {
            logOut()
            logIn(fragment, listOf("public_profile", "email"))
        }
    }

    fun loginWithGoogle() {
        ensureNotCleared()
        if (!isGoogleAvailable()) {
            error("Google login is not available")
        }

        googleSignIn.startSignIn()
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        ensureNotCleared()
        // Google gets the first chance at the result; only when it returns false is the result
        // passed to the Facebook callback manager.
        if (googleSignIn.onActivityResult(requestCode, resultCode, data)) {
            return
        }

        facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
    }

    fun loginWithFacebookCallback(errorCallback: () -> Unit) {
        ensureNotCleared()
        // Unlike the login methods, this returns silently when Facebook is unavailable.
        if (!isFacebookAvailable()) {
            return
        }

        // The SDK is initialised before the callback is registered on LoginManager.
        com.facebook.FacebookSdk.sdkInitialize(context.applicationContext)
        LoginManager.getInstance().apply {
            registerCallback(facebookCallbackManager, FacebookLoginCallback(errorCallback))
        }
    }

    fun startGoogleSignIn(activity: Activity) {
        ensureNotCleared()
        // The lambda decides who launches the Google intent, and that activity (or the fragment in
        // the variant below) must forward its onActivityResult to handleActivityResult.
        googleSignIn.setupGoogleApiClient(activity) { intent, code ->
            activity.startActivityForResult(intent, code)
        }
    }

    fun startGoogleSignInFragment(fragment: Fragment) {
        ensureNotCleared()
        googleSignIn.setupGoogleApiClient(fragment.requireContext()) { intent, code ->
            fragment.startActivityForResult(intent, code)
        }
    }

    private inner class FacebookLoginCallback(
        private val errorCallback: () -> Unit
    ): com.facebook.FacebookCallback<LoginResult> {
        override fun onSuccess(result: LoginResult) {
            // Reads the flag directly instead of calling ensureNotCleared, so a result that
            // arrives after clear() is dropped without throwing.
            if (cleared) {
                return
            }

            facebookSignIn.fetchProfile(context, result)
        }

        /**
         * A cancelled login does nothing and does not call errorCallback.
         */
        override fun onCancel() {
        }

        override fun onError(error: FacebookException) {
            errorCallback.invoke()
        }
    }

    /**
     * create takes only the context and the three views, so an implementation must supply the
     * apiService and userManager itself.
     */
    interface SocialSignInFactory {
        fun create(
            context: Context,
            googleView: LoginView,
            amazonCallback: SignupView,
            facebookView: SocialLoginView): SocialSignInHelper
    }
}
