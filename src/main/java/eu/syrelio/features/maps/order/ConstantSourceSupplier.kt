package eu.syrelio.features.maps.order

import io.reactivex.Observable
import io.reactivex.ObservableSource
import app.location.state.LocationState

/**
 * Ignores the location state it receives and returns the same address stream, given at
 * construction, for every state.
 */
internal class ConstantSourceSupplier(
    private val source: Observable<QualifiedAddress>
) : (LocationState) -> ObservableSource<out QualifiedAddress> {
    override fun invoke(state: LocationState): ObservableSource<out QualifiedAddress> {
        return this.source;
    }
}
