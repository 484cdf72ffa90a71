/*
 * Turns a stream of queries into one shared stream of Resource<T> results. Each new distinct
 * query, or a refresh, runs loadData and stores the value in the cache, falling back to cached
 * data on error. updateResult pushes manual edits into the same stream, and ResultMerger carries
 * the last known value into results that have none. The stream starts with the cached value and
 * replays its latest result on the main thread.
 */
package app.orderdialog

import app.resource.Resource
import app.resource.ResourceExtensionsKt.toResourceStream
import cache.Cache
import eu.syrelio.common.ObservableFallbacksKt.onErrorFallbackCacheResource
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

abstract class QueryCache<Q : Any, T>(
    private val loadData: (Q) -> Single<T>,
    private val cache: Cache<T> = Cache.FACTORY.create()
) {

    protected val refreshEvents: PublishSubject<Unit> = PublishSubject.create()
    private val querySubject = BehaviorSubject.create<Q>()
    private val results = PublishSubject.create<Resource<T>>()

    /**
     * switchMap drops an unfinished load when a newer query arrives; an Error query without an
     * error is reported with an IllegalStateException.
     */
    private val stream by lazy {
        createResults(querySubject)
            .switchMap { query ->
                when (query) {
                    is Resource.Success -> onErrorFallbackCacheResource(toResourceStream(loadData(query.value)
                        .toObservable()
                        .doOnNext { cache.put(it) }, null), cache)

                    is Resource.Loading -> Observable.just<Resource<T>>(Resource.Loading(null))
                    else -> Observable.just<Resource<T>>(Resource.Error(null, (query as? Resource.Error<Q>)?.error ?: IllegalStateException()))
                }
            }
            .mergeWith(results)
            .startWith(cache.get().map { Resource.Success(it.data) }.toObservable())
            .scan(ResultMerger<T>())
            .doOnNext { currentResult = it }
            .observeOn(AndroidSchedulers.mainThread())
            .replay(1)
            .autoConnect()
    }

    fun stream() = stream

    /**
     * This is set before observeOn, so it changes on the thread that produced the result.
     */
    var currentResult: Resource<T> = Resource.Empty()
        private set

    fun setQuery(query: Q) {
        querySubject.onNext(query)
    }

    fun refresh() {
        refreshEvents.onNext(Unit)
    }

    fun updateResult(block: (Resource<T>) -> Resource<T>) {
        currentResult = block(currentResult)
        // results is a PublishSubject, so an update sent before the stream's first subscriber does
        // not reach the stream, though currentResult still changes.
        results.onNext(currentResult)
    }

    protected open fun createResults(query: Observable<Q>): Observable<Resource<Q>> {
        return query.distinctUntilChanged()
            .map<Resource<Q>> { Resource.Success(it) }
            .mergeWithRefresh()
    }

    /**
     * Each refresh re-emits the current query, so a reload happens even though
     * distinctUntilChanged drops repeated queries.
     */
    protected fun <T> Observable<T>.mergeWithRefresh(): Observable<T> {
        return switchMap { query -> refreshEvents.map { query }.startWith(query) }
    }

    class ResultMerger<T> : BiFunction<Resource<T>, Resource<T>, Resource<T>>
    {
        override fun apply(previous: Resource<T>, current: Resource<T>): Resource<T> {
            // For example, a previous Success holding 5 followed by Loading(null) gives a Loading
            // result updated with 5.
            return if (current.value == null && previous.value != null) {
                current.updateValue(previous.value)
            } else
                current
        }
    }
}
