/*
 * Builds a single-value stream that signals when to continue for a given permission state. For
 * Granted, it races a 5-second timer against completion of the address stream; both emit 0, and
 * take(1) keeps whichever comes first and disposes the other. Every other state emits 0 at once.
 */
package eu.syrelio.features.maps.order

import eu.syrelio.features.maps.LocationPermissionState
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.util.concurrent.TimeUnit

internal class StartTimerFactory(
    private val source: Observable<QualifiedAddress>
) : (LocationPermissionState) -> ObservableSource<Long> {
    override fun invoke(state: LocationPermissionState): ObservableSource<Long> {
        return if (state is LocationPermissionState.Granted)
            Observable.timer(5, TimeUnit.SECONDS)
                .mergeWith(
                    source.ignoreElements().andThen(
                        Observable.just(0L)
                    )
                )
                .take(1L)
        else Observable.just(0L);
    }
}
