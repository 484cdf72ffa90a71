/*
 * Builds BrandingRepository instances over a file-backed asset cache. The cache comes from the
 * country repository factory, and each repository reads and stores one branding JSON file through
 * it.
 */
package app.adjust

import api.AccountApiService
import assets.CountryRepositories
import cache.FileCacheFactory
import eu.syrelio.common.brandingconfig.BrandingData
import dagger.Lazy

class BrandingRepositoryFactory(
    fileCacheFactory: FileCacheFactory,
    cachedAssetFactoryFactory: CountryRepositories.CountryRepositoryFactory,
    lazyAuthService: Lazy<AccountApiService>
) {
    private val authService = lazyAuthService

    /**
     * Created once per factory, so every create() call shares this asset cache.
     */
    private val assetCache =
        cachedAssetFactoryFactory.create(fileCacheFactory)

    /**
     * The same path is passed as both name arguments of cachedRepository.
     */
    fun create(): BrandingRepository {
        return BrandingRepository(
            cachedBrandingData = assetCache.cachedRepository(
                BRANDING_FILE_NAME,
                BRANDING_FILE_NAME,
                BrandingData::class.java
            ),
            lazyApiService = authService
        )
    }

    private companion object {
        //region Json Files
        const val BRANDING_FILE_NAME = "branding/branding.json"
    }
}
