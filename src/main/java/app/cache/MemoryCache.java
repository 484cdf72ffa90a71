/*
 * Keeps only the latest value and its put time; get reads it when subscribed, and an empty or
 * cleared cache gives an empty Maybe.
 */
package app.cache;

import cache.Cache;
import cache.CacheSnapshot;

import io.reactivex.Maybe;

import java.time.Instant;

import kotlin.jvm.internal.Intrinsics;

/**
 * Cache that keeps the last value in memory, stamped with the time it was put.
 */
public final class MemoryCache<T> implements Cache<T> {
    /**
     * volatile, so puts and clears from other threads are seen by get.
     */
    private volatile CacheSnapshot<T> snapshot;

    @Override // cache.Cache
    public void clear() {
        snapshot = null;
    }

    @Override // cache.Cache
    public Maybe<CacheSnapshot<T>> get() {
        return Maybe.fromCallable(() -> snapshot);
    }

    @Override // cache.Cache
    public void put(T data) {
        Intrinsics.checkNotNullParameter(data, "data");
        snapshot = new CacheSnapshot<>(data, Instant.now());
    }
}
