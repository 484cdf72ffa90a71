package eu.syrelio.data

import auth.AuthService
import auth.apiInitCall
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
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import app.prefs.AppPreferences
import retrofit2.HttpException
import com.jakewharton.rxrelay2.BehaviorRelay
import user.session.di.UserComponent
import user.UserManager
import util.callToCompletable
import util.isNotExpired

/**
 * Keeps one blocked state per region code, persists every change and refreshes only when the
 * current region has no valid state.
 */
class BlockedStateRepository(
    private val appPreferences: AppPreferences,
    private val authService: AuthService,
    private val userManager: UserManager,
    private val moshi: t_2
) {

    private val blockedStateAdapter: h_2<Map<String, BlockedState>> = moshi.d(
        x_2.j(
            MutableMap::class.java, String::class.java,
            BlockedState::class.java
        )
    )

    /**
     * Read once at construction; entries already expired are dropped so stale blocks never reach
     * subscribers or get written back.
     */
    private val blockedStates: Map<String, BlockedState> = appPreferences
        .blockedStatesJson2
        ?.takeIf(String::isNotEmpty)
        ?.let(blockedStateAdapter::c)
        .orEmpty()
        .let { map ->
            val now = Instant.now()
            map.filterValuesTo(mutableMapOf()) {
                it.isNotExpired(now)
            }
        }

    /**
     * Seeded with the filtered map, so the first emission, and with it the first persisted write,
     * is the cleaned map.
     */
    private val blockedStatesSubject: b_2<Map<String, BlockedState>> = b_2.f2(blockedStates)

    /**
     * Emits nothing for a region without an entry, so subscribers keep the last state seen until
     * one exists.
     */
    private val blockedStatesObservable: Observable<BlockedState> =
        Observables.a(userManager.observeRegionCode(), blockedStatesSubject)
            .switchMapMaybe(BlockedStateLookup::lookupBlockedState)

    init {
        // Persist every change of the blocked states
        blockedStatesSubject.subscribe { blockedStates ->
            appPreferences.blockedStatesJson2 = blockedStateAdapter.j(blockedStates)
        }
    }

    private fun backendErrorFromHttp(e: HttpException): BackendError? {
        val responseBody = e.c() ?: return null
        // Only 403 responses count as a block; every other status yields null so the original
        // error propagates.
        if (responseBody.b() != 403) return null
        val bufferedSource = responseBody.d()?.i()
        if (bufferedSource != null) {
            val adapter = moshi.c(BackendError::class.java).h()
            val backendError = try {
                adapter.b(bufferedSource)
            } catch (maybeJsonDataException: IllegalStateException) {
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
                backendError.httpCode = responseBody.b()
                return backendError
            }
        }
        // A 403 with no body or an unparsable body still yields an error carrying the status code.
        return BackendError().apply {
            httpCode = responseBody.b()
        }
    }

    private fun backendErrorFromRetrofit(exception: RetrofitException): BackendError? {
        if (exception.errorType != RetrofitException.ErrorType.HTTP) return null
        if (exception.backendError?.httpCode != 403) return null
        return exception.backendError
    }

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
     * Reloads whenever the user or the stored map changes and the current region lacks a valid
     * state; switchMap drops an older load still running.
     */
    fun refreshBlockedStates() {
        Observables.a(userManager.observeUserComponent(), blockedStatesSubject)
            // only reload when there is no valid state for the current user
            .filter(BlockedStateFilter::isNotBlocked)
            .map { it.first }
            .switchMapSingle { userComponent ->
                val now = Instant.now()
                loadBlockedState(now, userComponent)
                    .onErrorReturnItem(BlockedState.notBlocked(now))
                    .map { blockedState ->
                        util.regionCodeOf(userComponent) to blockedState
                    }
            }
            .subscribe { (regionCode, blockedState) ->
                val now = Instant.now()
                // The subject is seeded at construction, so it always holds a value here.
                val oldBlockedStates = checkNotNull(blockedStatesSubject.g2())
                blockedStatesSubject.accept(
                    (oldBlockedStates + (regionCode to blockedState))
                        .filterValues { it.isNotExpired(now) }
                )
            }
    }

    /**
     * Completes on the first emission where the current region has an unblocked state, or has no
     * entry while the region code is non-empty; it never errors on its own.
     */
    fun refreshBlockedStatesAsCompletable(): Completable {
        return Observables.a(userManager.observeRegionCode(), blockedStatesSubject)
            .filter(BlockedStateActiveFilter::isActive)
            .firstOrError()
            .ignoreElement()
    }

    private fun loadBlockedState(
        now: Instant,
        userRegistration: Optional<UserComponent>
    ): Single<BlockedState> {
        val initCompletable = callToCompletable(
            userRegistration
                .map(UserComponentToCompletable::toCompletable)
                .orElseGet { apiInitCall(authService) }
        )
            .subscribeOn(Schedulers.d())
        // The trace is created before subscription, so each resubscription reuses and restarts the
        // same trace object.
        val initTrace = gc.e_2.c()
            .e("api_init")
        return initCompletable
            .doOnSubscribe(TraceStartAction(initTrace)::startTrace)
            .doOnComplete {
                initTrace.putAttribute("status", "success")
            }
            .doOnError(TraceErrorAction(initTrace)::recordTraceError)
            .doFinally {
                initTrace.stop()
            }
            .toSingleDefault(BlockedState.notBlocked(now))
            .onErrorResumeNext { err ->
                toBackendError(err)
                    ?.let { backendError -> Single.just(BlockedState.fromBackendError(backendError, now)) }
                    ?: Single.error(err)
            }
    }
}
