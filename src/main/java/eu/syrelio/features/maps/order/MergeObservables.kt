/*
 * Merges all status streams into one, interleaving their emissions. If the list is empty, or every
 * stream completes without emitting, DEFAULT is emitted once.
 */
package eu.syrelio.features.maps.order

import eu.syrelio.features.maps.FullScreenStatus
import io.reactivex.Observable
import io.reactivex.ObservableSource

internal object MergeObservables : (List<Observable<FullScreenStatus>>) -> ObservableSource<out FullScreenStatus> {

    override fun invoke(it: List<Observable<FullScreenStatus>>): ObservableSource<out FullScreenStatus> {
        return Observable.merge(it).defaultIfEmpty(FullScreenStatus.DEFAULT)
    }
}
