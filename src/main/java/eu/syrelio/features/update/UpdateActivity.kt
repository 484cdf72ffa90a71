/*
 * Checks Google Play for an app update when the screen is first created, and starts an immediate
 * update flow if one applies. Otherwise it reveals a layout with the app icon and a store button.
 * The Play Core Task is bridged into an RxJava Maybe. Errors become completion, so a failed check
 * still shows the layout. The flow's result returns through onActivityResult, where any result
 * other than RESULT_OK closes the task's activities. updateManager must be assigned before
 * checkForAppUpdate runs, and the subscription is kept so onDestroy can dispose it.
 */
package eu.syrelio.features.update

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.tasks.Task
import eu.syrelio.common.DialIntents
import app.binding.OrderStatusBinding
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import android.app.Activity
import android.view.ViewGroup

class UpdateActivity : AppCompatActivity() {

    private val binding: OrderStatusBinding by UpdateBindingDelegate()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        updateManager = AppUpdateManagerFactory.create(this)

        // After recreation the update check is not repeated, and the layout is shown immediately.
        if (savedInstanceState == null) {
            checkForAppUpdate()
        } else {
            showLayout()
        }

        binding.statusIcon.setImageDrawable(packageManager.getApplicationIcon(packageName))

        // The store button fires the intent built by DialIntents.rateApp.
        binding.actionButton.setOnClickListener(this::openStore)
    }

    private fun checkForAppUpdate() {
        val taskResult = updateManager.appUpdateInfo
        val maybeResult = taskResult.toMaybe()

        // On a successful lookup the Maybe emits onSuccess, so doOnComplete runs only on the error
        // path, which onErrorComplete has turned into completion.
        val updatedMaybeResult: Maybe<AppUpdateInfo> = maybeResult.onErrorComplete().doOnComplete(this::showLayout)
        updateDisposable = updatedMaybeResult.subscribe(this::onUpdateInfoLoaded)
    }

    private fun onUpdateInfoLoaded(info: AppUpdateInfo) {
        // When the update flow starts, the root is not made visible, and the Play update UI takes
        // over.
        if (startImmediateUpdate(info)) {
            return
        }

        binding.root.visibility = View.VISIBLE
    }

    private fun showLayout() {
        binding.root.visibility = View.VISIBLE
    }

    private fun openStore(@Suppress("UNUSED_PARAMETER") view: View) {
        startActivity(DialIntents.rateApp(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == UPDATE_REQUEST_CODE) {
            if (resultCode != Activity.RESULT_OK) {
                // Cancelling or failing the immediate update ends this activity and those below it
                // with the same affinity, so the app cannot be used without updating.
                finishAffinity()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Starts as Disposables.disposed(), so this call does nothing when no check was
        // subscribed, as after recreation.
        updateDisposable.dispose()
    }

    private fun startImmediateUpdate(info: AppUpdateInfo): Boolean {
        val updateMode = info.updateAvailability()

        // 2: update available, 3: developer-triggered update in progress
        if (updateMode != 2 && updateMode != 3) {
            return false
        }

        // The returned Boolean reports whether the flow was started. false sends
        // onUpdateInfoLoaded on to show the layout.
        return updateManager.startUpdateFlowForResult(info, UPDATE_TYPE, this@UpdateActivity, UPDATE_REQUEST_CODE)
    }

    private fun <T : Any> Task<T>.toMaybe(): Maybe<T> {
        // Maybe.create runs subscribeEmitter again for each subscriber, adding fresh listeners to
        // the same Task.
        return Maybe.create { emitter -> subscribeEmitter(this, emitter) }
    }

    private fun <T : Any> subscribeEmitter(task: Task<T>, emitter: MaybeEmitter<T>) {
        // A completed Task triggers exactly one of these listeners, so the emitter gets either the
        // error or the AppUpdateInfo.
        task.addOnFailureListener { exception -> emitter.onError(exception) }
            .addOnSuccessListener { result -> emitter.onSuccess(result) }
    }

    private lateinit var updateManager: AppUpdateManager
    private var updateDisposable: Disposable = Disposables.disposed()

    private class UpdateBindingDelegate : ReadOnlyProperty<Activity, OrderStatusBinding> {
        private var binding: OrderStatusBinding? = null

        override fun getValue(thisRef: Activity, property: KProperty<*>): OrderStatusBinding {
            // Same caching as the other delegate: the first access inflates into the content
            // view's parent params, and later accesses reuse the stored binding.
            val bindingValue = binding
            return if (bindingValue == null) {
                val inflater = thisRef.layoutInflater
                val parent = thisRef.findViewById<ViewGroup>(android.R.id.content)
                OrderStatusBinding.inflate(inflater, parent, false).also { binding = it }
            } else {
                bindingValue
            }
        }
    }

    companion object {
        fun createIntent(context: Context) = Intent(context, UpdateActivity::class.java)

        // Immediate update flow
        private const val UPDATE_TYPE = 1
        /**
         * onActivityResult compares against this code so that only the update flow's result can
         * close the app. Other results go to super.
         */
        private const val UPDATE_REQUEST_CODE = 12315
    }
}
