/*
 * Maps a Throwable to an ObservableSource built from the fragment's internetConnection through a
 * chain of calls, with the error captured in a lambda.
 */
package eu.syrelio.features.maps.order.product

import io.reactivex.Flowable
import io.reactivex.ObservableSource

internal class ErrorRethrower(private val fragment: ProductPickerFragment) : (Throwable) -> ObservableSource<out Unit> {
    override fun invoke(error: Throwable) = fragment.internetConnection.j()
        .y()
        .k { Flowable.v<Any>(error) }
        .j0()
}
