/*
 * Adds cache fallbacks to RxJava streams when the source reports NoContentException. The plain
 * variants catch that stream error and switch to a Maybe fallback, turning an empty fallback into
 * EmptyCacheException. The Resource variants do the same for Resource.Error items, wrapping a
 * fallback value in Resource.Success. The Cache variants build the Maybe by reading the cache
 * lazily and unwrapping the snapshot's data, then delegate to the matching Maybe variant. Other
 * errors and items pass through unchanged.
 */
package eu.syrelio.common;

import cache.Cache;

import eu.syrelio.di.app.NoContentException;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import app.resource.Resource;

public final class ObservableFallbacksKt {
    public static final <T> Observable<T> onErrorFallback(Observable<T> observable, Maybe<T> fallback) {
        final var mapper = new kotlin.jvm.functions.Function1<Throwable, ObservableSource<? extends T>>() {
            @Override
            public ObservableSource<? extends T> invoke(Throwable e) {
                // Example: the source fails with NoContentException and the fallback yields X, so
                // the result emits X and completes. If the fallback is empty, the result fails
                // with EmptyCacheException.
                if (e instanceof NoContentException) {
                    return fallback
                        .switchIfEmpty(Single.error(() -> (Throwable) new EmptyCacheException( (NoContentException) e)))
                        .toObservable();
                } else {
                    return Observable.error(e);
                }
            }
        };

        // onErrorResumeNext ends the source and replaces it with the fallback; the source is not
        // resumed.
        return observable.onErrorResumeNext(mapper::invoke);
    }

    public static final <T> Observable<T> onErrorFallbackCache(Observable<T> observable, Cache<T> fallbackCache) {
        // fromCallable defers the cache read to subscription time, and a null from get() makes the
        // Maybe complete empty.
        final var mapMaybeValue = Maybe.fromCallable( () -> fallbackCache.get())
            .map(o -> (T) EntryDataGetter.INSTANCE.get(o));

        return onErrorFallback(observable, mapMaybeValue);
    }

    public static final <T> Observable<Resource<T>> onErrorFallbackResource(Observable<Resource<T>> observable, Maybe<T> fallback) {
        final var resourceMapper = new kotlin.jvm.functions.Function1<Resource<T>, SingleSource<? extends Resource<T>>>() {
            @Override
            public SingleSource<? extends Resource<T>> invoke(Resource<T> resource) {
                // Unlike onErrorFallback, this inspects emitted items, so the stream keeps running
                // after an error item.
                if (resource instanceof Resource.Error) {
                    final var e = ((Resource.Error<T>) resource).getError();
                    if (e instanceof NoContentException) {
                        final var emptyCacheException = new EmptyCacheException((NoContentException) e);

                        // toSingle turns an empty fallback into a Resource.Error with null data
                        // and the EmptyCacheException. That result is emitted as an item, not
                        // raised as a stream error.
                        return fallback
                            .map(it -> (Resource<T>) ResourceFallbackValueMapper.INSTANCE.invoke(it))
                            .toSingle(new Resource.Error<>(null, emptyCacheException));
                    }
                }

                return Single.just(resource);
            }
        };

        // switchMapSingle drops a fallback still in progress when a newer item arrives.
        return observable.switchMapSingle(resourceMapper::invoke);
    }

    public static final <T> Observable<Resource<T>> onErrorFallbackCacheResource(Observable<Resource<T>> observable, Cache<T> fallbackCache) {
        final var cacheAsResourceMaybe = Maybe.fromCallable( () -> fallbackCache.get());
        final var fallbackCacheMaybe = cacheAsResourceMaybe.map(o -> (T) ResourceEntryDataGetter.INSTANCE.get(o));

        return onErrorFallbackResource(observable, fallbackCacheMaybe);
    }
}
