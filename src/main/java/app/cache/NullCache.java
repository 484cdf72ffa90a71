/*
 * Provides a Cache that stores nothing: put only rejects null data, get always completes empty,
 * and clear has no effect.
 */
package app.cache;

import cache.Cache;
import cache.CacheSnapshot;

import io.reactivex.Maybe;

import kotlin.jvm.internal.Intrinsics;

public final class NullCache<T> implements Cache<T> {
    @Override // cache.Cache
    public void clear() {
    }

    @Override // cache.Cache
    public Maybe<CacheSnapshot<T>> get() {
        Maybe<CacheSnapshot<T>> maybe = Maybe.empty();
        Intrinsics.checkNotNullExpressionValue(maybe, "empty(...)");
        return maybe;
    }

    @Override // cache.Cache
    public void put(T data) {
        // The value is checked and then discarded.
        Intrinsics.checkNotNullParameter(data, "data");
    }
}
