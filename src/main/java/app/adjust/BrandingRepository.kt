/*
 * Holds the app's branding data as one shared stream: the cached branding is emitted first, and
 * once that stream completes the API branding follows. Each API item is saved back to the cache,
 * and each item is merged into the previous result, so every emission is the accumulated branding.
 * The newest result is kept in a field for synchronous reads, and the stream replays its items to
 * later subscribers. Calling initInstance stores the single instance and starts the stream;
 * getInstance throws until then.
 */
package app.adjust

import api.AccountApiService
import assets.CachedRepository
import eu.syrelio.common.brandingconfig.AdjustAction
import eu.syrelio.common.brandingconfig.AdjustActionHandler
import eu.syrelio.common.brandingconfig.BrandingData
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import dagger.Lazy

class BrandingRepository(
    cachedBrandingData: CachedRepository<BrandingData>,
    lazyApiService: Lazy<AccountApiService>,
) {

    private val brandingCache = cachedBrandingData
    /**
     * Resolves an AdjustAction key against the adjustData of the current branding in getActionUrl.
     */
    private val cacheSaver = AdjustActionHandler()

    /**
     * Written by the stream's emitting thread and read by callers on other threads, so the field
     * is volatile.
     */
    @Volatile
    private var latestBranding: BrandingData? = null

    private val brandingData: Observable<BrandingData> = brandingCache
        //Get the lately cached branding if any
        .observe()
        //Fetch and continue with updated data if available
        .concatWith(
            Observable.defer {
                // The API service is only obtained from the Lazy when concatWith subscribes here,
                // which happens only after the cached stream completes.
                createSource(lazyApiService, this)
            })
        //Merge each update into the previous branding
        .scan(BrandingData::merge)
        .doOnNext { latestBranding = it }
        .cacheWithInitialCapacity(1)

    fun getBrandingStream(): Observable<BrandingData> = brandingData

    fun getFirstBranding(): Single<BrandingData> = brandingData.firstOrError()

    fun getActionUrl(actionKey: AdjustAction): String? {
        val branding = getCurrentBranding()
        return cacheSaver.handleAdjustAction(
            actionKey,
            branding.adjustData
        )
    }

    /**
     * Before the stream has emitted anything, this blocks the calling thread until the first item
     * arrives.
     */
    fun getCurrentBranding(): BrandingData = latestBranding ?: brandingData.blockingFirst()

    private fun subscribe() {
        // This starts the shared chain. The cache operator keeps its upstream running after this
        // subscriber takes the first item, so the fetch still goes on.
        brandingData.firstElement().ignoreElement().subscribe()
    }

    companion object {

        private var instance: BrandingRepository? = null

        /**
         * An API error ends this source with no further items, so the stream just completes with
         * the branding it already has.
         */
        private fun createSource(
            lazyApiService: Lazy<AccountApiService>,
            repository: BrandingRepository
        ): ObservableSource<BrandingData> = lazyApiService.get().branding
            .doOnNext(repository.brandingCache::saveToCache)
            .onErrorResumeNext(Observable.empty())

        /**
         * Replaces any earlier instance; getInstance throws until this has run.
         */
        fun initInstance(factory: BrandingRepositoryFactory) {
            val repository = factory.create()
            instance = repository
            repository.subscribe()
        }

        @JvmStatic
        fun getInstance(): BrandingRepository {
            return instance
                ?: throw IllegalArgumentException("Please call initInstance() first")
        }
    }
}
