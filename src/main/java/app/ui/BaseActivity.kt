/*
 * Common base of the app's screens. Fields are injected before the activity's own creation, and
 * activity and permission results are republished through relays so callers get them as Rx
 * streams. Launching for a result returns a Maybe filtered on the request code, which takes the
 * first matching result and completes. Subscriptions made with subscribeUntilDestroy sit in
 * disposables, which onDestroy clears.
 */
package app.ui

import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.dialogs.actions.DialogDisplayManager
import app.injection.AndroidInjection
import app.viewmodel.ViewModelFactory
import com.jakewharton.rxrelay2.PublishRelay
import eu.syrelio.common.base.PermissionResult
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * Base of the program's screens: injects the activity before it is created and hands activity
 * and permission results on as streams.
 */
abstract class BaseActivity : AppCompatActivity(), DialogDisplayManager.DialogScreen {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Cleared when the activity is destroyed.
     */
    val disposables = CompositeDisposable()

    /**
     * Pairs each request code with its result; a PublishRelay keeps nothing, so only subscribers
     * present at delivery see a result.
     */
    private val activityResults = PublishRelay.create<Pair<Int, ActivityResult>>()

    private val permissionResults = PublishRelay.create<PermissionResult>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate because that call can restore fragments that may
        // already read the injected fields.
        AndroidInjection.injectActivity(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * Server dialogs may show over the screen at once.
     */
    override fun observeDialogsAllowed(): Observable<Boolean> = Observable.just(true)

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    /**
     * Starts the activity at once; its result comes through the Maybe, which is to be subscribed
     * right away.
     */
    fun startForResult(intent: Intent, requestCode: Int): Maybe<ActivityResult> {
        // The result is delivered later on the main thread, after this call returns, so a Maybe
        // subscribed in the same call still sees it.
        startActivityForResult(intent, requestCode)
        return observeActivityResult(requestCode)
    }

    /**
     * Shows a resolution (e.g. of the location settings) and gives its result.
     */
    fun startResolution(resolution: PendingIntent, requestCode: Int): Maybe<ActivityResult> {
        // Passes no fill-in intent and changes no flags; the result then arrives through
        // onActivityResult like any other.
        startIntentSenderForResult(resolution.intentSender, requestCode, null, 0, 0, 0)
        return observeActivityResult(requestCode)
    }

    /**
     * The next result with this request code.
     */
    fun observeActivityResult(requestCode: Int): Maybe<ActivityResult> =
        activityResults.filter { it.first == requestCode }.map { it.second }.firstElement()

    fun permissionResults(): Observable<PermissionResult> = permissionResults

    /**
     * Subscribes until the activity is destroyed.
     */
    infix fun <T : Any> Observable<T>.subscribeUntilDestroy(onNext: (T) -> Unit): Disposable =
        subscribe(onNext).also { disposables.add(it) }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Published after super, so fragments get their results first; a result with no subscriber
        // waiting for its code is dropped.
        activityResults.accept(requestCode to ActivityResult(resultCode, data))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The request code is not passed on, so every subscriber sees every permission result.
        permissionResults.accept(PermissionResult(permissions, grantResults))
    }
}
