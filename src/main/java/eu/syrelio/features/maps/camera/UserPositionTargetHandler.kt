/*
 * Moves the map camera toward the user's position and emits a CameraStatus saying whether the
 * camera is on the user and which location permission is held. Each centering request runs a
 * permission check, then a location-settings check for user-triggered requests, then moves the
 * camera through a stream of improving fixes. Requests come from the automatic one at subscription
 * and from setTrackingEnabled. A second map-move event ends centering with MapMovedException, and
 * other failures of the automatic request fall back to the branding default location. Every
 * emitted status is stored in currentState, which decides whether a user request asks for fine
 * permission.
 */
package eu.syrelio.features.maps.camera

import android.Manifest
import android.app.Activity
import android.location.Location
import app.adjust.BrandingRepository
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import eu.syrelio.common.extensions.LocationExtensionsKt.toLatLngWithAccuracy
import eu.syrelio.common.extensions.LocationExtensionsKt.toLatLng
import eu.syrelio.features.maps.PermissionDeniedException
import app.location.GeoUtils
import app.location.MapView
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import location.LocationProvider
import mapcenter.CameraStatus
import mapcenter.LocationCameraState
import mapcenter.UserLocationController
import mapcenter.PermissionsKt.hasPermission
import app.location3.CameraUpdates
import app.location3.LocationWithAccuracy
import app.location3.MapEvent
import app.location3.PointLatLng
import app.location3.Zoom
import location.permission.LocationPermissionHelper
import location.permission.LocationPermissionMode
import com.jakewharton.rxrelay2.PublishRelay
import app.location.state.ActionEvent
import app.ui.BaseActivity
import java.util.concurrent.TimeUnit

class UserPositionTargetHandler internal constructor(
    private val rxLocation: LocationProvider,
    private val currentLocationProvider: UserLocationController,
    private val baseActivity: BaseActivity
) : MapCameraController {

    /**
     * The branding default location is fetched once, and cache() replays that result, including a
     * failure, to every later subscriber. A null defaultLocation fails with IllegalStateException
     * from checkNotNull.
     */
    private val cachedBranding = BrandingRepository.getInstance().getFirstBranding()
        .map { checkNotNull(it.defaultLocation) { "BrandingData.defaultLocation is null" } }
        .cache()

    /**
     * A relay never terminates, so it can drive switchMap and the forced location refreshes for
     * this object's whole lifetime.
     */
    private val centeringRequests = PublishRelay.create<CenteringRequest>()

    /**
     * Written only by doOnNext in observeCameraUpdates and read when choosing the permission mode.
     */
    private var currentState = CameraStatus()

    private data class CenteringRequest(val userTriggered: Boolean, val shouldRequestPermission: Boolean)

    /**
     * Every call counts as user-triggered; enable only selects the permission helper path over the
     * silent check.
     */
    override fun setTrackingEnabled(enable: Boolean) = centeringRequests.accept(CenteringRequest(true, enable))

    /**
     * The stream starts with an automatic request that never prompts, and switchMap cancels the
     * running attempt whenever a new request arrives.
     */
    override fun observeCameraUpdates(mapObservable: Observable<MapView>): Observable<CameraStatus> =
        centeringRequests.startWith(CenteringRequest(false, false)).switchMap { centeringRequest ->
            val userTriggered = centeringRequest.userTriggered
            // Only user-triggered requests check settings, because resolving them starts an
            // activity for result.
            val locationSettings = if (userTriggered) checkLocationSettings() else Completable.complete()
            val permissionCheck = if (centeringRequest.shouldRequestPermission) {
                val permMode = when {
                    // REQUEST_FINE is used only when the user asks while the camera is already
                    // COARSE_CENTERED; every other case passes DO_NOTHING.
                    userTriggered && currentState.centeredStatus == LocationCameraState.COARSE_CENTERED -> LocationPermissionMode.REQUEST_FINE
                    else -> LocationPermissionMode.DO_NOTHING
                }
                LocationPermissionHelper.checkLocationPermission(baseActivity, permMode)
                    .flatMapCompletable {
                        when (it) {
                            ActionEvent.FINE, ActionEvent.COARSE -> Completable.complete()
                            // NONE fails the chain. An automatic request then falls back to the
                            // branding location, and a user request ends in permissionState.
                            ActionEvent.NONE -> Completable.error(PermissionDeniedException())
                        }
                    }
            } else {
                Completable.fromAction { // Synchronously check for permissions, no need to suspend and query the user
                    if (ActionEvent.fromContext(baseActivity) == ActionEvent.NONE) throw PermissionDeniedException()
                }
            }
            // Permission runs before the settings check and centering, so neither the settings
            // dialog nor any location lookup starts without a grant.
            permissionCheck
                .andThen(locationSettings)
                .andThen(centerOnUserLocation(mapObservable))
                .onErrorResumeNext { error: Throwable ->
                    when {
                        // Only automatic requests fall back. A user-triggered failure or a map
                        // move is rethrown here and replaced by permissionState through
                        // onErrorReturn.
                        !userTriggered && error !is MapMovedException -> {
                            cachedBranding.toObservable().flatMap {
                                val fallbackMapUpdate = CameraUpdates.MoveTo(
                                    PointLatLng(it.latitude, it.longitude),
                                    Zoom.InRange(it.zoom.toFloat())
                                )
                                // The fallback move is reissued for each MapView that
                                // mapObservable emits.
                                mapObservable.switchMapCompletable { map ->
                                    map.moveCamera(fallbackMapUpdate)
                                        .andThen(waitForMapMove(map))
                                }
                                    .andThen(Observable.just(permissionState))
                            }
                        }
                        else -> Observable.error<CameraStatus>(error)
                    }
                }
                .onErrorReturn { permissionState }
        }
            .repeatWhen { it.switchMap { centeringRequests } }
            .startWith(permissionState)
            .doOnNext { currentState = it }

    // region State update

    private fun centeringStateFor(target: PointLatLng): Observable<CameraStatus> {
        // Default-location fixes are merged with the controller's cached location. After that
        // stream completes, a forced refresh follows for each centering request.
        return rxLocation.observeDefaultLocation()
            .map { toLatLng(it) }
            .mergeWith(
                currentLocationProvider.observeLocation(false)
                    .concatWith(centeringRequests.switchMap { currentLocationProvider.observeLocation(true) })
                    .map { it.toLatLng() }
            )
            .map { userLocation ->
                when {
                    // If the user location is within 5 meters of the target, we consider it centered
                    (GeoUtils.INSTANCE.distance(userLocation, target) * 1000) <= 5 -> {
                        // The distance is scaled by 1000 before the comparison. For example, 0.004
                        // becomes 4, which is at most 5, so the state is FINE_CENTERED when both
                        // permissions are held and COARSE_CENTERED otherwise.
                        if (hasFinePermission()) CameraStatus(LocationCameraState.FINE_CENTERED)
                        else CameraStatus(LocationCameraState.COARSE_CENTERED)
                    }

                    else -> {
                        // Off target, the status reverts to the permission-derived MOVED or
                        // PERMISSION_NEEDED state.
                        permissionState
                    }
                }
            }
    }

    /**
     * The value is recomputed on every read. startWith(permissionState) in observeCameraUpdates
     * reads it when that method is called, not when the stream is subscribed.
     */
    private val permissionState: CameraStatus
        get() = when {
            !hasCoarsePermission() -> CameraStatus(LocationCameraState.PERMISSION_NEEDED)
            !hasFinePermission() -> CameraStatus(LocationCameraState.COARSE_MOVED)
            else -> CameraStatus(LocationCameraState.FINE_MOVED)
        }

    // endregion

    // region Location permissions / lookup

    private fun resolveLocationSettings(e: Throwable): Completable {
        // The cast relies on checkLocationSettings routing only RESOLUTION_REQUIRED ApiExceptions
        // here.
        return baseActivity.startResolution(
            (e as ResolvableApiException).resolution,
            48977
        )
            .flatMapCompletable {
                // A non-OK result re-runs the settings check after 100 ms, so a setting that is
                // still unmet fails the chain.
                when {
                    // Check the settings again after a short delay
                    it.resultCode != Activity.RESULT_OK -> rxLocation.checkLocationSettings().delay(100, TimeUnit.MILLISECONDS)
                    else -> Completable.complete()
                }
            }
            .subscribeOn(AndroidSchedulers.mainThread())
    }

    private fun checkLocationSettings(): Completable {
        return rxLocation.checkLocationSettings()
            .onErrorResumeNext {
                when {
                    // Any other failure propagates and aborts the centering request.
                    it is ApiException && it.statusCode == CommonStatusCodes.RESOLUTION_REQUIRED -> resolveLocationSettings(it)

                    else -> Completable.error(it)
                }
            }
    }

    /**
     * This never completes normally. The first MapMovedEvent is skipped, and the next one, or the
     * end of the event stream, becomes MapMovedException. A camera move chained with it therefore
     * stays active until the map moves again.
     */
    private fun waitForMapMove(map: MapView): Completable =
        map.observeClicks()
            .filter { it is MapEvent.MapMovedEvent }
            .skip(1)
            .firstElement()
            .ignoreElement()
            .andThen(Completable.error(MapMovedException()))

    class MapMovedException : RuntimeException("Map Moved")

    // endregion

    // region Observe position updates

    private fun locationUpdates(): Observable<LocationWithAccuracy> {
        // takeUntil with a predicate emits the first fix at or under 30 m and then completes.
        // Fixes at 80, 45 and 25 m all pass, and updates stop after the 25 m fix.
        val locationFromRxLocation = rxLocation.observeCurrentLocation()
            .takeUntil { location: Location -> location.accuracy <= 30 /* meter */ }
            .map { toLatLngWithAccuracy(it) }
        val locationFromCachedLocation = currentLocationProvider.observeLocation(false)
        return locationFromRxLocation
            .mergeWith(locationFromCachedLocation
                .concatWith(
                    centeringRequests.switchMap {
                        // Each centering request forces a fresh lookup, and switchMap drops the
                        // previous one.
                        currentLocationProvider.observeLocation(true)
                    }
                )
            )
    }

    /**
     * Centering is capped at 60 s. Each new fix cancels the previous camera move, and that move
     * emits only its MapMovedException error. All statuses come from centeringStateFor and the
     * initial CameraStatus().
     */
    private fun centerOnUserLocation(mapObservable: Observable<MapView>): Observable<CameraStatus> =
        Observable.defer {
            // defer builds fresh sources per subscription. replay(1).refCount() shares one
            // upstream, so the first real fix both stops the branding placeholder and is replayed
            // to the second concat source.
            val locationUpdates = this.locationUpdates().replay(1).refCount()
            // Emit the branding location until a real location arrives, then the real locations.
            Observable.concat(listOf(
                cachedBranding.toObservable()
                    .map { brandingLocation -> LocationWithAccuracy(brandingLocation.latitude, brandingLocation.longitude, 0f) }
                    .takeUntil(locationUpdates),
                locationUpdates
            ))
        }
            .takeUntil(Observable.timer(60, TimeUnit.SECONDS))
            .map { location ->
                val padding = baseActivity.resources.displayMetrics.density * 16
                // The zoom fits the accuracy radius with 16 dp padding, so a density of 2.0 gives
                // 32 px. The branding placeholder has a radius of 0.
                CameraUpdates.MoveTo(
                    location.toLatLng(),
                    Zoom.VisibleRadius(Zoom.InRange(), location.accuracyRadiusMeters, padding)
                )
            }
            .switchMap { update ->
                mapObservable.switchMapCompletable { map ->
                    map.moveCamera(update)
                        .andThen(waitForMapMove(map))
                }
                    .toObservable<CameraStatus>()
                    .mergeWith(centeringStateFor(update.point))
            }
            .startWith(Observable.just(CameraStatus()))

    // endregion

    private fun hasCoarsePermission() =
        hasPermission(baseActivity, Manifest.permission.ACCESS_COARSE_LOCATION)

    /**
     * Fine access counts only when every entry in LOCATION_PERMISSIONS, both fine and coarse, is
     * granted.
     */
    private fun hasFinePermission() =
        LOCATION_PERMISSIONS.all { perm -> hasPermission(baseActivity, perm) }

    companion object {
        private val LOCATION_PERMISSIONS = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        )
    }
}
