/*
 * Fetches one current device location, but only when location permission is already granted and
 * the location settings check passes. getLocation checks permission in the DO_NOTHING mode and
 * stops with an empty result when there is no access. Otherwise it runs ensureSettings before
 * requesting a location. ensureSettings turns a resolution-required settings error into the
 * activity's resolution dialog and passes any other error on.
 */
package eu.syrelio.features.maps.address

import android.app.Activity
import android.location.Location
import app.location.state.ActionEvent
import app.ui.BaseActivity
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationSettingsStatusCodes
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import location.LocationProvider
import location.permission.LocationPermissionHelper
import location.permission.LocationPermissionMode

class CurrentLocationLoader(
    private val rxLocation: LocationProvider,
    private val baseActivity: BaseActivity
) {

    private fun ensureSettings(): Completable =
        rxLocation.checkLocationSettings()
            .onErrorResumeNext {
                // Only this status gets a dialog; any other settings failure reaches the caller
                // unchanged.
                if (it is ApiException && it.statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                    val resolvable = (it as ResolvableApiException)

                    // 43321 is the request code used for the settings resolution dialog
                    baseActivity.startResolution(resolvable.resolution, 43321)
                        .flatMapCompletable { result ->
                            when (result.resultCode) {
                                // The user accepted the dialog, so the flow goes on without
                                // checking the settings again.
                                Activity.RESULT_OK -> Completable.complete()
                                else -> {
                                    // If the dialog is not accepted, the settings are checked once
                                    // more, 100 ms later, and an error from this second check is
                                    // not caught again.
                                    rxLocation.checkLocationSettings().delay(100, TimeUnit.MILLISECONDS)
                                }
                            }
                        }
                        .subscribeOn(AndroidSchedulers.mainThread())
                } else {
                    Completable.error(it)
                }
            }

    fun getLocation(): Maybe<Location> {
        return  LocationPermissionHelper
            .checkLocationPermission(baseActivity, LocationPermissionMode.DO_NOTHING)
            .filter { locationAccess ->
                when (locationAccess) {
                    ActionEvent.FINE, ActionEvent.COARSE -> true
                    // With no access the Maybe completes empty, so no settings check or location
                    // request happens.
                    ActionEvent.NONE -> false
                }
            }
            .flatMap {
                // andThen subscribes to location updates only after the settings check completes,
                // and firstElement takes the first location and then ends the stream.
                ensureSettings().andThen(rxLocation.observeCurrentLocation().firstElement())
            }
    }
}
