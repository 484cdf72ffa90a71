package app.callingcode

import api.AccountApiService
import assets.CachedRepository
import assets.CountryRepositories
import app.callingcode.CallingCodeMappersKt.toCacheModel
import app.callingcode.CallingCodeMappersKt.toDomainModel
import app.country.CountryCode2
import app.resource.Resource
import app.resource.ResourceExtensionsKt.dropLoading
import app.resource.ResourceExtensionsKt.mapResourceData
import app.resource.ResourceExtensionsKt.toResourceStream
import cache.FileCacheFactory
import com.squareup.moshi.Types
import eu.syrelio.data.callingcodes.CacheCallingCodeInfo
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import java.util.function.Predicate

/**
 * Repository class for managing and retrieving calling code information.
 *
 * @property globalFileCacheFactory The factory for creating file caches.
 * @property cachedAssetFactoryFactory The factory for creating asset factories.
 * @property apiService The API service for accounts.
 */
class CallingCodeRepository(
    globalFileCacheFactory: FileCacheFactory,
    cachedAssetFactoryFactory: CountryRepositories.CountryRepositoryFactory,
    apiService: AccountApiService
) {
    /**
     * Every refresh() call emits here and restarts the network load.
     */
    private val refreshSubject: Relay<Unit> = PublishRelay.create()
    private val cacheState: CachedRepository<List<CacheCallingCodeInfo>>

    /**
     * Cached calling code information observable.
     */
    private val cachedObservable: Observable<Resource<List<CacheCallingCodeInfo>>>

    /**
     * Remote calling code information observable.
     */
    private val remoteObservable: Observable<Resource<List<CacheCallingCodeInfo>>>

    /**
     * Synchronized (cached) calling code information observable and emits a resource-wrapped
     * list of [CallingCodeInfo]s.
     */
    private val callingCodesState: Observable<Resource<List<CallingCodeInfo>>>

    /**
     * Calling code information observable.
     */
    val callingCodes: Observable<Resource<List<CallingCodeInfo>>>
        get() = callingCodesState

    init {
        val cachedAssetFactory = cachedAssetFactoryFactory.create(globalFileCacheFactory)
        val adapterType = Types.newParameterizedType(List::class.java, CacheCallingCodeInfo::class.java)

        // The same file name is passed for both arguments.
        cacheState = cachedAssetFactory.create("dialing-codes-state.json", "dialing-codes-state.json", adapterType)

        // The cache is read off the calling thread, on the io scheduler.
        val cacheObservable = cacheState.observe().subscribeOn(Schedulers.io())
        cachedObservable = toResourceStream(cacheObservable, null)

        // startWith(Unit) seeds the stream so one network load starts without an explicit refresh;
        // switchMap drops an older load when a newer refresh arrives.
        val networkObservable = refreshSubject
            .startWith(Unit)
            .switchMap {
                // The downloaded list is converted to the cache model and saved before it is
                // emitted, so the next launch reads it from the cache.
                toResourceStream(apiService.getDialingCodes()
                    .map { apiInfoList -> apiInfoList.map { toCacheModel(it) } }
                    .doOnSuccess(cacheState::saveToCache)
                    .toObservable(), null)
            }

        remoteObservable = networkObservable

        // Cached data is emitted first, then network results. replay(1) gives late subscribers the
        // latest state, and autoConnect(0) starts loading at construction, before any subscriber.
        callingCodesState = mapResourceData(cachedObservable.concatWith(networkObservable)) { cacheInfoList -> cacheInfoList.map { toDomainModel(it) } }
            .replay(1)
            .autoConnect(0)
    }

    fun refresh() {
        refreshSubject.accept(Unit)
    }

    /**
     * Finds and returns a [Single] that emits the first [CallingCodeInfo] that matches the given [CountryCode2].
     *
     * @param countryCode the country code to look for.
     * @return a [Single] that emits a [LookupResult] that may contain the first found [CallingCodeInfo].
     */
    fun findByCountryCode(countryCode: CountryCode2): Single<LookupResult> {
        return findFirst { callingCodeInfo -> callingCodeInfo.countryCode == countryCode }
    }

    /**
     * Finds and returns a [Single] that emits the first [CallingCodeInfo] that matches the given
     * [CallingCode].
     *
     * @param callingCode the calling code to look for.
     * @return a [Single] that emits a [LookupResult] that may contain the first found [CallingCodeInfo].
     */
    fun findByCallingCode(callingCode: CallingCode): Single<LookupResult> {
        return findFirst { callingCodeInfo -> callingCodeInfo.callingCode == callingCode }
    }

    /**
     * Loading states are skipped and only the first settled state is used, so a lookup can finish
     * on cached data before the network answers. An error becomes Failure and is not thrown.
     */
    private fun findFirst(predicate: Predicate<CallingCodeInfo>): Single<LookupResult> {
        return dropLoading(callingCodesState)
            .map { callingCodeInfos ->
                when (callingCodeInfos) {
                    is Resource.Success -> {
                        // The first match in list order wins; no match gives Unknown rather than
                        // an error.
                        callingCodeInfos.value.firstOrNull { predicate.test(it) }
                            ?.let(LookupResult::InfoFound)
                            ?: LookupResult.Unknown
                    }

                    is Resource.Error -> LookupResult.Failure
                    is Resource.Loading -> error("Unexpected state: loading")
                    is Resource.Empty -> error("Unexpected state: empty")
                }
            }
            .firstOrError()
    }

    /**
     * Represents a result of a lookup operation.
     */
    sealed class LookupResult {
        /**
         * Indicates that the lookup operation was successful, and information about the found is in [info].
         *
         * @param info the information found.
         */
        data class InfoFound(val info: CallingCodeInfo) : LookupResult()

        /**
         * Indicates that the lookup operation was successful, but no information was found.
         */
        data object Unknown : LookupResult()

        /**
         * Indicates that the lookup operation failed.
         */
        data object Failure : LookupResult()
    }
}
