/*
 * Turns each status source into its status stream, keeping list order. The result is a list of
 * observables, the input type MergeObservables takes.
 */
package eu.syrelio.features.maps.order

import eu.syrelio.features.maps.FullScreenStatus
import eu.syrelio.features.maps.MapHeaderStyler
import io.reactivex.Observable

internal object CollectObservables : (List<MapHeaderStyler.StatusSource>) -> List<Observable<FullScreenStatus>> {

    override fun invoke(all: List<MapHeaderStyler.StatusSource>): List<Observable<FullScreenStatus>> {
        return all.map { it.observeStatus() }
    }
}
