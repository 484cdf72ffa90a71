package eu.syrelio.features.maps.order

import android.app.Activity.RESULT_OK
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import eu.syrelio.api.model.order.Address
import eu.syrelio.features.maps.LocationLookup
import eu.syrelio.features.maps.UserLocationProvider
import app.geocode.PositionGeocoder
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.time.Duration
import java.util.concurrent.TimeUnit
import location.LocationProvider
import app.resource.Resource
import app.location.state.ActionEvent
import app.location.state.LocationState
import app.ui.BaseActivity
import validation.InternetConnection
import validation.InternetRetryKt.retryWhenOnline

class LocationAddressResolver constructor(
    private val baseActivity : BaseActivity,
    private var userLocation : UserLocationProvider,
    private var rxLocation : LocationProvider,
    private val geoCodingService: PositionGeocoder,
    private val internetConnection: InternetConnection
) {

  /**
   * Starts a prompt to resolve location settings and waits for the
   * activity result. Unless the prompt was accepted, the location settings
   * are checked again.
   */
  private fun startResolution(e1 : Throwable): Completable {
    // Only called after the code is checked to be RESOLUTION_REQUIRED, which is a
    // ResolvableApiException, so the cast holds.
    val ex = e1 as ResolvableApiException
    val prompt = ex.resolution
    // The request code only identifies this prompt among activity results.
    return baseActivity.startResolution(prompt, 43124)
        .flatMapCompletable { result ->
          if (result.resultCode != RESULT_OK) {
            // If the prompt was declined the settings are checked again; a failure there reaches
            // the caller of ensureLocationSettings.
            rxLocation.checkLocationSettings()
                .u(100, TimeUnit.MILLISECONDS)
          } else {
            Completable.q()
          }
        }
        .subscribeOn(AndroidSchedulers.mainThread())
  }

  /**
   * Processes possible errors thrown by [LocationProvider.checkLocationSettings]
   * and starts a resolution where one is required.
   */
  private fun ensureLocationSettings(): Completable {
    return rxLocation.checkLocationSettings()
        .onErrorResumeNext { e1 ->
          if (e1 is ApiException && e1.statusCode == CommonStatusCodes.RESOLUTION_REQUIRED) {
            startResolution(e1)
          } else {
            Completable.error(e1)
          }
        }
  }

  /**
   * Will return an [Observable] with empty result if there are no permissions.
   *
   * @param locationStateObservable A [LocationState] which is needed to listen to
   * permission changes.
   * @param allowStale If stale locations are allowed then we will take the last known
   * location given that it's not too old (2 minutes.)
   */
  fun observeAddresses(
      locationStateObservable: Observable<LocationState>,
      allowStale: Boolean) : Observable<Resource<Address>> {
    return locationStateObservable
        .O0 (PermissionStateMapper)
        .a0()
        .G1 {
          // ensure location settings before passing on the state
          return@G1 ensureLocationSettings().toSingleDefault(it)
        }
        .C1 { state ->
          when (state) {
            // With location disabled, Empty is emitted and no fix is requested.
            ActionEvent.NONE -> Observable.just(Resource.Empty())
            else -> {
              // get a fresh location or, in case the maximum staleness was not exceeded, the latest
              // location
              return@C1 userLocation.getFreshLocation( Duration.ofSeconds(if (allowStale) 120 else 0))
                  // we have a value, success
                  .F(SuccessMapper)
                  // or error
                  .L(ErrorMapper)
                  .x { locationRes ->
                    return@x when (locationRes) {
                      is Resource.Error -> Maybe.just(Resource.Error(error = locationRes.error))
                      is Resource.Success -> {
                        // we have a new location, get the corresponding address
                        // and retry once online again
                        geoCodingService.reverseGeocode(locationRes.value.position)
                            .let { retryWhenOnline(it, internetConnection) }
                            .a0(10, TimeUnit.SECONDS)
                            .F(AddressSuccessMapper)
                      }
                      is Resource.Loading -> error("Unexpected state: loading")
                      is Resource.Empty -> error("Unexpected state: empty")
                    }
                  }
                  .toObservable()
                  // loading after 500 ms
                  .S0(Completable.timer(500, TimeUnit.MILLISECONDS)
                      .toSingleDefault(Resource.Loading())
                  )
            }
          }
        }
        .K1(IsSuccessPredicate)
        .onErrorReturnItem(Resource.Empty())
  }

  private object SuccessMapper : (LocationLookup.Result) -> Resource.Success<LocationLookup.Result> {
    override fun invoke(result: LocationLookup.Result) = Resource.Success(result)
  }

  private object ErrorMapper : (Throwable) -> Resource.Error<LocationLookup.Result> {
    override fun invoke(e: Throwable) = Resource.Error(error = e)
  }

  private object IsSuccessPredicate : (Resource<Address>) -> Boolean {
    override fun invoke(res: Resource<Address>) : Boolean = res is Resource.Success
  }

  private object PermissionStateMapper : (LocationState) -> ActionEvent {
    override fun invoke(locationState: LocationState): ActionEvent {
      return when (locationState) {
        LocationState.DisabledLocationState -> ActionEvent.NONE
        is ActionEvent -> locationState
      }
    }
  }

  private object AddressSuccessMapper : (Address) -> Resource.Success<Address> {
    override fun invoke(address: Address) = Resource.Success(address)
  }
}
