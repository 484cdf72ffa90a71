/*
 * Adds trace(name) to Observable, Maybe and Single; Java callers reach these as static methods of
 * Instrumentation.
 */
@file:JvmName("Instrumentation")

package tracing

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import timber.log.Timber

/** Logs when the stream named [name] is subscribed, fails and ends, with the time since subscription. */
fun <T> Observable<T>.trace(name: String): Observable<T> = Observable.defer {
    // defer runs this once per subscription, so each subscriber gets its own start time and
    // durations never mix.
    val start = System.nanoTime()
    // doFinally also runs after an error or a dispose, so a failure logs both lines. Example:
    // 1_999_999 ns is logged as 1 ms, because the division truncates.
    doOnSubscribe { Timber.d("%s: subscribed", name) }
        .doOnError { Timber.d(it, "%s: failed after %d ms", name, (System.nanoTime() - start) / 1_000_000) }
        .doFinally { Timber.d("%s: ended after %d ms", name, (System.nanoTime() - start) / 1_000_000) }
}

/** Logs when the stream named [name] is subscribed, fails and ends, with the time since subscription. */
fun <T> Maybe<T>.trace(name: String): Maybe<T> = Maybe.defer {
    // Same as the Observable version; an empty Maybe logs only the end.
    val start = System.nanoTime()
    doOnSubscribe { Timber.d("%s: subscribed", name) }
        .doOnError { Timber.d(it, "%s: failed after %d ms", name, (System.nanoTime() - start) / 1_000_000) }
        .doFinally { Timber.d("%s: ended after %d ms", name, (System.nanoTime() - start) / 1_000_000) }
}

/** Logs when the stream named [name] is subscribed, fails and ends, with the time since subscription. */
fun <T> Single<T>.trace(name: String): Single<T> = Single.defer {
    // Same per-subscription timing as the Observable version.
    val start = System.nanoTime()
    doOnSubscribe { Timber.d("%s: subscribed", name) }
        .doOnError { Timber.d(it, "%s: failed after %d ms", name, (System.nanoTime() - start) / 1_000_000) }
        .doFinally { Timber.d("%s: ended after %d ms", name, (System.nanoTime() - start) / 1_000_000) }
}
