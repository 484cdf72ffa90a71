package eu.syrelio.features.maps.address

import app.binding.MapScreenBinding
import android.os.Bundle
import android.widget.Toast
import com.google.firebase.crashlytics.FirebaseCrashlytics
import eu.syrelio.api.model.order.Address
import eu.syrelio.common.extensions.LocationExtensionsKt.toLatLng
import eu.syrelio.common.extensions.viewBinding
import eu.syrelio.features.location.MissingPermissionException
import eu.syrelio.features.maps.order.target.AddressText
import eu.syrelio.features.maps.order.target.PinState
import app.location.GeoUtils
import app.location.MapController
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.subjects.PublishSubject
import app.location3.CameraPosition
import app.location3.CameraUpdate
import timber.log.Timber
import res.StringIds
import app.address.AddressLocalityException

class AddressSelectionActivity : AddressFlowActivity() {

    private val binding by viewBinding(MapScreenBinding::inflate)

    private lateinit var activeInput: Observable<AddressInputPresenter>

    private val mapPickerAddress = PublishSubject.create<Address>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.destinationInput.suggestionClicks()
            .subscribeBy { suggestion ->
                if (suggestion.isCurrentLocation) {
                    // A current-location suggestion skips presenter selection and goes straight to
                    // the map picker at the resolved position.
                    resolveCurrentLocation().subscribeBy(
                        onSuccess = { showMapPickerFor(it.first) },
                        onError = { Toast.makeText(this, StringIds.addressLookupFailed, Toast.LENGTH_SHORT).show() }
                    )
                } else {
                    activeInput.firstOrError()
                        .flatMapCompletable { it.select(suggestion) }
                        .subscribeBy(onError = { e ->
                            if (e is AddressLocalityException) {
                                // Clear the input, report the failed lookup and let the user pick on the map
                                activeInput.firstOrError()
                                    .subscribeBy(onSuccess = { it.onAddressSelected(Address.empty) })
                                // Coordinates are logged separately from the address so the report
                                // shows the raw position that could not be resolved.
                                val message = "Could not resolve ${e.address.latitude}, ${e.address.longitude}, ${e.address}"
                                FirebaseCrashlytics.getInstance().recordException(IllegalStateException(message, e))
                                // The map picker is opened on the unresolved address so the user
                                // can place the pin by hand.
                                showMapPickerFor(e.address)
                            } else {
                                Timber.e(e)
                            }
                        })
                }
            }

        mapController.subscribeBy { it.setMyLocationEnabled(true) }

        // Skips the first camera position so pin handling starts only after the camera has moved
        // once from its initial state.
        mapController
            .flatMapMaybe { it.positions().skip(1).firstElement() }
            .switchMap { position -> pinStates(mapController.value, position) }
            .subscribeBy(onNext = pinState::onNext)

        // Pairs each map with inset changes so a new map also receives the latest insets.
        val insets = mapController.switchMap { it.insetChanges() }
        mapController
            .switchMap { map -> insets.map { map to it } }
            .subscribeBy { (map, displayInsets) -> map.applyInsets(displayInsets!!) }

        locateUser()

        // Whichever input last gained focus becomes the active presenter; until one is focused,
        // firstOrError below waits and no suggestion is applied.
        activeInput = Observable.merge(
            binding.startInput.focusChanges()
                .filter { focused -> focused }
                .map { startPresenter },
            binding.destinationInput.focusChanges()
                .filter { focused -> focused }
                .map { destinationPresenter }
        )

        activeInput
            .switchMap { it.state() }
            .subscribeBy(onNext = ::showInputState)

        // Each map-picker address also moves the camera there without animation, using the map
        // that is already available at that time.
        cameraUpdates()
            .withLatestFrom(mapController)
            .subscribeBy { (update, map) -> map.moveCamera(update!!) }
    }

    /**
     * Emits the pin as Visible when a map-picker address arrives, then Hidden while the camera
     * moves more than 2 m from where it was at that moment, and the same Visible pin again once it
     * is Idle.
     */
    private fun pinStates(map: MapController, position: CameraPosition): Observable<PinState> =
        mapPickerAddress
            .map<PinState> { address -> PinState.Visible(null, address, !position.isUserInitiated) }
            .switchMap { needle ->
                map.positions().firstOrError()
                    .flatMapObservable { start ->
                        map.positions()
                            // React once the camera moved more than 2 m or came to rest
                            .filter { new -> GeoUtils.distance(start.target, new.target) > 0.002 || new is CameraPosition.Idle }
                            .distinctUntilChanged { pos -> pos.javaClass }
                            .map { if (it is CameraPosition.Idle) needle else PinState.Hidden }
                    }
                    .startWith(needle)
            }

    /**
     * Follows fixes until one is within 30 m; bestAccuracy keeps the smallest accuracy seen,
     * including rejected fixes, so the crash report shows how close the device came.
     */
    private fun locateUser() {
        var bestAccuracy: Float? = null
        locationUpdates()
            .doOnNext { bestAccuracy = minOf(bestAccuracy ?: it.accuracy, it.accuracy) }
            .filter { it.accuracy <= 30f }
            .takeUntil(locationTimeout().flatMap { Observable.error<Unit>(IllegalStateException("Inaccurate location")) })
            .subscribeBy(
                onNext = { location ->
                    val map = mapController.value
                    map.moveCamera(CameraUpdate.MoveTo(toLatLng(location!!)))
                },
                onError = { e ->
                    if (e !is MissingPermissionException) {
                        // A missing permission is an expected outcome, so only other failures,
                        // including the timeout, are reported.
                        FirebaseCrashlytics.getInstance().recordException(IllegalStateException("Best accuracy: $bestAccuracy", e))
                    }
                    binding.destinationInput.text = AddressText(
                        "",
                        getString(StringIds.locationUnavailableTitle),
                        getString(StringIds.locationUnavailableMessage)
                    )
                }
            )
    }

    private fun showMapPickerFor(address: Address) {
        mapPickerAddress.onNext(address)
    }

    private fun cameraUpdates(): Observable<CameraUpdate.MoveTo> =
        mapPickerAddress.map { CameraUpdate.MoveTo(toLatLng(it), animated = false) }
}
