package eu.syrelio.features.maps.order

import eu.syrelio.features.maps.LocationPermissionState
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.util.concurrent.TimeUnit

internal class StartTimerFactory(
    private val source: Observable<QualifiedAddress>
) : (LocationPermissionState) -> ObservableSource<Long> {
    /**
     * When granted, a five second timer runs alongside the address stream, starting with 0, and
     * only the first value is taken; any other state emits 0 at once.
     */
    override fun invoke(state: LocationPermissionState): ObservableSource<Long> {
        return if (state is LocationPermissionState.Granted)
            Observable.U1(5, TimeUnit.SECONDS)
                .R0(
                    source.J0().m(
                        Observable.N0(0L)
                    )
                )
                .H1(1L)
        else Observable.N0(0L);
    }
}
