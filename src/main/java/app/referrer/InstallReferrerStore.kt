/*
 * Records where the app install and each deep-link launch came from, and reports them for
 * analytics. On the first launch after install, a persisted flag triggers a single connection to
 * the Play Install Referrer client. The listener copies the referrer URL, the instant-app flag and
 * the click and install timestamps into preferences, then completes. Completing disposes the
 * emitter's resource, which ends the client connection. Separately, captureReferral stores one
 * AppEvent built from the launching intent, and trackPendingInstall sends that event once and
 * clears it.
 */
package app.referrer

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.DeadObjectException
import androidx.core.app.ActivityCompat
import api.ApiService
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import eu.syrelio.api.model.referral.AppEvent
import eu.syrelio.api.model.referral.ReferralType
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.disposables.Disposables
import app.prefs.BasePreferences

class InstallReferrerStore(private val context: Context, preferences: SharedPreferences) :
    BasePreferences(preferences) {

    private var hasBeenOpened by booleanPreference("was_opened", false)
    private var referrerUrl by stringPreference("referrer_url")
    private var referralTimestamp by longPreference("referrer_click_time")
    private var installTimestamp by longPreference("referrer_install_time")
    private var instantUsed by booleanPreference("referrer_instant_app_used", false)

    private var pendingEvent: AppEvent? = null

    // True only on the very first launch after installation
    private val isFirstOpen = !hasBeenOpened

    /**
     * Initializers run in declaration order, so isFirstOpen is read before this block sets the
     * flag. It stays true for this whole instance on first launch, and false in every later
     * process.
     */
    init {
        if (isFirstOpen) {
            hasBeenOpened = true
            connectReferrerClient()
        }
    }

    /**
     * Subscribing here starts the connection at once. cache() lets any later subscriber share this
     * one connection instead of opening a new one.
     */
    private fun connectReferrerClient(): Completable {
        val referrerClient = InstallReferrerClient.newBuilder(context).build()
        val connectionFlow = Completable.create { startReferrerConnection(referrerClient, this, it) }
            .cache()
            .apply { subscribe() }
        return connectionFlow
    }

    /**
     * Track errors are recorded and swallowed, so this subscription never fails. The event is
     * cleared after the send is started, whether or not one was pending.
     */
    fun trackPendingInstall(apiService: ApiService) {
        pendingEvent?.let {
            FirebaseCrashlytics.getInstance().log("Tracking install $it")
            apiService.track(it).doOnError(ThrowableLogger).onErrorComplete().subscribe()
        }
        pendingEvent = null
    }

    fun captureReferral(activity: Activity) {
        // Without intent data the method returns early, and any earlier pending event is kept.
        val data = activity.intent.data ?: return
        // INSTALL is chosen only on the first launch of this instance. Each call replaces any
        // earlier pending event.
        val type = if (isFirstOpen) ReferralType.INSTALL else ReferralType.EXISTING
        // An explicit app_id query parameter wins. Otherwise the activity's referrer is used, and
        // that may be null.
        val appId = data.getQueryParameter("app_id") ?: ActivityCompat.getReferrer(activity)?.toString()
        pendingEvent = AppEvent(type, appId, data.toString())
    }

    private object ThrowableLogger : (Throwable) -> Unit {
        override fun invoke(error: Throwable) = logError(error)
        private fun logError(error: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(error)
        }
    }

    private class ReferrerStateListener(
        private val emitter: CompletableEmitter,
        private val client: InstallReferrerClient,
        private val store: InstallReferrerStore
    ) : InstallReferrerStateListener {
        override fun onInstallReferrerSetupFinished(state: Int) {
            FirebaseCrashlytics.getInstance().log("referrer finished $state")
            when (state) {
                InstallReferrerClient.InstallReferrerResponse.OK ->
                    if (!emitter.isDisposed && client.isReady) {
                        try {
                            val response = client.installReferrer
                            store.referrerUrl = response.installReferrer
                            store.instantUsed = response.googlePlayInstantParam
                            store.referralTimestamp = response.referrerClickTimestampSeconds
                            store.installTimestamp = response.installBeginTimestampSeconds
                        } catch (e: DeadObjectException) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                            emitter.onComplete()
                        }
                    } else {
                        FirebaseCrashlytics.getInstance().recordException(IllegalStateException("client not ready"))
                    }
                InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED ->
                    FirebaseCrashlytics.getInstance()
                        .recordException(IllegalStateException("referrer service not supported"))
                InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE ->
                    FirebaseCrashlytics.getInstance()
                        .recordException(IllegalStateException("referrer service unavailable"))
            }
            // Every setup code completes the emitter, including codes not listed above. Completing
            // disposes the action set in startReferrerConnection, so the connection always ends
            // after one result.
            emitter.onComplete()
        }

        /**
         * A service disconnect also completes the flow, so the connection is ended and not
         * retried.
         */
        override fun onInstallReferrerServiceDisconnected() {
            FirebaseCrashlytics.getInstance().log("referrer disconnected")
            FirebaseCrashlytics.getInstance().recordException(IllegalStateException("referrer service disconnected"))
            emitter.onComplete()
        }
    }

    companion object {
        private fun startReferrerConnection(
            client: InstallReferrerClient,
            store: InstallReferrerStore,
            emitter: CompletableEmitter
        ) {
            client.startConnection(ReferrerStateListener(emitter, client, store))
            // With this disposable attached to the emitter, either completion or an external
            // dispose calls endConnection.
            val disposable = Disposables.fromAction { disposeClient(client) }
            emitter.setDisposable(disposable)
        }

        private fun disposeClient(client: InstallReferrerClient) {
            FirebaseCrashlytics.getInstance().log("referrer disposed")
            client.endConnection()
        }
    }
}
