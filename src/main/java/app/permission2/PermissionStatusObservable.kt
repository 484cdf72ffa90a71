/*
 * Reports whether a permission is granted, emitting the current state on subscribe and re-checking
 * whenever ActivityContextCallbacks invokes its lambda with an activity context. Disposing
 * unregisters the callbacks.
 */
package app.permission2

import android.app.Application
import android.content.Context

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposables

class PermissionStatusObservable(
    private val context: Context,
    private val permission: String
) : Observable<Boolean>() {

    override fun subscribeActual(observer: Observer<in Boolean>) {
        // Lifecycle callbacks are registered on the Application, hence the cast.
        val application = context.applicationContext as Application
        val callbacks = ActivityContextCallbacks { activityContext ->
            observer.onNext(isPermissionGranted(activityContext, permission))
        }

        val disposable = Disposables.fromAction {
            application.unregisterActivityLifecycleCallbacks(callbacks)
        }
        observer.onSubscribe(disposable)

        // No need to subscribe
        if (disposable.isDisposed) return

        // Send initial state
        observer.onNext(isPermissionGranted(context, permission))
        // The observer may dispose during the first onNext; registering afterwards would leave
        // callbacks that are never unregistered.
        if (disposable.isDisposed) return
        application.registerActivityLifecycleCallbacks(callbacks)
    }
}
