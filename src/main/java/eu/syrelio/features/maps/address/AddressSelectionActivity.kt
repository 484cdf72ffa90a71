package eu.syrelio.features.maps.address

import app.binding.MapScreenBinding
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.location3.PointLatLng
import eu.syrelio.features.poi.PoiSearchSource
import com.jakewharton.rxrelay2.BehaviorRelay
import eu.syrelio.R
import eu.syrelio.features.maps.order.target.AddressInputView
import java.util.Optional
import android.widget.Toast
import com.google.firebase.crashlytics.FirebaseCrashlytics
import eu.syrelio.api.model.order.Address
import eu.syrelio.common.extensions.LocationExtensionsKt.toLatLng
import eu.syrelio.common.extensions.viewBinding
import eu.syrelio.features.location.MissingPermissionException
import eu.syrelio.features.maps.order.RouteStop
import eu.syrelio.features.maps.order.target.AddressText
import eu.syrelio.features.maps.order.target.PinState
import app.location.GeoUtils
import app.location.MapView as MapController
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.subjects.PublishSubject
import app.location3.MapEvent as CameraPosition
import app.location3.CameraUpdates as CameraUpdate
import keys.BundleKeyMessages
import timber.log.Timber
import res.StringIds
import app.address.AddressLocalityException

class AddressSelectionActivity : AddressFlowActivity() {

    companion object {
        private val CAN_SKIP_DESTINATION_KEY = BundleKeyMessages.key("can_skip_destination")

        /**
         * 通过指定的起点和终点，创建一个通往地址选择界面的Intent
         * @param context 上下文环境
         * @param startPoint 要指定的起点
         * @param endPoint 要指定的终点
         * @param editStart 为true时先编辑起点，否则编辑终点
         * @param canSkipDestination 是否允许在没有指定目的地的情况下返回
         *
         * @return 返回指定了可选参数的Intent
         */
        fun createIntentForTargets(
            context: Context,
            startPoint: RouteStop,
            endPoint: RouteStop,
            editStart: Boolean,
            canSkipDestination: Boolean = true
        ): Intent {
            // edit_target is 1 for the start and 2 for the destination; this call inverts
            // editStart, so any default-argument change must keep both mappings in step.
            return createEditIntent(context, startPoint.address, canSkipDestination)
                .putExtra("edit_start", startPoint !is RouteStop.FixedStop)
                .putExtra("destination", endPoint.address)
                .putExtra("edit_destination", endPoint !is RouteStop.FixedStop)
                .putExtra("edit_target", if (!editStart) 2 else 1)
        }

        @JvmStatic
        fun createDefaultIntent(context: Context): Intent {
            return createIntentForAddress(context)
        }

        @JvmStatic
        fun createAddressIntent(context: Context, address: Address?): Intent {
            return createIntentForAddress(context, address)
        }

        /**
         * 创建只选择一个地址的Intent
         * @param context 上下文环境
         * @param address 要预先填入起始地址中的位置
         * @param showOptions 是否显示选项
         * @param showListForStart 编辑起点时是否直接显示地址列表
         * @return 返回指定了可选参数的Intent
         */
        fun createIntentForAddress(
            context: Context,
            address: Address? = null,
            showOptions: Boolean = false,
            showListForStart: Boolean = false
        ): Intent {
            // select_single_address stops returnResult from asking for a destination, and skipping
            // is always off for this intent.
            return Intent(context, AddressSelectionActivity::class.java)
                .putExtra("address", address)
                .putExtra("show_options", showOptions)
                .putExtra("show_list_for_start", showListForStart)
                .putExtra("select_single_address", true)
                .putExtra(CAN_SKIP_DESTINATION_KEY, false)
        }

        /**
         * 创建一个用于编辑起点或终点的Intent
         * @param context Android的上下文环境，用于创建相应的Intent
         * @param startPoint 起点
         * @param canSkipDestination 是否允许在没有指定目的地的情况下返回
         * @param editStart 是编辑起点还是编辑终点，如果为true，则表示编辑起点，否则编辑终点
         * @return 返回指定了可选参数的Intent
         */
        fun createEditIntent(
            context: Context,
            startPoint: Address?,
            canSkipDestination: Boolean,
            editStart: Boolean = false
        ): Intent {
            return Intent(context, AddressSelectionActivity::class.java)
                .putExtra(CAN_SKIP_DESTINATION_KEY, canSkipDestination)
                .putExtra("start", startPoint)
                .putExtra("edit_target", if (editStart) 1 else 2)
        }
    }

    private val binding by viewBinding(MapScreenBinding::inflate)

    private lateinit var activeInput: Observable<AddressInputPresenter>

    private val mapPickerAddress = PublishSubject.create<Address>()

    lateinit var saveRecentLocationUseCase: RecentLocationSaver
    lateinit var poiRepository: PoiSearchSource
    private var editingRoute: Boolean = false
    private var onlySingleAddress: Boolean = false
    private var destinationAddress: Address? = null
    private val startAddressSubject = BehaviorRelay.createDefault<Optional<Address>>(Optional.empty())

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
                        .flatMapCompletable { it.resolvePrediction(suggestion) }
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
            .flatMapMaybe { it.observeClicks().skip(1).firstElement() }
            .switchMap { position -> pinStates(mapController.value!!, position) }
            .subscribeBy(onNext = pinState::onNext)

        // Pairs each map with inset changes so a new map also receives the latest insets.
        val insets = mapController.switchMap { it.observeCameraMoves() }
        mapController
            .switchMap { map -> insets.map { map to it } }
            .subscribeBy { (map, displayInsets) -> map.setCameraUpdate(displayInsets!!) }

        this.startPresenter.setInputView(binding.pickupInput)
        this.destinationPresenter.setInputView(binding.destinationInput)

        this.startPresenter.setAddressCallback { address ->
            showStartAddress(address)
        }

        this.destinationPresenter.setAddressCallback { address ->
            setDestinationAddress(address)
        }

        this.binding.confirmButton.setOnClickListener { this.returnResult() }

        locateUser()

        // Whichever input last gained focus becomes the active presenter; until one is focused,
        // firstOrError below waits and no suggestion is applied.
        activeInput = Observable.merge(
            binding.pickupInput.focusChanges
                .filter { focused -> focused }
                .map { startPresenter },
            binding.destinationInput.focusChanges
                .filter { focused -> focused }
                .map { destinationPresenter }
        )

        activeInput
            .switchMap { it.suggestions }
            .subscribeBy(onNext = ::showInputState)

        // Each map-picker address also moves the camera there without animation, using the map
        // that is already available at that time.
        cameraUpdates()
            .withLatestFrom(mapController)
            .subscribeBy { (update, map) -> map.addMarker(update!!) }
    }

    /**
     * Emits the pin as Visible when a map-picker address arrives, then Hidden while the camera
     * moves more than 2 m from where it was at that moment, and the same Visible pin again once it
     * is Idle.
     */
    private fun pinStates(map: MapController, position: CameraPosition): Observable<PinState> =
        mapPickerAddress
            .map<PinState> { address -> PinState.Pin(null, address, !position.isUserInitiated) }
            .switchMap { needle ->
                map.observeClicks().firstOrError()
                    .flatMapObservable { start ->
                        map.observeClicks()
                            // React once the camera moved more than 2 m or came to rest
                            .filter { new -> GeoUtils.INSTANCE.distance(start.target, new.target) > 0.002 || new is CameraPosition.Settled }
                            .distinctUntilChanged { pos -> pos.javaClass }
                            .map { if (it is CameraPosition.Settled) needle else PinState.Hidden }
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
                    map?.addMarker(CameraUpdate.MoveTo(toLatLng(location!!)))
                },
                onError = { e ->
                    if (e !is MissingPermissionException) {
                        // A missing permission is an expected outcome, so only other failures,
                        // including the timeout, are reported.
                        FirebaseCrashlytics.getInstance().recordException(IllegalStateException("Best accuracy: $bestAccuracy", e))
                    }
                    binding.destinationInput.setText(AddressText(
                        "",
                        getString(StringIds.locationUnavailableTitle),
                        getString(StringIds.locationUnavailableMessage)
                    ))
                }
            )
    }

    private fun showMapPickerFor(address: Address) {
        mapPickerAddress.onNext(address)
    }

    private fun cameraUpdates(): Observable<CameraUpdate.MoveTo> =
        mapPickerAddress.map { CameraUpdate.MoveTo(toLatLng(it), animate = false) }

    private fun returnResult(requireDestination: Boolean = true) {
        val start: Address? = this.currentAddress()
        val destination: Address? = this.destinationAddress

        if (start == null) {
            this.binding.pickupInput.requestFocus()
            return
        }
        // A destination is required only for a new route with the full form; editing an existing
        // route, single-address mode and the skip button all return without one.
        if (requireDestination && !this.editingRoute && !this.onlySingleAddress && destination == null) {
            this.binding.destinationInput.requestFocus()
            return
        }

        val data = Intent()
            .putExtra("start", start)
            .putExtra("destination", destination)

        // Both addresses are saved as recent only after they pass the checks above, right before
        // the screen finishes.
        this.saveRecentLocationUseCase.saveRecent(start)
        if (destination != null) {
            this.saveRecentLocationUseCase.saveRecent(destination)
        }

        this.setResult(RESULT_OK, data)
        this.finish()
    }

    private fun currentAddress(): Address? {
        // The relay starts with Optional.empty() and is never given null, so the value is always
        // present here.
        return checkNotNull(this.startAddressSubject.value).orElse(null)
    }

    private fun setDestinationAddress(address: Address?, text: String? = address?.label) {
        // Address.empty means no destination, which is stored as null so returnResult still treats
        // it as missing.
        this.destinationAddress = if (address != Address.empty) address else null
        this.bindAddressText(address, text, this.binding.destinationInput)
    }

    private fun bindAddressText(address: Address?, alternativeText: String?, view: AddressInputView) {
        // Address.empty shows a "select location" prompt instead of blank lines.
        if (address == Address.empty) {
            val text = this.getString(R.string.address_selection_select_location)
            view.setText(AddressText("", null, text))
            return
        }

        address?.getDisplayParts()?.let { lines ->
            val head = lines.getOrNull(0) ?: ""
            val title = if (alternativeText.isNullOrBlank()) head else alternativeText
            view.setText(AddressText(head, lines.getOrNull(1), title))
        } ?: view.setText(AddressText("", null))
    }

    private fun setStartAddress(address: Address?) {
        this.startAddressSubject.accept(Optional.ofNullable<Address>(address))
    }

    private fun showStartAddress(address: Address?, alternativeText: String? = address?.label) {
        if (address != null) {
            this.poiRepository.setLocation(address)
        }
        // Address.empty and null both clear the start, but Address.empty still reaches the POI
        // repository above.
        this.setStartAddress(if (address == Address.empty || address == null) null else address)
        this.bindAddressText(address, alternativeText, this.binding.pickupInput)

        // With no start, both presenters search around PointLatLng.zero.
        val location = address?.let { toLatLng(it) } ?: PointLatLng.zero
        this.startPresenter.updateLocation(location)
        this.destinationPresenter.updateLocation(location)
    }
}
