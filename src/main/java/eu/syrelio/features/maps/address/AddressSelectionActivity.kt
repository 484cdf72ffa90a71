/*
 * Lets the user choose a start address and, unless only one address is asked for, a destination.
 * Addresses come from a suggestion list (search results, recent places, bookmarks, points of
 * interest, current location) or from a pin on a map, and go back to the caller as the "start" and
 * "destination" extras with RESULT_OK. The companion builds the Intents, and handleIntent reads
 * their extras in onCreate to pick one of three setups. The field that last gained focus, replayed
 * through activeInput, decides which presenter receives each selection. startAddressSubject and
 * destinationAddress hold the chosen values that returnResult checks, while showAddressList and
 * showMapForAddress switch between list and map and stop or start the pin stream.
 */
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
import analytics.AnalyticsCategory
import analytics.Analytics.logEvent
import android.location.Location
import android.transition.TransitionManager
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.ActionBar
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.adjust.BrandingRepository
import com.jakewharton.rxrelay2.PublishRelay
import app.location2.LocationRepository
import eu.syrelio.api.model.Address as ApiAddress
import eu.syrelio.common.ActivityExtras.booleanExtra
import eu.syrelio.common.extensions.DisposableDelegatesKt.create
import eu.syrelio.common.scrollToTop
import eu.syrelio.features.maps.LocationCameraProvider
import eu.syrelio.features.maps.LocationPermissionChecker
import eu.syrelio.features.menu.bookmarks.BookmarksActivity
import eu.syrelio.features.poi.PoiActivity
import com.jakewharton.rxbinding3.view.focusChanges
import app.geocode.PositionGeocoder
import places.PlaceCategoryMapper
import ui.insets.relativeInsets
import ui.insets.combinedInsets
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Predicate
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.zipWith
import io.reactivex.schedulers.Schedulers
import locationbutton.CenterLocationButtonStyle as LocationPermission
import app.resource.ResourceExtensionsKt.toResourceStream
import app.location.storage.RecentLocation
import app.address.SuggestionLabel
import app.di.TrackedScreen
import keyboard.KeyboardUtils
import eu.syrelio.features.maps.address.AddressMappersKt.recentToAddress
import eu.syrelio.features.maps.address.AddressMappersKt.fromApiAddress
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlin.math.min

class AddressSelectionActivity : AddressFlowActivity(), TrackedScreen {

    companion object {
        /**
         * Key for the flag read through the canSkipDestination delegate; when true, onCreate can
         * show the done button that returns without a destination.
         */
        private val CAN_SKIP_DESTINATION_KEY = BundleKeyMessages.key("can_skip_destination")

        /**
         * Creates an Intent that opens the address selection with the given start and end points.
         * @param context the context
         * @param startPoint the start point to show
         * @param endPoint the end point to show
         * @param editStart true to edit the start point first, false to edit the end point
         * @param canSkipDestination whether the screen may return without a destination
         *
         * @return the Intent carrying the given extras
         */
        fun createIntentForTargets(
            context: Context,
            startPoint: RouteStop,
            endPoint: RouteStop,
            editStart: Boolean,
            canSkipDestination: Boolean = true
        ): Intent {
            // createEditIntent already writes edit_target (2, since its editStart is left false),
            // and the putExtra below with the same key replaces it, so this method's editStart
            // decides. A FixedStop start or end leaves that input disabled, as
            // setupStartAndDestination reads edit_start and edit_destination. The added
            // "destination" extra makes handleIntent choose setupStartAndDestination.
            return createEditIntent(context, startPoint.address, canSkipDestination)
                .putExtra("edit_start", startPoint !is RouteStop.FixedStop)
                .putExtra("destination", endPoint.address)
                .putExtra("edit_destination", endPoint !is RouteStop.FixedStop)
                .putExtra("edit_target", if (!editStart) 2 else 1)
        }

        @JvmStatic
        fun createDefaultIntent(context: Context): Intent {
            // Same Intent as createIntentForAddress with no prefilled address and no options.
            return createIntentForAddress(context)
        }

        @JvmStatic
        fun createAddressIntent(context: Context, address: Address?): Intent {
            // Prefills the single address; the other options keep their defaults.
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
            // The "address" key makes handleIntent pick setupSingleAddress, and
            // select_single_address lets returnResult finish without a destination; skipping is
            // switched off, so the done button stays hidden.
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
            // Used alone, with only a "start" extra, handleIntent falls through to
            // setupStartAddressIntent, where edit_target 1 focuses the pickup field and 2 opens
            // the destination query.
            return Intent(context, AddressSelectionActivity::class.java)
                .putExtra(CAN_SKIP_DESTINATION_KEY, canSkipDestination)
                .putExtra("start", startPoint)
                .putExtra("edit_target", if (editStart) 1 else 2)
        }
    }

    private val binding by viewBinding(MapScreenBinding::inflate)

    /**
     * Assigned in onCreate, so any access before that throws; blockingFirst on it waits until a
     * field has gained focus.
     */
    private lateinit var activeInput: Observable<AddressInputPresenter>

    /**
     * Addresses to pick on the map; each emission moves the camera without animation
     * (cameraUpdates) and restarts the pin sequence built by pinStates.
     */
    private val mapPickerAddress = PublishSubject.create<Address>()

    lateinit var saveRecentLocationUseCase: RecentLocationSaver
    lateinit var poiRepository: PoiSearchSource
    /**
     * Set by setupStartAndDestination; while true, returnResult accepts a missing destination.
     */
    private var editingRoute: Boolean = false
    /**
     * Read from select_single_address in handleIntent; it also lets returnResult skip the
     * destination check.
     */
    private var onlySingleAddress: Boolean = false
    /**
     * Chosen destination; null when none was chosen or when Address.empty was set.
     */
    private var destinationAddress: Address? = null
    /**
     * Holds the chosen start, empty when none. It starts with a value, so currentAddress always
     * finds one, and onCreate combines it with the field states for the done button.
     */
    private val startAddressSubject = BehaviorRelay.createDefault<Optional<Address>>(Optional.empty())

    lateinit var currentLocationAddressResolver: CurrentLocationLoader
    lateinit var recentLocationDao: LocationRepository
    lateinit var updateFavoritesUseCase: AddressBookmarkManager
    lateinit var locationPermissionManager: LocationPermissionChecker
    private lateinit var map: Single<MapController>

    private val canSkipDestination: Boolean by booleanExtra(CAN_SKIP_DESTINATION_KEY)
    /**
     * Subscription of the map-centre pin stream; replaced in showMapForAddress and disposed when
     * the list is shown and in onDestroy.
     */
    private var mapCenterDisposable: Disposable by create()

    /**
     * Fires each time the address list is shown; observeLocationUpdates stops filling the start
     * from location readings at that point.
     */
    private val locationSubject = PublishRelay.create<Unit>()

    private lateinit var controller: AddressController

    /**
     * From show_list_for_start: when the pickup field gains focus, the list is shown instead of
     * the map.
     */
    private var startFromList: Boolean = false

    /**
     * Callback for the suggestion list; the handlers apply their address to the presenter
     * currently in activeInput, and most then finish through returnResult.
     */
    private val controllerCallback = object : AddressController.Callback {
        // Holds the current-location lookup started in onCurrentLocationClicked.
        var disposable: Disposable by create()

        override fun onPoisClicked() {
            logEvent(
                AnalyticsCategory.ADDRESS_SELECTION,
                "POI_SELECTED"
            )
            // Needs a start address, which is passed to PoiActivity; without one the click does
            // nothing after logging.
            val address = this@AddressSelectionActivity.currentAddress() ?: return
            val creationIntent = PoiActivity.createIntent(this@AddressSelectionActivity, address)
            // Request code 45, handled in onActivityResult, where the result is read as an
            // Address.
            this@AddressSelectionActivity.startActivityForResult(creationIntent, 45)
        }

        override fun onMapClicked() {
            // The map opens at the start for the pickup field and at the destination otherwise; a
            // null address makes showMapForAddress centre on the user's location instead.
            this@AddressSelectionActivity.showMapForAddress(
                if (this@AddressSelectionActivity.activeInput.blockingFirst()
                    == this@AddressSelectionActivity.startPresenter) this@AddressSelectionActivity.currentAddress()
                else this@AddressSelectionActivity.destinationAddress)
        }

        override fun onFavoritesClicked() {
            logEvent(
                AnalyticsCategory.ADDRESS_SELECTION,
                "FAVORITE_PLACE_SELECTED"
            )
            // The last argument is true when the pickup field is the active input.
            val bookMarkActivity =
                BookmarksActivity.createIntent(
                    this@AddressSelectionActivity, null,
                    false, this@AddressSelectionActivity.activeInput.blockingFirst()
                        == this@AddressSelectionActivity.startPresenter
                )
            // Request code 44; onActivityResult reads the result as an ApiAddress and converts it
            // with fromApiAddress.
            this@AddressSelectionActivity.startActivityForResult(bookMarkActivity, 44)
        }

        override fun onCurrentLocationClicked() {
            // A location that takes longer than 5 s, or fails, ends the stream empty, so nothing
            // is selected and the screen stays as it is; a geocoding failure reaches the error
            // branch and shows the address list.
            val location: Observable<Location> = this@AddressSelectionActivity.currentLocationAddressResolver.getLocation()
                .timeout(5L, TimeUnit.SECONDS)
                .onErrorComplete()
                .toObservable()
            this.disposable = location
                .observeLocation(this@AddressSelectionActivity.geoCodingService)
                .subscribe({ (address, _) ->
                    this@AddressSelectionActivity.activeInput.blockingFirst().onAddressSelected(address)
                    this@AddressSelectionActivity.returnResult()
                }, { this@AddressSelectionActivity.showAddressList() })
        }

        override fun onRecentClicked(location: RecentLocation) {
            logEvent(
                AnalyticsCategory.ADDRESS_SELECTION,
                "LAST_ADDRESS_SELECTED"
            )
            // The recent entry is converted with recentToAddress before it is given to the focused
            // input.
            val input = this@AddressSelectionActivity.activeInput.blockingFirst()
            input.onAddressSelected(recentToAddress(location))
            this@AddressSelectionActivity.returnResult()
        }

        override fun onSuggestionClicked(prediction: SuggestionLabel<*>) {
            // The suggestion is applied to whichever input was focused last (see suggestionClicks
            // in onCreate); success returns the result.
            this@AddressSelectionActivity.suggestionClicks.accept(prediction)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled results, or results without data, leave the screen unchanged.
        when (requestCode) {
            44 -> {
                if (resultCode == RESULT_OK && data != null) {
                    val address = data.getSerializableExtra("address") as ApiAddress
                    activeInput.blockingFirst()
                        .onAddressSelected(fromApiAddress(address))

                    returnResult()
                }
            }
            45 -> {
                if (resultCode == RESULT_OK && data != null) {
                    val address = data.getSerializableExtra("address") as Address
                    activeInput.blockingFirst()
                        .onAddressSelected(address)

                    this.returnResult()
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Single of the first map instance from mapController; used for all one-off map work
        // below.
        map = mapController.firstOrError()

        // The branding must provide a default location; without one the screen throws and cannot
        // start.
        val location = BrandingRepository.getInstance()
        .getCurrentBranding()
        .defaultLocation ?: throw IllegalStateException("BrandingData.defaultLocation is null")

        // Camera position used before any location or address moves the map.
        this.binding.mapView.setDefaultPosition(PointLatLng(location.latitude, location.longitude))

        setSupportActionBar(this.binding.toolbar)
        supportActionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE or ActionBar.DISPLAY_HOME_AS_UP)

        binding.suggestionList.layoutManager = LinearLayoutManager(this)
        // controller is lateinit, so createController must have run before this line or the access
        // throws.
        binding.suggestionList.adapter = controller.adapter

        val res = this.resources

        val separatorColor = ContextCompat.getColor(this, R.color.divider)
        val decor = SeparatorItemDecoration(res, separatorColor)

        binding.suggestionList.addItemDecoration(decor)

        // Suggestions picked in the destination field: the current-location entry goes through a
        // geocoded location to the map picker, any other entry is resolved by the focused
        // presenter.
        binding.destinationInput.suggestionClicks()
            .subscribeBy { suggestion ->
                if (suggestion.isCurrentLocation) {
                    // A failed lookup shows a short toast and leaves the fields as they are.
                    resolveCurrentLocation().subscribeBy(
                        onSuccess = { showMapPickerFor(it.first) },
                        onError = { Toast.makeText(this, StringIds.addressLookupFailed, Toast.LENGTH_SHORT).show() }
                    )
                } else {
                    // A resolved prediction completes and finishes the screen; an
                    // AddressLocalityException carries an address with coordinates, which opens
                    // the map picker at that spot. Other errors are only logged.
                    activeInput.firstOrError()
                        .flatMapCompletable { it.resolvePrediction(suggestion) }
                        .subscribeBy(onComplete = { returnResult() }, onError = { e ->
                            if (e is AddressLocalityException) {
                                // Clear the input, report the failed lookup and let the user pick on the map
                                activeInput.firstOrError()
                                    .subscribeBy(onSuccess = { it.onAddressSelected(Address.empty) })
                                // The message keeps the coordinates and the address text, so the
                                // crash report shows what failed to resolve.
                                val message = "Could not resolve ${e.address.latitude}, ${e.address.longitude}, ${e.address}"
                                FirebaseCrashlytics.getInstance().recordException(IllegalStateException(message, e))
                                showMapPickerFor(e.address)
                            } else {
                                Timber.e(e)
                            }
                        })
                }
            }

        // Turns on the my-location layer for every map that mapController emits.
        mapController.subscribeBy { it.setMyLocationEnabled(true) }

        // For each map, skips the first observeClicks event, takes the next, then switches to the
        // pin states for that position; a new map replaces the previous chain. pinStates gets
        // mapController.value, read after this map has been emitted.
        mapController
            .flatMapMaybe { it.observeClicks().skip(1).firstElement() }
            .switchMap { position -> pinStates(mapController.value!!, position) }
            .subscribeBy(onNext = pinState::onNext)

        // Camera moves of the latest map, paired below with that same map so each one is handed to
        // its setCameraUpdate.
        val insets = mapController.switchMap { it.observeCameraMoves() }
        mapController
            .switchMap { map -> insets.map { map to it } }
            .subscribeBy { (map, displayInsets) -> map.setCameraUpdate(displayInsets!!) }

        // Presenters need their views before handleIntent runs, because setupStartAndDestination
        // reads inputView with !!.
        this.startPresenter.setInputView(binding.pickupInput)
        this.destinationPresenter.setInputView(binding.destinationInput)

        // Addresses picked by a presenter are written back through these callbacks into the start
        // state and the destination field.
        this.startPresenter.setAddressCallback { address ->
            showStartAddress(address)
        }

        this.destinationPresenter.setAddressCallback { address ->
            setDestinationAddress(address)
        }

        // Confirm requires a destination unless a route is being edited or a single address is
        // picked.
        this.binding.confirmButton.setOnClickListener { this.returnResult() }

        // Centres the map on the first accurate location; separate from the start-filling stream
        // at the end of onCreate.
        locateUser()

        // Whichever input last gained focus becomes the active presenter; until one is focused,
        // firstOrError below waits and no suggestion is applied.
        // replay(1) with refCount keeps the last focused input, so blockingFirst() elsewhere
        // returns at once. This holds only after one of the fields has gained focus; before that
        // blockingFirst() blocks.
        activeInput = Observable.merge(
            Observable.merge(binding.pickupInput.focusChanges, binding.pickupInput.focusChanges())
                .filter { focused -> focused }
                .map { startPresenter },
            Observable.merge(binding.destinationInput.focusChanges, binding.destinationInput.focusChanges())
                .filter { focused -> focused }
                .map { destinationPresenter }
        )
            .replay(1)
            .refCount()

        // switchMap drops the suggestions of the field that lost focus, so only the focused
        // field's state is shown.
        activeInput
            .switchMap { it.suggestions }
            .subscribeBy(onNext = ::showInputState)

        // withLatestFrom drops picker moves that arrive before any map was emitted.
        cameraUpdates()
            .withLatestFrom(mapController)
            .subscribeBy { (update, map) -> map.moveCamera(update!!) }

        // Each new result list resets the scroll position before the controller shows it.
        this.disposables +=
            this.activeInput.switchMap(
                AddressInputPresenter::getSuggestions)
                .subscribe { results ->
                    binding.suggestionList.scrollToTop()
                    this.controller.setResults(results)
                }

        // distinctUntilChanged keeps a refocus of the same field from repeating this switch; the
        // marker image shows which end is being edited.
        this.disposables +=
            this.activeInput
                .distinctUntilChanged()
                .subscribe { inputPresenter ->
                    if (inputPresenter == startPresenter) {
                        binding.markerIcon.setImageResource(R.drawable.circle)
                        if (startFromList) {
                            this.showAddressList()
                        } else {
                            this.showMapForAddress(currentAddress())
                        }
                    } else if (inputPresenter == this.destinationPresenter) {
                        binding.markerIcon.setImageResource(R.drawable.triangle)
                        // For the destination only the suggestions close; the current view stays.
                        inputPresenter.dismissSuggestions()
                    }
                }


        // Returns without requiring a destination (requireDestination false); the start is still
        // needed.
        this.binding.doneButton.setOnClickListener { this.returnResult(false) }
        // Starting input in either field switches to the list view and hides the keyboard for the
        // given view.
        this.binding.pickupInput.setOnInputStartedListener {
            showAddressList()
            KeyboardUtils.hideKeyboard(it)
        }
        this.binding.destinationInput.setOnInputStartedListener {
            showAddressList()
            KeyboardUtils.hideKeyboard(it)
        }
        // Stays hidden unless the combination below shows it, which is wired only when skipping
        // the destination is allowed.
        binding.doneButton.isVisible = false


        // Example: a start is set, the pickup field has no focus and the destination query is "" →
        // the button shows; one typed letter in the destination hides it again.
        if (this.canSkipDestination) {
            val inputActive = binding.pickupInput.focusChanges
            val destinationQuery = binding.destinationInput.rawQuery

            Observables.combineLatest(
                startAddressSubject, inputActive, destinationQuery)
                .subscribeUntilDestroy { (address, active, query) ->
                    binding.doneButton.isVisible = address.isPresent && !active && query.isEmpty()
                }
        }


        this.binding.pickupInput.setOnClickListener {
            logEvent(
                AnalyticsCategory.ADDRESS_SELECTION,
                "MODIFY_START_ADDRESS"
            )
        }

        setupListeners()

        handleIntent()

        this.loadPreviousLocations()

        // Points of interest reach the list as they arrive; their centre is set by
        // poiRepository.setLocation in showStartAddress.
        this.disposables += this.poiRepository.observePois().subscribe { pois -> this.controller.setPois(pois) }

        // 没有起点时，用定位结果填入起点
        if (this.currentAddress() == null)
            this.observeLocationUpdates(locationSubject)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Suggestion caches of both presenters are cleared when the screen is destroyed.
        this.destinationPresenter.clearSuggesterCache()
        this.startPresenter.clearSuggesterCache()
        this.mapCenterDisposable.dispose()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            this.finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        // Fine permission gives the GRANTED_FINE style, coarse permission alone hides the button,
        // and no permission shows it with the DENIED style.
        val permission = when {
            this.locationPermissionManager.hasFineLocationPermission() -> LocationPermission.GRANTED_FINE
            this.locationPermissionManager.hasCoarseLocationPermission() -> null
            else -> LocationPermission.DENIED
        }
        this.binding.locationButton.isVisible = permission != null

        if (permission != null)
            this.binding.locationButton.setStyle(permission)

    }

    fun createController(iconResolver: PlaceCategoryMapper) {
        // Same flag that handleIntent reads; this method must run before onCreate reads
        // controller.adapter.
        val selectSingleAddress = this.intent.getBooleanExtra("select_single_address", false)
        // The lambda toggles a bookmark: true adds the location, false deletes it.
        this.controller = AddressController(iconResolver, this.controllerCallback, selectSingleAddress) { favorite, location ->
            if (favorite) this.updateFavoritesUseCase.addBookmarkForLocation(location) else this.updateFavoritesUseCase.deleteBookmark(location)
        }
    }

    private fun handleIntent() {
        this.onlySingleAddress = intent.getBooleanExtra("select_single_address", false)
        this.startFromList = intent.getBooleanExtra("show_list_for_start", false)

        // Order matters: "address" wins over "destination", which wins over "start"; with none of
        // them both inputs start empty and the title uses the plural count 2.
        when {
            intent.hasExtra("address") -> setupSingleAddress()
            intent.hasExtra("destination") -> setupStartAndDestination()
            intent.hasExtra("start") -> setupStartAddressIntent()
            else -> {
                supportActionBar?.title = this.resources.getQuantityString(R.plurals.address_selection_activity_title, 2)
                if (!this.locationPermissionManager.hasAnyLocationPermission())
                    this.binding.pickupInput.requestFocus()
                else
                    // The start is filled in from the location, so a picked place goes to the
                    // destination.
                    this.binding.destinationInput.requestFocus()
            }
        }
    }

    private fun observeLocationUpdates(updates: Observable<*>) {
        // Best accuracy among shown readings that were not accurate enough; it stays
        // Float.MAX_VALUE until one of them arrives.
        var bestAccuracy = Float.MAX_VALUE

        // The first reading within 30 m ends the stream (takeUntil with a predicate still passes
        // it on); after 60 s it fails with TimeoutException; each reading is geocoded in order;
        // showing the list ends it; errors end it silently.
        this.disposables += this.rxLocation
            .observeAccurateLocation()
            .takeUntil(Predicate { location: Location -> location.accuracy <= 30f })
            .takeUntil(Observable.timer(60L, TimeUnit.SECONDS).flatMap { Observable.error<Location>(TimeoutException()) })
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                // An error before any inaccurate reading was shown clears the start; otherwise the
                // locating text stays in the pickup field.
                if (bestAccuracy == Float.MAX_VALUE) {
                    showStartAddress(null)
                }
            }
            .observeLocation(this.geoCodingService)
            .takeUntil(updates)
            .startWith(Address.empty to Float.MAX_VALUE)
            .onErrorResumeNext(Observable.empty())
            .subscribe { (address, accuracy) ->
                if (accuracy <= 30f) {
                    // Example: the seeded (Address.empty, MAX_VALUE) shows the locating text; a 45
                    // m reading keeps that text and sets bestAccuracy to 45; a 12 m reading
                    // becomes the start.
                    showStartAddress(address)
                } else {
                    bestAccuracy = min(bestAccuracy, accuracy)
                    val title = getString(R.string.address_locating)
                    this.binding.pickupInput.setText(AddressText(title, getString(R.string.address_locating_hint)))
                }
            }
    }

    /** The address at each fix, with the fix's accuracy. */
    private fun Observable<Location>.observeLocation(geocoder: PositionGeocoder): Observable<Pair<Address, Float>> =
        concatMapMaybe { location -> geocoder.geocode(toLatLng(location)).map { it to location.accuracy } }

    /**
     * Pin sequence for one camera position: an addressless pin at once, then the geocoded address,
     * or Hidden when geocoding gives nothing or fails; haptic feedback is on unless the position
     * is Settled.
     */
    private fun createTargetObservable(position: CameraPosition, map: MapController): Observable<PinState> {
        val hidden = PinState.Hidden
        return this.geoCodingService.geocode(position.target)
            .onErrorComplete()
            .map<PinState> { address -> PinState.Pin(address = address, hapticFeedback = position !is CameraPosition.Settled) }
            .defaultIfEmpty(hidden)
            .onErrorReturnItem(hidden)
            .toObservable()
            .startWith(PinState.Pin(hapticFeedback = position !is CameraPosition.Settled))
            .switchMap { state ->
                // Moves after the replayed current position, the user's only (the app's own camera
                // moves are marked isUpdatePending).
                map.observeClicks().skip(1).filter { it is CameraPosition.MapMovedEvent && it.isUserInitiated }
                    .map<PinState> { PinState.Pin(hapticFeedback = true) }
                    .startWith(state)
            }
    }

    /**
     * Pin states for the map centre; positions start with the current selection, so the first pin
     * needs no camera move.
     */
    private fun observeMapCenter(map: MapController): Observable<PinState> {
        val positions = map.observeSelections()
            .startWith(map.selectedItem)
        // The GeoUtils distance is multiplied by 1000 and compared with this limit: a distance of
        // 0.01 gives 10 and keeps the previous position, 0.02 gives 20 and takes the new one.
        val minDistanceMeters = 15
        // 相机移动距离不足时保留上一个位置
        val keepNearPosition = { previous: CameraPosition, next: CameraPosition ->
            if (GeoUtils.INSTANCE.distance(previous.target, next.target) * 1000 < minDistanceMeters) previous else next
        }
        // scan compares each position with the last kept one, so small moves add up until they
        // reach 15 m from it; distinctUntilChanged then skips repeats, so geocoding is not
        // restarted for them.
        return positions
            .scan(keepNearPosition)
            .distinctUntilChanged()
            .switchMap { position -> this.createTargetObservable(position, map) }
            .startWith(PinState.Pin())
            .distinctUntilChanged()
    }

    private fun setupListeners() {
        this.enableMapCheck()

        this.disposables += this.map
            .subscribe { map -> this.configureMap(map) }

        // Camera updates follow the insets computed from the confirm button, for each inset change
        // after the map is ready.
        this.disposables += this.map
            .flatMapObservable { map: MapController ->
                combinedInsets(listOf(relativeInsets(4, this@AddressSelectionActivity.binding.confirmButton)))
                    .map { insets -> map to insets }
            }
            .subscribe { (map, insets) -> map.setCameraUpdate(insets) }

        this.binding.locationButton.setOnClickListener {
            // The last known location is used first, the first live update when there is none;
            // errors end the click silently, and the camera moves only when a location arrives.
            this.disposables += this.currentLocationAddressResolver.getLocation()
                .switchIfEmpty(this.locationUpdates().firstElement())
                .onErrorComplete()
                .subscribe { location ->
                    this.map.subscribe { mapView: MapController ->
                        mapView.moveCamera(CameraUpdate.MoveTo(PointLatLng(location.latitude, location.longitude)))
                    }
                }
        }
    }

    private fun configureMap(mapView: MapController) {
        // Zoom is switched off; the my-location layer and the building setting depend on fine
        // location permission.
        mapView.setZoomEnabled(false)
        if (this.locationPermissionManager.hasFineLocationPermission()) {
            mapView.setMyLocationEnabled(true)
            mapView.settings.setBuildingsEnabled(false)
        }
    }

    private fun enableMapCheck() {
        if (this.locationPermissionManager.hasFineLocationPermission()) { //只有拥有精确定位权限时才在地图上显示位置
            this.disposables += this.map
                .subscribeBy(onSuccess = { map -> map.setMyLocationEnabled(true) })
        }
    }

    private fun showAddressList() {
        // Stops observeLocationUpdates, so location readings no longer overwrite the start while
        // the user picks from the list.
        this.locationSubject.accept(Unit)

        this.binding.suggestionList.isVisible = true
        this.binding.mapContainer.isVisible = false

        // The pin stream stops while the map is hidden, so no more pin addresses are written into
        // the active input.
        this.mapCenterDisposable.dispose()
    }

    private fun showMapForAddress(address: Address?) {
        this.binding.suggestionList.isVisible = false
        this.binding.mapContainer.isVisible = true

        TransitionManager.beginDelayedTransition(this.binding.mapContainer)

        // With a null address the camera waits for the first user location from
        // LocationCameraProvider.
        val loader = if (address != null) Single.just(address).map { CameraUpdate.MoveTo(toLatLng(it)) }
        else LocationCameraProvider(this.rxLocation, this).observeUserLocation(Completable.never()).firstOrError()

        // Moves the camera only once both the camera update and the map are available.
        loader.zipWith(this.map)
            .subscribe { (cameraUpdate, mapView) -> mapView.moveCamera(cameraUpdate) }

        KeyboardUtils.hideKeyboard(this.binding.root)

        // Focus leaves the inner EditText, so the keyboard stays closed; the field stays the active
        // input (activeInput replays it). Focusing its AddressInputView would start the query again.
        val focus = this.currentFocus
        if (focus is EditText) {
            focus.clearFocus()
        }

        // Each map visit starts a fresh pin stream; showAddressList and onDestroy dispose it.
        this.mapCenterDisposable = this.map
            .flatMapObservable { map: MapController -> this.observeMapCenter(map) }
            .subscribe { state ->
                pinState.onNext(state)
                val pinAddress = state.address

                // Confirm works only while a pin with an address is shown; Hidden, or an
                // addressless pin during a move, disables it.
                this.binding.confirmButton.isEnabled = state is PinState.Pin && pinAddress != null

                // Every settled pin address is written into the active input, so confirming with
                // confirmButton returns what the pin shows.
                if (pinAddress != null) this.activeInput.blockingFirst()
                    .onAddressSelected(pinAddress)
            }
    }


    /**
     * Setup from createEditIntent: shows the start, then opens the query on the field named by
     * edit_target (default 2, the destination).
     */
    private fun setupStartAddressIntent() {
        supportActionBar?.title = resources.getQuantityString(R.plurals.address_selection_activity_title, 2)
        val intent = this.intent

        val address = intent.getSerializableExtra("start") as Address?
        this.showStartAddress(address)

        val editTarget = intent.getIntExtra("edit_target", 2)

        if (editTarget == 1) {
            this.binding.pickupInput.requestFocus()
            this.binding.pickupInput.startQueryInput(false)
        } else {
            this.binding.destinationInput.startQueryInput(false)
        }
    }

    private fun setupStartAndDestination() {
        supportActionBar?.title = resources.getQuantityString(R.plurals.address_selection_activity_title, 2)
        // Marks route editing so returnResult accepts a missing destination.
        this.editingRoute = true

        val address = this.intent.getSerializableExtra("start") as Address?
        this.showStartAddress(address)

        val destination = this.intent.getSerializableExtra("destination") as Address?
        this.setDestinationAddress(destination)

        // The !! relies on setInputView from onCreate, which runs before handleIntent; missing
        // flags leave both inputs editable.
        this.startPresenter.inputView!!.isEnabled = this.intent.getBooleanExtra("edit_start", true)
        this.destinationPresenter.inputView!!.isEnabled = this.intent.getBooleanExtra("edit_destination", true)

        // Here the default is 1 (start), unlike the default 2 in setupStartAddressIntent.
        val editTarget = this.intent.getIntExtra("edit_target", 1)

        if (editTarget == 1) {
            this.binding.pickupInput.requestFocus()
        } else {
            // Example: a null destination, or one whose first display part is blank, gives false;
            // a first part "Main St 1" gives true, and the result is passed to startQueryInput.
            val hasDestination = !destination?.getDisplayParts()?.firstOrNull().isNullOrBlank()
            this.binding.destinationInput.startQueryInput(hasDestination)
        }
    }

    private fun setupSingleAddress() {
        // Title with the plural count 1; the destination field and its icons are hidden because
        // only one address is chosen.
        supportActionBar?.title = resources.getQuantityString(R.plurals.address_selection_activity_title, 1)
        val address = this.intent.getSerializableExtra("address") as Address?

        this.showStartAddress(address)
        this.binding.pickupInput.requestFocus()
        this.binding.destinationInput.isVisible = false
        this.binding.clearIcon.isVisible = false
        this.binding.locationIcon.isVisible = false

        // show_options decides whether the controller shows its extra options.
        this.controller.setShowOptions(this.intent.getBooleanExtra("show_options", false))
    }

    private fun loadPreviousLocations() {
        // Recent locations are read on the io thread, delivered on the main thread and wrapped by
        // toResourceStream before they reach the controller.
        this.disposables +=
            this.recentLocationDao.observeRecentLocations(10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .let { toResourceStream(it, null) }
                .subscribe { locations -> this.controller.setPreviousLocations(locations) }
    }

    /**
     * For each picker address: the pin with that address appears at once, hides when the camera
     * moves more than 0.002 from the first observed position, and returns with the address once
     * the camera is Settled. distinctUntilChanged on the class stops repeated moving or settled
     * events, switchMap restarts for a new address, and haptic feedback is set when the given
     * position was not user initiated.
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

    private fun locateUser() {
        // Smallest accuracy seen, used only in the crash report; null until a location arrives.
        var bestAccuracy: Float? = null
        // Example: readings of 80 m and 40 m followed by the timeout record "Best accuracy: 40.0";
        // a 25 m reading passes the filter and moves the camera, and take(1) then ends the stream,
        // which also drops the timeout.
        locationUpdates()
            .doOnNext { bestAccuracy = minOf(bestAccuracy ?: it.accuracy, it.accuracy) }
            .filter { it.accuracy <= 30f }
            .take(1)
            .takeUntil(locationTimeout().flatMap { Observable.error<Unit>(IllegalStateException("Inaccurate location")) })
            .subscribeBy(
                onNext = { location ->
                    val map = mapController.value
                    map?.moveCamera(CameraUpdate.MoveTo(toLatLng(location!!)))
                },
                onError = { e ->
                    if (e !is MissingPermissionException) {
                        // A missing permission is not reported; every failure still shows the
                        // location-unavailable text in the destination field.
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
        // Drives both cameraUpdates and pinStates.
        mapPickerAddress.onNext(address)
    }

    private fun cameraUpdates(): Observable<CameraUpdate.MoveTo> =
        mapPickerAddress.map { CameraUpdate.MoveTo(toLatLng(it), animate = false) }

    private fun returnResult(requireDestination: Boolean = true) {
        val start: Address? = this.currentAddress()
        val destination: Address? = this.destinationAddress

        // The start is mandatory; without it the pickup field gets focus and nothing is returned.
        if (start == null) {
            this.binding.pickupInput.requestFocus()
            return
        }
        // Example: a two-field selection with no destination focuses the destination field; the
        // done button, a route edit or single-address mode let it through with null.
        if (requireDestination && !this.editingRoute && !this.onlySingleAddress && destination == null) {
            this.binding.destinationInput.requestFocus()
            return
        }

        // destination may be null here; both extras are always written.
        val data = Intent()
            .putExtra("start", start)
            .putExtra("destination", destination)

        // Both ends are saved as recent locations before the screen finishes.
        this.saveRecentLocationUseCase.saveRecent(start)
        if (destination != null) {
            this.saveRecentLocationUseCase.saveRecent(destination)
        }

        this.setResult(RESULT_OK, data)
        this.finish()
    }

    private fun currentAddress(): Address? {
        // The relay always holds an Optional, so checkNotNull passes; an empty Optional becomes
        // null.
        return checkNotNull(this.startAddressSubject.value).orElse(null)
    }

    /**
     * text defaults to the address label, which bindAddressText prefers as the title when it is
     * not blank.
     */
    private fun setDestinationAddress(address: Address?, text: String? = address?.label) {
        // Address.empty means no destination: the field becomes null, but the view still shows the
        // select-location prompt.
        this.destinationAddress = if (address != Address.empty) address else null
        this.bindAddressText(address, text, this.binding.destinationInput)
    }

    private fun bindAddressText(address: Address?, alternativeText: String?, view: AddressInputView) {
        // Address.empty shows the select-location prompt instead of address lines.
        if (address == Address.empty) {
            val text = this.getString(R.string.address_selection_select_location)
            view.setText(AddressText("", null, text))
            return
        }

        // Example: display parts ["Main St 1", "Town"] and alternative text "Home" give head "Main
        // St 1", second line "Town" and title "Home"; a blank alternative makes the title "Main St
        // 1". A null address or null parts show an empty text.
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
        // Any non-null address, Address.empty included, becomes the centre for the
        // point-of-interest search.
        if (address != null) {
            this.poiRepository.setLocation(address)
        }
        // Address.empty and null both leave no start, so currentAddress then returns null.
        this.setStartAddress(if (address == Address.empty || address == null) null else address)
        this.bindAddressText(address, alternativeText, this.binding.pickupInput)

        // Both presenters receive this position, or PointLatLng.zero when there is no address.
        val location = address?.let { toLatLng(it) } ?: PointLatLng.zero
        this.startPresenter.updateLocation(location)
        this.destinationPresenter.updateLocation(location)
    }
}
