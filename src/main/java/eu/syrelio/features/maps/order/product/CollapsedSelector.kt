/*
 * Returns the wrapped Int stream when the flag is true, and otherwise an Observable that completes
 * at once with no items.
 */
package eu.syrelio.features.maps.order.product

import io.reactivex.Observable
import io.reactivex.ObservableSource

internal class CollapsedSelector(private val source: Observable<Int>) : (Boolean) -> ObservableSource<out Int> {
    override fun invoke(isCollapsed: Boolean) = if (isCollapsed) source else Observable.empty()
}
