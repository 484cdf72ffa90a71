/*
 * Picks a delay source from the triple's status. Any status other than PROCESSING gives one tick
 * after ten seconds, while PROCESSING gives a source that never emits.
 */
package eu.syrelio.features.maps.active

import eu.syrelio.api.model.order.OrderStatus
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.util.concurrent.TimeUnit

/**
 * * A lambda that is called with [Triple].
 * *
 */
internal object RetryDelay : (Triple<Int, OrderStatus, Int>) -> ObservableSource<Long> {

    override fun invoke(triple: Triple<Int, OrderStatus, Int>): ObservableSource<Long> =
        if (triple.second != OrderStatus.PROCESSING)
            Observable.timer(10L, TimeUnit.SECONDS)
        else
            Observable.never()

}
