package eu.syrelio.features.maps.address

import analytics.AnalyticsCategory
import analytics.Analytics.logEvent
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.ActionBar
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import eu.syrelio.R
import app.ui.BaseActivity
import app.adjust.BrandingRepository
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import app.location2.LocationRepository
import app.binding.MapScreenBinding
import eu.syrelio.api.model.Address as ApiAddress
import eu.syrelio.api.model.order.Address
import eu.syrelio.common.ActivityExtras.booleanExtra
import eu.syrelio.common.extensions.DisposableDelegatesKt.create
import eu.syrelio.common.extensions.LocationExtensionsKt.toLatLng
import eu.syrelio.common.scrollToTop
import eu.syrelio.features.maps.LocationCameraProvider
import eu.syrelio.features.maps.LocationPermissionChecker
import eu.syrelio.features.maps.order.RouteStop
import eu.syrelio.features.maps.order.target.AddressInputView
import eu.syrelio.features.maps.order.target.AddressText
import eu.syrelio.features.maps.order.target.PinState
import eu.syrelio.features.menu.bookmarks.BookmarksActivity
import eu.syrelio.features.poi.PoiActivity
import eu.syrelio.features.poi.PoiSearchSource
import com.jakewharton.rxbinding3.view.focusChanges
import geo.CameraPosition
import app.location3.CameraUpdates
import app.location3.PointLatLng
import app.geocode.PositionGeocoder
import places.PlaceCategoryMapper
import ui.insets.relativeInsets
import ui.insets.combinedInsets
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Predicate
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.zipWith
import io.reactivex.schedulers.Schedulers
import keys.BundleKeyMessages
import location.LocationProvider
import app.location.MapLifecycleObserver
import app.location.MapView
import permission.LocationPermission
import app.resource.ResourceExtensionsKt.toResourceStream
import app.location.storage.RecentLocation
import app.address.SuggestionLabel
import app.di.TrackedScreen
import app.bookmarks.beginTransition
import app.bookmarks.hideKeyboard
import app.bookmarks.hideSoftKeyboard
import java.util.Optional
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlin.math.min
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class AddressSelectionActivity : BaseActivity(), TrackedScreen {

	lateinit var currentLocationAddressResolver: CurrentLocationLoader
	lateinit var geoCodingService: PositionGeocoder
	lateinit var recentLocationDao: LocationRepository
	lateinit var updateFavoritesUseCase: UpdateFavoritesUseCase
	lateinit var locationPermissionManager: LocationPermissionChecker
	lateinit var map: Single<out MapView>
	lateinit var startAddressPresenter: AddressInputPresenter
	lateinit var destinationAddressPresenter: AddressInputPresenter
	lateinit var rxLocation: LocationProvider

	/**
	 * Read from the launching intent, so it is false whenever the extra is missing.
	 */
	private val canSkipDestination: Boolean by booleanExtra(CAN_SKIP_DESTINATION_KEY)
	private var mapCenterDisposable: Disposable by create()

	private val locationSubject = PublishRelay.create<Unit>()

	private lateinit var controller: AddressController
	private lateinit var activeInput: Observable<AddressInputPresenter>

	private var startFromList: Boolean = false

	private val controllerCallback = object : AddressController.Callback {
		var disposable: Disposable by create()

		override fun onPoisClicked() {
			logEvent(
				AnalyticsCategory.ADDRESS_SELECTION,
				"POI_SELECTED"
			)
			// Without a start address there is no location to search POIs around, so the click is
			// ignored.
			val address = this@AddressSelectionActivity.currentAddress() ?: return
			val creationIntent = PoiActivity.createIntent(this@AddressSelectionActivity, address)
			this@AddressSelectionActivity.startActivityForResult(creationIntent, 45)
		}

		override fun onMapClicked() {
			this@AddressSelectionActivity.showMapForAddress(
				if (this@AddressSelectionActivity.activeInput.blockingFirst()
					== this@AddressSelectionActivity.startAddressPresenter) this@AddressSelectionActivity.currentAddress()
				else this@AddressSelectionActivity.destinationAddress)
		}

		override fun onFavoritesClicked() {
			logEvent(
				AnalyticsCategory.ADDRESS_SELECTION,
				"FAVORITE_PLACE_SELECTED"
			)
			val bookMarkActivity =
				BookmarksActivity.createIntent(
					this@AddressSelectionActivity, null,
					false, this@AddressSelectionActivity.activeInput.blockingFirst()
						== this@AddressSelectionActivity.startAddressPresenter
				)
			this@AddressSelectionActivity.startActivityForResult(bookMarkActivity, 44)
		}

		override fun onCurrentLocationClicked() {
			// The current location is awaited for at most 5 seconds; a timeout or error completes
			// empty, and the address list is shown instead.
			val location: Observable<Location> = this@AddressSelectionActivity.currentLocationAddressResolver.getLocation()
				.timeout(5L, TimeUnit.SECONDS)
				.onErrorComplete()
				.toObservable()
			this.disposable = location
				.observeLocation(this@AddressSelectionActivity.geoCodingService)
				.subscribe({ (address, _) ->
					this@AddressSelectionActivity.activeInput.blockingFirst().setAddress(address)
					this@AddressSelectionActivity.returnResult()
				}, { this@AddressSelectionActivity.showAddressList() })
		}

		override fun onRecentClicked(location: RecentLocation) {
			logEvent(
				AnalyticsCategory.ADDRESS_SELECTION,
				"LAST_ADDRESS_SELECTED"
			)
			val input = this@AddressSelectionActivity.activeInput.blockingFirst()
			input.setAddress(location.toAddress())
			this@AddressSelectionActivity.returnResult()
		}

		override fun onSuggestionClicked(prediction: SuggestionLabel<*>) {
			// The suggestion is applied to whichever input was focused last; success returns the
			// result, failure goes back to the list.
			this@AddressSelectionActivity.compositeDisposable() +=
				this@AddressSelectionActivity.activeInput.firstElement()
					.flatMapCompletable { presenter -> presenter.selectSuggestion(prediction) }
					.subscribe({ this@AddressSelectionActivity.returnResult() },
						{ this@AddressSelectionActivity.showAddressList() })
		}
	}

	private val binding: MapScreenBinding by ActivityBindingDelegate()


	/**
	 * 首次访问时加载布局
	 */
	private class ActivityBindingDelegate : ReadOnlyProperty<AddressSelectionActivity, MapScreenBinding> {
		private var binding: MapScreenBinding? = null

		// The layout is inflated on first access and cached, so onCreate must read binding before
		// anything else uses it.
		override fun getValue(thisRef: AddressSelectionActivity, property: KProperty<*>): MapScreenBinding =
			this.binding ?: MapScreenBinding.inflate(thisRef.layoutInflater).also { this.binding = it }
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		when (requestCode) {
			// Request code 44 is the bookmarks screen from onFavoritesClicked, which returns an
			// api Address that must be converted to an order Address.
			44 -> {
				if (resultCode == RESULT_OK && data != null) {
					val address = data.getSerializableExtra("address") as ApiAddress
					activeInput.blockingFirst()
						.setAddress(address.toOrderAddress())

					returnResult()
				}
			}
			// Request code 45 is the POI screen from onPoisClicked, which already returns an order
			// Address.
			45 -> {
				if (resultCode == RESULT_OK && data != null) {
					val address = data.getSerializableExtra("address") as Address
					activeInput.blockingFirst()
						.setAddress(address)

					this.returnResult()
				}
			}
			else -> super.onActivityResult(requestCode, resultCode, data)
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(this.binding.root)
		val startFocused = this.binding.start.focusChanges()
			.filter { it }
			.share()

		map = this.binding.mapView.mapAsync()

		// A missing default map location is treated as a configuration error and stops the screen
		// from starting.
		val location = BrandingRepository.instance
		.getBrandingData()
		.defaultLocation ?: throw IllegalStateException("BrandingData.defaultLocation is null")

		this.binding.mapView.setDefaultPosition(PointLatLng(location.latitude, location.longitude))

		setSupportActionBar(this.binding.toolbar)
		supportActionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE or ActionBar.DISPLAY_HOME_AS_UP)

		binding.recyclerView.layoutManager = LinearLayoutManager(this)
		// controller is a lateinit set by createController, which must run before onCreate reaches
		// this line or it throws.
		binding.recyclerView.adapter = controller.adapter

		val res = this.resources

		val separatorColor = ContextCompat.getColor(this, R.color.divider)
		val decor = RecyclerViewDecoration(res, separatorColor)

		binding.recyclerView.addItemDecoration(decor)





		// replay(1) with refCount keeps the last focused input, so blockingFirst() elsewhere
		// returns at once. This holds only after one of the fields has gained focus; before that
		// blockingFirst() blocks.
		this.activeInput = Observable.merge(
			startFocused.map { startAddressPresenter },
			binding.destination.focusChanges()
				.filter { it }
				.map { destinationAddressPresenter })
			.replay(1)
			.refCount()

		this.compositeDisposable() +=
			this.activeInput.switchMap(
				AddressInputPresenter::observeResults)
				.subscribe { results ->
					binding.recyclerView.scrollToTop()
					this.controller.setResults(results)
				}

		// distinctUntilChanged keeps repeated focus events on the same field from moving the map
		// or reloading the list again.
		this.compositeDisposable() +=
			this.activeInput
				.distinctUntilChanged()
				.subscribe { inputPresenter ->
					if (inputPresenter == startAddressPresenter) {
						binding.startIcon.setImageResource(R.drawable.circle)
						if (startFromList) {
							this.showAddressList()
						} else {
							// The start field opens on the map at the current start, or at the
							// user's location when there is none, unless show_list_for_start was
							// set.
							this.showMapForAddress(currentAddress())
						}
					} else if (inputPresenter == this.destinationAddressPresenter) {
						binding.startIcon.setImageResource(R.drawable.triangle)
						inputPresenter.activate()
					}
				}


		this.binding.skipTargetAddress.setOnClickListener { this.returnResult(false) }
		this.binding.start.setOnInputStartedListener {
			showAddressList()
			it.hideKeyboard()
		}
		this.binding.destination.setOnInputStartedListener {
			showAddressList()
			it.hideKeyboard()
		}
		binding.skipTargetAddress.isVisible = false


		// The skip button shows only when a start exists, the start field is not being edited and
		// no destination text has been typed.
		if (this.canSkipDestination) {
			val inputActive = binding.start.inputActiveChanges()
			val destinationQuery = binding.destination.getRawQuery()

			Observables.combineLatest(
				startAddressSubject, inputActive, destinationQuery)
				.subscribeUntilDestroyed { (address, active, query) ->
					binding.skipTargetAddress.isVisible = address.isPresent && !active && query.isEmpty()
				}
		}


		this.binding.start.setOnClickListener {
			logEvent(
				AnalyticsCategory.ADDRESS_SELECTION,
				"MODIFY_START_ADDRESS"
			)
		}

		setupListeners()

		handleIntent()

		this.loadPreviousLocations()

		this.compositeDisposable() += this.poiRepository.observePois().subscribe { pois -> this.controller.setPois(pois) }

		// 没有起点时，用定位结果填入起点
		if (this.currentAddress() == null)
			this.observeLocationUpdates(locationSubject)
	}

	override fun onDestroy() {
		super.onDestroy()
		this.destinationAddressPresenter.clear()
		this.startAddressPresenter.clear()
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

		// Coarse-only permission yields null, which hides the my-location button; only fine or
		// denied give it a style.
		val permission = when {
			this.locationPermissionManager.hasFineLocationPermission() -> LocationPermission.GRANTED_FINE
			this.locationPermissionManager.hasCoarseLocationPermission() -> null
			else -> LocationPermission.DENIED
		}
		this.binding.actionMyLocation.isVisible = permission != null

		if (permission != null)
			this.binding.actionMyLocation.setStyle(permission)

	}

	fun createController(iconResolver: PlaceCategoryMapper) {
		val selectSingleAddress = this.intent.getBooleanExtra("select_single_address", false)
		this.controller = AddressController(iconResolver, this.controllerCallback, selectSingleAddress) { favorite, location ->
			if (favorite) this.updateFavoritesUseCase.add(location) else this.updateFavoritesUseCase.remove(location)
		}
	}

	private fun handleIntent() {
		this.onlySingleAddress = intent.getBooleanExtra("select_single_address", false)
		this.startFromList = intent.getBooleanExtra("show_list_for_start", false)

		// The extras are checked in this order: a single-address intent wins over a route, and a
		// route over a plain start.
		when {
			intent.hasExtra("address") -> setupSingleAddress()
			intent.hasExtra("destination") -> setupStartAndDestination()
			intent.hasExtra("start") -> setupStartAddressIntent()
			else -> {
				supportActionBar?.title = this.resources.getQuantityString(R.plurals.address_selection_activity_title, 2)
				if (!this.locationPermissionManager.hasAnyLocationPermission())
					// Without any location permission the start cannot be filled in automatically,
					// so the user is sent to type it.
					this.binding.start.requestFocus()
			}
		}
	}

	private fun observeLocationUpdates(updates: Observable<*>) {
		var bestAccuracy = Float.MAX_VALUE

		this.compositeDisposable() += this.rxLocation
			.observeAccurateLocation()
			.takeUntil(Predicate { location: Location -> location.accuracy <= 30f })
			.takeUntil(Observable.timer(60L, TimeUnit.SECONDS).flatMap { Observable.error<Location>(TimeoutException()) })
			.observeOn(AndroidSchedulers.mainThread())
			.doOnError {
				// bestAccuracy stays at Float.MAX_VALUE only when no located item reached the
				// subscriber, so the start field is cleared just in that case.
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
					showStartAddress(address)
				} else {
					// Fixes coarser than 30 m only update the running best and keep the "locating"
					// text; they never become the start address.
					bestAccuracy = min(bestAccuracy, accuracy)
					val title = getString(R.string.address_locating)
					this.binding.start.setText(AddressText(title, getString(R.string.address_locating_hint)))
				}
			}
	}

	private fun createTargetObservable(position: CameraPosition, map: MapView): Observable<PinState> {
		val hidden = PinState.Hidden
		// A failed or empty geocode hides the pin; until it resolves the pin shows no address and
		// is marked moving if the camera was not idle.
		return this.geoCodingService.reverseGeocode(position.target)
			.onErrorComplete()
			.map<PinState> { address -> PinState.Pin(address, null, !position.idle) }
			.defaultIfEmpty(hidden)
			.onErrorReturnItem(hidden)
			.toObservable()
			.startWith(PinState.Pin(null, null, !position.idle))
			.switchMap { state ->
				map.cameraMoveStarts()
					.map<PinState> { PinState.Pin(null, null, true) }
					.startWith(state)
			}
	}

	private fun observeMapCenter(map: MapView): Observable<PinState> {
		val positions = map.cameraIdleEvents()
			.startWith(map.cameraPosition())
		val minDistanceMeters = 15
		// 相机移动距离不足时保留上一个位置
		val keepNearPosition = { previous: CameraPosition, next: CameraPosition ->
			if (previous.target.distanceTo(next.target) < minDistanceMeters) previous else next
		}
		return positions
			.scan(keepNearPosition)
			.distinctUntilChanged()
			.switchMap { position -> this.createTargetObservable(position, map) }
			.startWith(PinState.Pin())
			.distinctUntilChanged()
	}

	private fun setupListeners() {
		this.lifecycleDispatcher().addListener(MapLifecycleObserver(this.binding.mapView))

		this.enableMapCheck()

		this.compositeDisposable() += this.binding.mapView.mapAsync()
			.subscribe { map -> this.configureMap(map) }

		this.compositeDisposable() += this.map
			.flatMapObservable { map: MapView ->
				combinedInsets(listOf(relativeInsets(4, this@AddressSelectionActivity.binding.actionPickLocation)))
					.map { insets -> map to insets }
			}
			.subscribe { (map, insets) -> map.setPadding(insets) }

		this.compositeDisposable() += this.map
			.flatMapObservable(MapView::paddingChanges)
			.subscribe { insets ->
				this@AddressSelectionActivity.binding.mapOverlay.setPadding(insets.left, insets.top, insets.right, insets.bottom)
			}

		this.binding.actionMyLocation.setOnClickListener {
			this.compositeDisposable() += this.currentLocationAddressResolver.getLocation()
				.switchIfEmpty(this.map.flatMapMaybe { map: MapView -> map.myLocation() })
				.onErrorComplete()
				.subscribe { location ->
					this.map.subscribe { mapView: MapView ->
						mapView.animateTo(PointLatLng(location.latitude, location.longitude))
					}
				}
		}
	}

	private fun configureMap(mapView: MapView) {
		mapView.uiSettings().setTiltGesturesEnabled(false)
		mapView.setBuildingsEnabled(false)
		if (this.locationPermissionManager.hasFineLocationPermission()) {
			mapView.setMyLocationEnabled(true)
			mapView.uiSettings().setMyLocationButtonEnabled(false)
		}
	}

	private fun enableMapCheck() {
		if (this.locationPermissionManager.hasFineLocationPermission()) { //只有拥有精确定位权限时才在地图上显示位置
			this.compositeDisposable() += this.binding.mapView.mapAsync()
				.subscribeBy(onSuccess = { map -> map.setMyLocationEnabled(true) })
		}
	}

	private fun showAddressList() {
		this.locationSubject.accept(Unit)

		this.binding.recyclerView.isVisible = true
		this.binding.vgMap.isVisible = false

		// Stops updating the active input from the map pin while the list is shown.
		this.mapCenterDisposable.dispose()
	}

	private fun showMapForAddress(address: Address?) {
		this.binding.recyclerView.isVisible = false
		this.binding.vgMap.isVisible = true

		beginTransition(this.binding.vgMap)

		val loader = if (address != null) Single.just(address).map { CameraUpdates.Position(it) }
		else LocationCameraProvider(this.rxLocation, this).observeUserLocation(Completable.never()).firstOrError()

		loader.zipWith(this.map)
			.subscribe { (cameraUpdate, mapView) -> mapView.moveCamera(cameraUpdate) }

		this.hideSoftKeyboard()

		// Focus moves from the inner EditText to its AddressInputView, so the keyboard stays
		// closed while the field keeps its active state.
		val focus = this.currentFocus
		if (focus is EditText) {
			var parent = focus.parent as View?
			while (parent != null && parent !is AddressInputView) {
				parent = parent.parent as View?
			}

			parent?.requestFocus()
		}

		this.mapCenterDisposable = this.map
			.flatMapObservable { map: MapView -> this.observeMapCenter(map) }
			.subscribe { state ->
				binding.pinMarker.setAddress(state)
				val pinAddress = state.address

				this.binding.actionPickLocation.isEnabled = state is PinState.Pin && pinAddress != null

				// Every settled pin address is written into the active input, so confirming with
				// actionPickLocation returns what the pin shows.
				if (pinAddress != null) this.activeInput.blockingFirst()
					.setAddress(pinAddress)
			}
	}


	private fun setupStartAddressIntent() {
		supportActionBar?.title = resources.getQuantityString(R.plurals.address_selection_activity_title, 2)
		val intent = this.intent

		val address = intent.getSerializableExtra("start") as Address?
		this.showStartAddress(address)

		// Defaults to 2, so an intent without edit_target edits the destination.
		val flag = intent.getIntExtra("edit_target", 2)

		if (flag == 1) {
			this.binding.start.requestFocus()
			this.binding.start.setUpdate()
		} else {
			this.binding.destination.setUpdate()
		}
	}

	private fun setupStartAndDestination() {
		supportActionBar?.title = resources.getQuantityString(R.plurals.address_selection_activity_title, 2)
		this.editingRoute = true

		val address = this.intent.getSerializableExtra("start") as Address?
		this.showStartAddress(address)

		val destination = this.intent.getSerializableExtra("destination") as Address?
		this.setDestinationAddress(destination)

		this.startAddressPresenter.view!!.isEnabled = this.intent.getBooleanExtra("edit_start", true)
		this.destinationAddressPresenter.view!!.isEnabled = this.intent.getBooleanExtra("edit_destination", true)

		// Here the default is 1, the start; a route intent without edit_target focuses the start
		// field.
		val input = this.intent.getIntExtra("edit_target", 1)

		if (input == 1) {
			this.binding.start.requestFocus()
		} else {
			// A destination whose title is blank counts as none, so setUpdate is told not to treat
			// the field as already filled.
			val hasDestination = !destination?.title.isNullOrBlank()
			this.binding.destination.setUpdate(hasDestination)
		}
	}

	private fun setupSingleAddress() {
		supportActionBar?.title = resources.getQuantityString(R.plurals.address_selection_activity_title, 1)
		val address = this.intent.getSerializableExtra("address") as Address?

		this.showStartAddress(address)
		this.binding.start.requestFocus()
		this.binding.destination.isVisible = false
		this.binding.dots.isVisible = false
		this.binding.destinationIcon.isVisible = false

		this.controller.setShowOptions(this.intent.getBooleanExtra("show_options", false))
	}

	private fun loadPreviousLocations() {
		val compositeDisposable = this.compositeDisposable()
		compositeDisposable +=
			this.recentLocationDao.observeRecentLocations()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.let { toResourceStream(it, null) }
				.subscribe { locations -> this.controller.setPreviousLocations(locations) }
	}
}
