/*
 * Keeps a map from region to blocked state, restored from preferences with expired entries
 * dropped, held in a relay and written back to preferences on every change. Observers get the
 * entry for the current region by combining the region stream with the relay. refreshBlockedStates
 * reacts whenever the current user's region lacks a valid state: it runs the API initialization,
 * turns the outcome into a BlockedState and merges it into the relay. A 403 becomes a state built
 * from the backend error, and any other failure becomes a state without error.
 */
package eu.syrelio.data

import api.AccountApiService
import api.ApiClientKt.initialize
import com.squareup.moshi.JsonDataException
import eu.syrelio.api.client.taxibackend.RetrofitException
import eu.syrelio.api.model.BackendError
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import java.io.EOFException
import java.time.Instant
import java.util.Optional
import com.google.firebase.perf.FirebasePerformance
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import app.prefs.AppPreferences
import retrofit2.HttpException
import com.jakewharton.rxrelay2.BehaviorRelay
import user.session.di.UserComponent
import user.session.di.UserSessionManager
import app.orderdialog.CallExtensionsKt.toCompletable
import util.isNotExpired
import app.orderdialog.CallExtensionsKt.userIdOf as regionCodeOf

class BlockedStateRepository(
    private val appPreferences: AppPreferences,
    private val authService: AccountApiService,
    private val userManager: UserSessionManager,
    private val moshi: Moshi
) {

    /**
     * Adapter for the whole region-to-state map, used both to restore the map and to persist it.
     */
    private val blockedStateAdapter: JsonAdapter<Map<String, BlockedState>> = moshi.adapter(
        Types.newParameterizedType(
            MutableMap::class.java, String::class.java,
            BlockedState::class.java
        )
    )

    /**
     * A null or empty stored string gives an empty map, and a null result from fromJson is also
     * turned into an empty map by orEmpty.
     */
    private val blockedStates: Map<String, BlockedState> = appPreferences
        .blockedStatesJson
        ?.takeIf(String::isNotEmpty)
        ?.let(blockedStateAdapter::fromJson)
        .orEmpty()
        .let { map ->
            val now = Instant.now()
            // Entries already expired when the repository is built are dropped, so stale blocks
            // are not restored.
            map.filterValues {
                it.isNotExpired(now)
            }
        }

    /**
     * Seeded with the restored map, so the persistence subscriber immediately writes it back
     * without the expired entries.
     */
    private val blockedStatesSubject: BehaviorRelay<Map<String, BlockedState>> = BehaviorRelay.createDefault(blockedStates)

    /**
     * Re-evaluated on every region or map change, and a region without an entry emits nothing for
     * that change.
     */
    private val blockedStatesObservable: Observable<BlockedState> =
        Observables.combineLatest(userManager.observeRegionCode(), blockedStatesSubject)
            .switchMapMaybe(BlockedStateLookup::lookupBlockedState)

    init {
        // Persist every change of the blocked states
        blockedStatesSubject.subscribe { blockedStates ->
            appPreferences.blockedStatesJson = blockedStateAdapter.toJson(blockedStates)
        }
    }

    /**
     * Only a 403 response yields a backend error. The error body is parsed when present, parse
     * failures are treated as no result, and otherwise an empty BackendError carrying the code is
     * returned.
     */
    private fun backendErrorFromHttp(e: HttpException): BackendError? {
        val responseBody = e.response() ?: return null
        if (responseBody.code() != 403) return null
        val bufferedSource = responseBody.errorBody()?.source()
        if (bufferedSource != null) {
            val adapter = moshi.adapter(BackendError::class.java).nullSafe()
            val backendError = try {
                adapter.fromJson(bufferedSource)
            } catch (maybeJsonDataException: IllegalStateException) {
                // An IllegalStateException is tolerated only when it wraps a JsonDataException,
                // and any other cause is rethrown.
                if (maybeJsonDataException.cause !is JsonDataException) {
                    throw maybeJsonDataException
                }
                null
            } catch (jsonDataException: JsonDataException) {
                null
            } catch (eofException: EOFException) {
                null
            }
            if (backendError != null) {
                backendError.httpCode = responseBody.code()
                return backendError
            }
        }
        // Reached when there is no error body or parsing gave null, so a 403 still produces a
        // BackendError.
        return BackendError().apply {
            httpCode = responseBody.code()
        }
    }

    /**
     * Counts only HTTP-type errors whose attached backend error has code 403, and a null
     * backendError fails the check.
     */
    private fun backendErrorFromRetrofit(exception: RetrofitException): BackendError? {
        if (exception.errorType != RetrofitException.ErrorType.HTTP) return null
        if (exception.backendError?.httpCode != 403) return null
        return exception.backendError
    }

    /**
     * Null means the failure is not a 403, and loadBlockedState then passes the original error on.
     */
    private fun toBackendError(throwable: Throwable): BackendError? = when (throwable) {
        is RetrofitException ->
            backendErrorFromRetrofit(throwable)
        is HttpException ->
            backendErrorFromHttp(throwable)
        else ->
            null
    }

    fun getBlockedStatesObservable(): Observable<BlockedState> {
        return blockedStatesObservable
    }

    /**
     * Every emission that passes the filter starts a load, and switchMapSingle drops a load still
     * running when a newer one starts. Because the result goes back into the relay, a stored state
     * that is valid at that moment stops further loads for that region.
     */
    fun refreshBlockedStates() {
        Observables.combineLatest(userManager.getCurrentComponentStream(), blockedStatesSubject)
            // only reload when there is no valid state for the current user
            .filter(BlockedStateFilter::isNotBlocked)
            .map { it.first }
            .switchMapSingle { userComponent ->
                val now = Instant.now()
                // Any error that is still left, such as a non-403 failure, becomes a state without
                // error stamped with the same instant.
                loadBlockedState(now, userComponent)
                    .onErrorReturnItem(BlockedState.createWithoutError(now))
                    .map { blockedState ->
                        regionCodeOf(userComponent) to blockedState
                    }
            }
            .subscribe { (regionCode, blockedState) ->
                val now = Instant.now()
                // The relay is seeded at construction, so it always holds a map here. The new
                // entry replaces the region's old one, and expired entries are pruned in the same
                // step.
                val oldBlockedStates = checkNotNull(blockedStatesSubject.getValue())
                blockedStatesSubject.accept(
                    (oldBlockedStates + (regionCode to blockedState))
                        .filterValues { it.isNotExpired(now) }
                )
            }
    }

    /**
     * Completes once the current region's state is active, meaning it is unblocked, or absent with
     * a non-empty region code. It fails if the combined streams end without such a match.
     */
    fun refreshBlockedStatesAsCompletable(): Completable {
        return Observables.combineLatest(userManager.observeRegionCode(), blockedStatesSubject)
            .filter(BlockedStateActiveFilter::isActive)
            .firstOrError()
            .ignoreElement()
    }

    /**
     * Runs the user component's auth call, or the API initialization when there is no user, on a
     * new thread. Success maps to a state without error and a 403 to a state built from the
     * backend error.
     */
    private fun loadBlockedState(
        now: Instant,
        userRegistration: Optional<UserComponent>
    ): Single<BlockedState> {
        val initCompletable = toCompletable(
            userRegistration
                .map(UserComponentToCompletable::toCompletable)
                .orElseGet { initialize(authService) }
        )
            .subscribeOn(Schedulers.newThread())
        // The trace starts on subscribe and is marked as success or error. doFinally stops it
        // after either outcome and also on disposal.
        val initTrace = FirebasePerformance.getInstance()
            .newTrace("api_init")
        return initCompletable
            .doOnSubscribe(TraceStartAction(initTrace)::startTrace)
            .doOnComplete {
                initTrace.putAttribute("status", "success")
            }
            .doOnError(TraceErrorAction(initTrace)::recordTraceError)
            .doFinally {
                initTrace.stop()
            }
            .toSingleDefault(BlockedState.createWithoutError(now))
            .onErrorResumeNext { err ->
                toBackendError(err)
                    ?.let { backendError -> Single.just(BlockedState.create(backendError, now)) }
                    ?: Single.error(err)
            }
    }
}
