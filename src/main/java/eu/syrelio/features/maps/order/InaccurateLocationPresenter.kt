/*
 * Turns the location stream from LocationProvider into an inaccuracy flag, holding back true
 * values longer than false ones before debouncing. When the location stream fails, the chain waits
 * until the activity has been paused and resumed, then subscribes to it again.
 */
package eu.syrelio.features.maps.order

import android.location.Location
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable
import io.reactivex.disposables.Disposables
import location.LocationProvider
import app.ui.BaseActivity
import java.util.concurrent.TimeUnit

/**
 * Reports whether the current location is too inaccurate to be used.
 */
class InaccurateLocationPresenter(
    private val baseActivity: BaseActivity,
    private val location: LocationProvider,
) {
    private fun isLocationInaccurate(location: Location): Boolean {
        // Location.accuracy is a radius in metres, so anything above 300 m counts as inaccurate.
        return location.accuracy > 300f
    }

    fun observeInaccurateLocation(): Observable<Boolean> {
        return location.observeCurrentLocation()
            .distinctUntilChanged()
            .map(::isLocationInaccurate)
            .debounceChanges()
            .retryWhen {
                // On errors, subscribe again after the next resume
                it.switchMap { createNextResumeObservable() }.retry()
            }
    }

    /**
     * Delays inaccurate results by two seconds and debounces the changes by half a second.
     */
    private fun Observable<Boolean>.debounceChanges(): Observable<Boolean> {
        // Example: a false at t=0 is emitted at 500 ms if nothing follows, while a true at t=0
        // only reaches debounce at 2000 ms and is emitted at 2500 ms.
        return this.delay { isInaccurate ->
            if (isInaccurate) Observable.timer(2, TimeUnit.SECONDS) else Observable.just(0L)
        }.debounce(500, TimeUnit.MILLISECONDS)
    }

    private fun createNextResumeObservable(): Observable<Unit> {
        // Emits once the activity is resumed after having been paused.
        return Observable.create<Unit> { emitter ->
            val lifecycleObserver = object : DefaultLifecycleObserver {
                // This starts false because addObserver brings the observer up to the current
                // state, so an already resumed activity gets an immediate onResume that must not
                // count.
                private var paused = false

                override fun onResume(owner: LifecycleOwner) {
                    super.onResume(owner)
                    if (paused) {
                        // The observer is removed before emitting, so later resume cycles cannot
                        // emit again.
                        baseActivity.lifecycle.removeObserver(this)
                        emitter.onNext(Unit)
                    }
                }

                override fun onPause(owner: LifecycleOwner) {
                    super.onPause(owner)
                    paused = true
                }
            }

            baseActivity.lifecycle.addObserver(lifecycleObserver)

            // Disposing the subscription removes the observer if it has not fired yet.
            emitter.setDisposable(
                Disposables.fromAction {
                    baseActivity.lifecycle.removeObserver(lifecycleObserver)
                }
            )
        }
    }
}
