/*
 * Reads a value from the file cache and falls back to the bundled asset only when the cache holds
 * nothing. observe emits one value and completes, so a later saveToCache reaches only new observe
 * calls.
 */
package assets

import asset.json.AssetSource
import cache.Cache
import io.reactivex.Observable

/**
 * A value kept in a file cache, with a copy shipped as an asset for the time before the first save.
 */
class CachedRepository<T>(
    private val cache: Cache<T>,
    private val asset: AssetSource<T>
) {
    /**
     * Emits the cached value, or the asset's when nothing was saved yet.
     */
    fun observe(): Observable<T> =
        cache.get().map { it.data }.switchIfEmpty(asset.asSingle().toMaybe()).toObservable()

    fun saveToCache(value: T) {
        cache.put(value)
    }
}
