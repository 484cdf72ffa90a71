/*
 * Builds a stream that emits Idle at once and, since its source never emits again, turns any error
 * from the timeout wrapper into PermissionRationale.
 */
package eu.syrelio.features.maps.active

import eu.syrelio.features.maps.LocationPermissionState
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.time.Duration
import kotlin.math.max

/**
 * Creates a stream which emits [LocationPermissionState.PermissionRationale] on timeout
 */
internal object CountdownStateStream :
    Function1<OrderState, ObservableSource<out LocationPermissionState>> {

    override fun invoke(order: OrderState): ObservableSource<out LocationPermissionState> {
        // Four poll intervals (5 when there is no order), at least 20s, minus age: interval 10 at
        // age 15s gives 25s.
        val pollTimeoutSeconds = 4L * (order.order.value?.pollIntervalSeconds ?: 5)
        return TimeoutKt.timeout(
            Observable.never<LocationPermissionState>().startWith(LocationPermissionState.Idle),
            Duration.ofSeconds(max(20L, pollTimeoutSeconds)).minus(order.age)
        ).onErrorReturn(ErrorToStateMapper::invoke)
    }
}
