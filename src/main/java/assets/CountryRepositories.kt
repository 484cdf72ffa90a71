/*
 * Pairs one file cache factory with the asset loader, so each repository reads its cached file and
 * falls back to the named asset.
 */
package assets

import asset.json.AssetJsonLoader
import cache.FileCacheFactory
import java.lang.reflect.Type

/**
 * Builds the cached repositories of one file cache; the assets come from the app's asset folder.
 */
class CountryRepositories(
    private val fileCacheFactory: FileCacheFactory,
    private val assets: AssetJsonLoader
) {
    /**
     * Holds the asset loader and takes the file cache factory on each call.
     */
    class CountryRepositoryFactory(private val assets: AssetJsonLoader) {
        fun create(fileCacheFactory: FileCacheFactory): CountryRepositories = CountryRepositories(fileCacheFactory, assets)
    }

    /**
     * A Class is itself a Type, so simple types go through create unchanged.
     */
    fun <T> cachedRepository(fileName: String, assetName: String, clazz: Class<T>): CachedRepository<T> =
        create(fileName, assetName, clazz)

    fun <T> create(fileName: String, assetName: String, type: Type): CachedRepository<T> =
        CachedRepository(fileCacheFactory.fileCacheForType(fileName, type), assets.loadAsset(assetName, type))
}
