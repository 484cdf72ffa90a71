package rxutils

import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

/**
 * Combines the latest values of all [sources], in their order; emits once each has emitted.
 */
fun <T, R> Observables.combineLatestList(sources: List<Observable<T>>, combiner: (List<T>) -> R): Observable<R> =
    Observable.combineLatest(sources) { values ->
        @Suppress("UNCHECKED_CAST")
        combiner(values.map { it as T })
    }
