/*
 * Lets the user set the order's start by moving the map under a fixed pin, with address search,
 * skip, bookmarks and recent places as other ways in. Camera positions are reverse geocoded into
 * PinState values on positionSubject, which drives the marker view, the skip button and the
 * one-second lookup in pinAddressOnce. Every route ends in applyAddresses, either directly or
 * through AddressSelectionActivity and onActivityResult, which writes A-ADR and Z-ADR to the
 * shared OrderViewModel and may reload products. onViewCreated assigns both view models before
 * onStart subscribes to them, and nearby cab markers leave through observeItems.
 */
package eu.syrelio.features.maps.order.target

import app.binding.MapFragmentDestinationBinding
import app.binding.NavBottomToolbarFooter
import app.binding.NormalBottomSheetFooter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.adjust.BrandingRepository
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.resource.Resource
import app.resource.ResourceExtensionsKt.successData
import eu.syrelio.api.model.order.Address
import eu.syrelio.api.model.order.OptionValueAddress
import eu.syrelio.api.model.order.OrderMode
import eu.syrelio.common.LocationStates
import eu.syrelio.common.brandingconfig.BrandingData
import eu.syrelio.common.extensions.DisposableDelegatesKt.create
import eu.syrelio.common.extensions.getInsetsRelativeTo
import eu.syrelio.common.extensions.LocationExtensionsKt.toLatLng
import eu.syrelio.features.maps.UserListAdapter
import eu.syrelio.features.maps.MapsViewModel
import eu.syrelio.features.maps.MapBaseFragment
import eu.syrelio.features.maps.MapHint
import eu.syrelio.features.maps.PinStyles
import eu.syrelio.features.maps.address.AddressSelectionActivity
import eu.syrelio.features.maps.address.AddressMappersKt.fromApiAddress
import eu.syrelio.features.maps.address.AddressMappersKt.recentToAddress
import eu.syrelio.features.maps.order.InaccurateLocationPresenter
import eu.syrelio.features.maps.order.OrderPartFragment
import eu.syrelio.features.maps.order.ItemsSource
import eu.syrelio.features.maps.order.OrderViewModel
import eu.syrelio.features.maps.order.DefaultPositionResourceHandler
import validation.InternetConnection
import app.location.GeoUtils
import app.location.MapView
import app.location.MarkerIcon
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import app.location3.MapEvent
import app.location3.CameraUpdates
import app.location3.DisplayInsets
import app.location3.PointLatLng
import app.location3.Zoom
import app.map.MapMarkerDetails
import app.map.MapOverlayDetails
import analytics.Analytics
import analytics.AnalyticsCategory
import user.session.di.UserSessionManager
import greeting.GreetingProvider
import timber.log.Timber
import ui.insets.CardEvent
import ui.insets.bottomGapToParent
import app.geocode.PositionGeocoder
import res.Drawables
import res.Layouts
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay
import com.jakewharton.rxbinding3.view.layoutChanges
import app.user.UserDataRepository

/**
 * This Fragment uses a Map to let the user move a Marker to the desired destination.
 */
class DestinationSelectionFragment : OrderPartFragment(), ItemsSource {

    /**
     * Holds the latest one-shot address lookup started by the search, skip, bookmark or recent
     * handlers; onDestroyView disposes it.
     */
    private var pendingLocation: Disposable by create()

    private val binding by MapBaseFragment.viewBinding(MapFragmentDestinationBinding::bind)

    lateinit var brandingData: BrandingData

    lateinit var geoCodingService: PositionGeocoder

    lateinit var internetConnection: InternetConnection

    lateinit var userManager: UserSessionManager

    lateinit var userRepository: UserDataRepository

    /**
     * Receives each new map address and the nearby vehicle data, and emits vehicle lists with an
     * optional icon URL that observeCabs turns into markers.
     */
    lateinit var cabPresenter: DataRepository

    lateinit var locationPresenter: InaccurateLocationPresenter

    lateinit var greetingHandler: GreetingProvider

    /**
     * Both are assigned in onViewCreated; onStart and the click handlers read them, so they need
     * the view to have been created first.
     */
    private lateinit var orderViewModel: OrderViewModel
    private lateinit var homeViewModel: MapsViewModel

    /**
     * Publishes address of the selected position on the map.
     */
    private val positionSubject: BehaviorRelay<PinState> =
        BehaviorRelay.createDefault<PinState>(PinState.Pin(null, null))

    /**
     * Publishes a list of nearby cabs around the desired target position.
     */
    private val markersSubject: Relay<List<MapOverlayDetails>> = BehaviorRelay.create()

    /**
     * Holds the wait for the product list that matches a newly applied start; each requestProducts
     * call assigns a new one.
     */
    private var productResolutionDisposable: Disposable by create()

    /**
     * Invoked when the user clicks the address search button.
     */
    private fun onSelectionClick() {
        // Clicks that arrive while the fragment is not resumed are ignored, so no activity is
        // launched from a paused screen.
        if (!isResumed) {
            return
        }
        Analytics.logEvent(AnalyticsCategory.DESTINATION_SELECTION, "ADDRESS_SELECTION_CLICKED")
        // Only the "hidden" style suppresses the skip option in the launched activity; "normal"
        // and "branding" both show it.
        val showSkip = brandingData.skipButtonStyle != "hidden"
        // If an address under the pin arrives within a second, the activity opens in edit mode
        // with it; on timeout or any earlier error, onErrorReturn opens it with no address
        // instead, so the error callback only sees failures thrown while building that fallback
        // intent.
        pendingLocation = pinAddressOnce()
            .map { address ->
                AddressSelectionActivity.createEditIntent(requireContext(), address, showSkip)
            }
            .onErrorReturn {
                Analytics.logEvent(AnalyticsCategory.DESTINATION_SELECTION, "ADDRESS_SELECTION_FALLBACK")
                AddressSelectionActivity.createIntentForAddress(requireContext(), null, showSkip, true)
            }
            .subscribe(
                { startActivityForResult(it, 3145) },
                { FirebaseCrashlytics.getInstance().recordException(it) }
            )
    }

    /**
     * Invoked when the user skips the destination.
     */
    private fun onSkipClick() {
        // Returns without doing anything when no address is known under the pin; the onStart
        // subscription keeps the skip button disabled in that state.
        val address = positionSubject.value?.address ?: return
        Analytics.logEvent(AnalyticsCategory.DESTINATION_SELECTION, "SKIP_DESTINATION_CLICKED")
        // No destination is passed, so a successful lookup stores the pin as start with a null
        // Z-ADR; the edit intent is only opened if the lookup fails.
        startSelection(AddressSelectionActivity.createEditIntent(requireContext(), address, true))
    }

    /**
     * Applies the address under the pin as start, or falls back to the given intent
     * when no address is known in time.
     */
    private fun startSelection(intent: Intent, destination: Address? = null) {
        // Example: tapping a bookmark while the pin already has an address applies that address as
        // start and the bookmark as destination without opening any screen; if no address arrives
        // within one second, the prepared intent, which carries the bookmark under "destination",
        // opens instead.
        pendingLocation = pinAddressOnce().subscribeBy(
            onError = {
                Analytics.logEvent(AnalyticsCategory.DESTINATION_SELECTION, "ADDRESS_SELECTION_FALLBACK")
                startActivityForResult(intent, 3145)
            },
            onSuccess = { start -> applyAddresses(start, destination) }
        )
    }

    /**
     * Waits at most one second for a resolved address under the pin.
     */
    private fun pinAddressOnce(): Single<Address> =
        positionSubject
            .filter { it is PinState.Pin && it.address != null }
            .firstOrError()
            .map { it.address!! }
            .timeout(1L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for request code 3145 with RESULT_OK and non-null data are used; cancelling
        // the selection screen leaves the order options unchanged.
        if (requestCode == 3145 && resultCode == Activity.RESULT_OK && data != null) {
            handleSelectionResult(data)
        }
    }

    /**
     * Moves the map to the start and stores start and destination in the shared ViewModel.
     */
    private fun applyAddresses(origin: Address, destination: Address?) {
        val position = PointLatLng(origin.latitude, origin.longitude)
        // blockingGet waits for the map on the calling thread; the jump is not animated, so the
        // pin sits on the start at once.
        map.blockingGet().moveCamera(CameraUpdates.MoveTo(position, animate = false))

        // Set new Address values to the shared ViewModel
        orderViewModel.setOption("A-ADR", OptionValueAddress("A-ADR", origin))
        // Passes null when no destination was chosen, rather than keeping the previous destination
        // object.
        orderViewModel.setOption("Z-ADR", destination?.let { OptionValueAddress("Z-ADR", it) })
        // In the taxiEUNetwork branding, products are reloaded unconditionally; otherwise the
        // reload waits for requestProducts to find an available cab.
        if (BrandingRepository.getInstance().getCurrentBranding().taxiEUNetwork) {
            resetOrder()
            return
        }
        requestProducts(origin)
    }

    private fun requestProducts(origin: Address) {
        // Waits for the first finished products result whose query address equals this start,
        // skipping results for older positions and Loading states; successData then yields the
        // product list.
        productResolutionDisposable = orderViewModel.products
            .filter { it.meta.query.address == origin }
            .map { it.resource }
            // Take the resolved Products list (or an error)
            .filter { it is Resource.Success || it is Resource.Error }
            .firstElement()
            .toObservable()
            .let { successData(it) }
            .subscribe { products ->
                val hasCab = products.any { it.mode == OrderMode.AVAILABLE }
                // Example: products with modes PHONE_ORDER and AVAILABLE trigger a reload; a list
                // with only PHONE_ORDER leaves the order untouched.
                if (hasCab) {
                    resetOrder()
                }
            }
    }

    private fun handleSelectionResult(data: Intent) {
        // "start" is cast without a null check, so a result lacking it fails here; "destination"
        // may be absent and becomes null.
        val origin = data.getSerializableExtra("start") as Address
        val destination = data.getSerializableExtra("destination") as Address?
        applyAddresses(origin, destination)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels a pending lookup so its callbacks cannot start activities or move the map after
        // the view is gone.
        pendingLocation.dispose()
    }

    override fun onStart() {
        super.onStart()
        homeViewModel.refreshOrders()

        // Each selection is geocoded and failures are dropped; scan keeps the earlier address
        // while a new one lies within 0.1 of it in pickCloserAddress, which the 15 m / 1000.0
        // check below suggests is 100 m. Example: a result 50 m away repeats the old address and
        // distinctUntilChanged drops it, while one 200 m away replaces it.
        map
            .flatMapObservable { it.observeSelections() }
            .flatMapMaybe { position -> geoCodingService.geocode(position.target).onErrorComplete() }
            .scan { previous, latest -> pickCloserAddress(previous, latest) }
            .distinctUntilChanged()
            .subscribeWhileStarted { address ->
                orderViewModel.setMapAddress(address)
                // The cab lookup is recentred on every distinct map address, not only on addresses
                // the user confirms.
                cabPresenter.postLocation(toLatLng(address))
            }

        // positionSubject is the single place the pin state is read, by the marker view, the skip
        // button and pinAddressOnce.
        map
            .flatMapObservable { mapView -> createPositionsObservable(mapView) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWhileStarted { positionSubject.accept(it) }

        positionSubject.subscribeWhileStarted { position ->
            binding.destinationMarkerView.address = position
            // Enable button when the address is not null
            binding.skipTargetAddressButton.isEnabled =
                position is PinState.Pin && position.address != null
        }

        // Hands each camera-move value to the marker view as its map insets.
        map
            .flatMapObservable { it.observeCameraMoves() }
            .subscribeWhileStarted { binding.destinationMarkerView.mapInsets = it }

        observeCabs()
    }

    override fun onStop() {
        super.onStop()
        Timber.d("onStop")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reads brandingData, so injection must be complete before the view is created; it
        // inflates the footer before any listeners are attached.
        setupTheme()
        (view.parent as ViewGroup).layoutChanges()
            .subscribeWhileViewCreated {
                // Recomputed on every parent layout change, so the marker view always knows its
                // offset within the parent.
                binding.destinationMarkerView.parentInsets = (
                    (view.parent as ViewGroup).getInsetsRelativeTo(binding.destinationMarkerView)
                )
            }

        // Tapping the pin opens the search screen prefilled with the pin's address, or with none
        // when the address is still unresolved.
        binding.destinationMarkerView.onPinClickedListener = { address ->
            val showSkip = brandingData.skipButtonStyle != "hidden"
            val intent = AddressSelectionActivity.createIntentForAddress(requireContext(), address, showSkip, true)
            if (address != null) {
                intent.putExtra("show_list_for_start", true)
            }
            startActivityForResult(intent, 3145)
        }

        // Each emission rebuilds the account list and replaces the click listener, so the dialog
        // lists the accounts from the latest id list.
        userManager.userIdsStream
            .subscribeWhileViewCreated { ids ->
                binding.accountPicker.isVisible = ids.size > 1
                // Ids whose user store has no current value are dropped, so the dialog can list
                // fewer entries than there are ids while the picker is still shown for two or more
                // ids.
                val accounts = ids.mapNotNull { id ->
                    userManager.getComponent(id).userStore().currentResult.value?.let { user -> user to id }
                }
                binding.accountPicker.setOnClickListener {
                    val adapter = UserListAdapter(binding.accountPicker.context)
                    adapter.users = accounts.map { it.first }
                    adapter.showHeaderRow = false
                    AlertDialog.Builder(requireContext())
                        .setAdapter(adapter) { _, which ->
                            if (which < accounts.size) {
                                // which indexes the same list that fed adapter.users, so the
                                // paired id belongs to the tapped row; positions beyond that list
                                // are ignored.
                                userManager.switchToUser(accounts[which].second)
                            }
                        }
                        .show()
                }
            }

        userRepository.stream()
            .filter { it is Resource.Success }
            .subscribeWhileViewCreated { resource ->
                val user = resource.value!!
                // Only Success resources reach this point, which the non-null assertion above
                // relies on.
                binding.avatarView.loadImage(user.pictureUrl)
                binding.nameText.text = user.getFullName()
                binding.detailText.text = user.email
            }

        // Scoped to the enclosing order fragment, so every order part sharing it sees the same
        // options and products.
        orderViewModel = ViewModelProviders.of(findOrderFragment(this), viewModelFactory)
            .get(OrderViewModel::class.java)
        // Walks parentFragment links to the outermost fragment; last() throws if this fragment has
        // no parent.
        val topFragment = generateSequence(parentFragment) { it.parentFragment }.last()
        homeViewModel = ViewModelProviders.of(topFragment, viewModelFactory)
            .get(MapsViewModel::class.java)

        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
            binding.searchButton, Drawables.ic_destination_search, 0, 0, 0
        )
        binding.searchButton.setOnClickListener { onSelectionClick() }
        binding.skipTargetAddressButton.setOnClickListener { onSkipClick() }

        val divider = SpacingItemDecoration(requireContext())
        // The first callback handles bookmarks, the second recent places; both treat the chosen
        // place as destination and the pin as start.
        val controller = RecentController(
            { bookmark ->
                Analytics.logEvent(AnalyticsCategory.DESTINATION_SELECTION, "BOOKMARK_SELECTED")
                // The same address goes on the fallback intent and into startSelection, so both
                // paths end with the same destination.
                val intent = AddressSelectionActivity.createEditIntent(requireContext(), null, true).putExtra("destination", fromApiAddress(bookmark))
                startSelection(intent, fromApiAddress(bookmark))
            },
            { recentLocation ->
                Analytics.logEvent(AnalyticsCategory.DESTINATION_SELECTION, "RECENT_ADDRESS_SELECTED")
                val intent = AddressSelectionActivity.createEditIntent(requireContext(), null, true).putExtra("destination", recentToAddress(recentLocation))
                startSelection(intent, recentToAddress(recentLocation))
            }
        )
        binding.recentsList.layoutManager = LinearLayoutManager(requireContext())
        binding.recentsList.addItemDecoration(divider)
        binding.recentsList.adapter = controller.adapter

        // Keep the map content above the overlay
        binding.overlay.layoutChanges()
            .startWith(Unit)
            .map { bottomGapToParent(binding.overlay, binding.root) }
            .subscribeWhileViewCreated { bottom ->
                stateRelay.accept(CardEvent(4, DisplayInsets(bottom = bottom)))
            }

        // Bookmarks and recents come from a view model scoped to this fragment, not to the order
        // fragment.
        ViewModelProviders.of(this, viewModelFactory)
            .get(BookmarkTargetViewModel::class.java)
            .state
            .subscribeWhileViewCreated { controller.setRecents(it) }

        // switchMap restarts the inaccurate-location check for each qualifying location state and
        // drops the previous check.
        LocationStates.observe(this)
            .filter(MapHint.InaccurateLocation::shouldBeDisplayed)
            .switchMap { _ -> locationPresenter.observeInaccurateLocation() }
            .subscribeWhileViewCreated { inaccurate ->
                mapHints.accept(if (inaccurate) MapHint.InaccurateLocation else MapHint.NoHint)
            }

        // Switches between the normal order bottom-sheet and the call only area
        orderViewModel.draftStream
            .let { successData(it) }
            .subscribeWhileViewCreated { orderProducts ->
                val product = orderProducts.products.first()
                // Only the first product decides the layout, and first() needs at least one
                // product; a draft whose first product is PHONE_ORDER hides the overlay even when
                // later products could be booked.
                val isPhoneOrder = product.mode == OrderMode.PHONE_ORDER

                binding.callOnly.callOnlyCard.isVisible = isPhoneOrder
                binding.overlay.isVisible = !isPhoneOrder

                // Passes null when this is not a phone order, which clears the call-only card's
                // product.
                binding.callOnly.productView.setProduct(product.takeIf { isPhoneOrder })
            }

        // The handler decides from each draft resource when to call moveToDefaultPosition.
        val productsObserver = DefaultPositionResourceHandler(BrandingRepository.getInstance().getCurrentBranding(), ::moveToDefaultPosition)
        orderViewModel.draftStream
            .subscribeWhileViewCreated(productsObserver::handleResource)

        greetingHandler.observeGreeting()
            .subscribeWhileViewCreated { binding.greetingText.text = it }
    }

    private fun moveToDefaultPosition() {
        // Fails with an IllegalStateException when the branding has no default location.
        val location = BrandingRepository.getInstance().getCurrentBranding().defaultLocation
            ?: error("BrandingData.defaultLocation is null")
        val position = PointLatLng(location.latitude, location.longitude)
        // Unlike applyAddresses, this uses the branding's zoom level and the default animation
        // setting of MoveTo.
        map.blockingGet().moveCamera(CameraUpdates.MoveTo(position, Zoom.Exact(location.zoom.toFloat())))
    }

    private fun resetOrder() {
        orderViewModel.reloadProducts()
    }

    /**
     * Keeps the previous address unless the new one is far enough away.
     */
    private fun pickCloserAddress(a: Address, b: Address): Address =
        if (GeoUtils.INSTANCE.distance(toLatLng(a), toLatLng(b)) < 0.1) a else b

    /**
     * Emits the state of the pin for every settled camera position.
     */
    private fun createPositionsObservable(mapView: MapView): Observable<PinState> {
        // GeoUtils distances are compared against minDistanceMeters / 1000.0, i.e. 0.015. Example:
        // a 10 m drag gives 0.01 < 0.015, so scan keeps the old position and distinctUntilChanged
        // suppresses it without a new geocode.
        val minDistanceMeters = 15
        // Seeding with the current selected item resolves the pin before any user move. For each
        // position, streamForPosition emits an address-less Pin, then the geocoded Pin, then
        // Hidden if geocoding fails or is empty. After the first click event, later events more
        // than 0.002 away turn the pin Empty, a Settled event restores the last state, and the
        // class-based distinct stops repeated Empty emissions.
        return mapView.observeSelections()
            .startWith(mapView.selectedItem)
            .scan { old, latest ->
                if (GeoUtils.INSTANCE.distance(old.target, latest.target) < minDistanceMeters / 1000.0) old else latest
            }
            .distinctUntilChanged()
            .switchMap { position -> streamForPosition(position, mapView) }
            .startWith(PinState.Empty)
            .distinctUntilChanged()
    }

    /**
     * Resolves the address under the pin and switches to [PinState.Empty]
     * while the camera moves away from it.
     */
    private fun streamForPosition(
        position: MapEvent,
        mapView: MapView,
    ): Observable<PinState> =
        geoCodingService.geocode(position.target)
            .onErrorComplete()
            .map { PinState.Pin(null, it, !position.isExact) }
            .flatMapObservable<PinState> { start ->
                orderViewModel.setOption("A-ADR", OptionValueAddress("A-ADR", start.address!!))
                // A-ADR is set just before, so every geocoded pin position also becomes the
                // order's start; duration is -1 while waiting time loads and the resource's data
                // afterwards.
                orderViewModel.waitingTime()
                    .map { start.copy(duration = if (it is Resource.Loading) -1 else it.data) }
                    .startWith(start)
            }
            .defaultIfEmpty(PinState.Hidden)
            .onErrorReturnItem(PinState.Hidden)
            .startWith(PinState.Pin(null, null, !position.isExact))
            .switchMap { needle ->
                mapView.observeClicks()
                    .firstOrError()
                    .flatMapObservable { first ->
                        mapView.observeClicks()
                            .filter { GeoUtils.INSTANCE.distance(first.target, it.target) > 0.002 || it is MapEvent.Settled }
                            .distinctUntilChanged { it.javaClass }
                            .map { if (it is MapEvent.Settled) needle else PinState.Empty }
                    }
                    .startWith(needle)
            }

    /**
     * Setup the theme depending on if we have normal, branding or hidden.
     */
    private fun setupTheme() {
        // "branding" gets the navigation footer and any other style the normal one; only "normal"
        // shows the divider.
        val mode = brandingData.skipButtonStyle
        val inflater = LayoutInflater.from(binding.footerContainer.context)
        if (mode == "branding") {
            NavBottomToolbarFooter.inflate(inflater, binding.footerContainer, true)
        } else {
            NormalBottomSheetFooter.inflate(inflater, binding.footerContainer, true)
        }

        binding.skipTargetAddressDivider.isVisible = mode == "normal"

        // For any style other than "hidden", the skip button is shown and the recents list loses
        // its bottom padding.
        binding.skipTargetAddressButton.isVisible = mode != "hidden"
        if (mode != "hidden") {
            binding.recentsList.updatePadding(bottom = 0)
        }
    }

    /**
     * Shows nearby cabs on the map and keeps the cab presenter up to date.
     */
    private fun observeCabs() {
        // With an icon URL, each marker uses the remote icon with carPin passed along, otherwise
        // carPin itself; marker ids are "car" plus the vehicle id.
        cabPresenter.observeVehicles()
            .map { (iconUrl, vehicles) ->
                val icon: MarkerIcon = if (iconUrl != null) {
                    MarkerIcon.Url(iconUrl, PinStyles.INSTANCE.carPin)
                } else {
                    PinStyles.INSTANCE.carPin
                }
                // After an error, nearbyCabs below is resubscribed on the next connectivity
                // change, with no limit on how many times.
                vehicles.map { vehicle ->
                    MapMarkerDetails("car" + vehicle.id, PointLatLng(vehicle.latitude, vehicle.longitude), icon)
                }
            }
            .subscribeWhileStarted { markersSubject.accept(it) }

        // Retry loading the cabs once the internet connection is back
        orderViewModel.nearbyCabs()
            .retryWhen { errors ->
                errors.flatMap { _ ->
                    internetConnection.observeChanges().firstElement()
                        .toObservable()
                }
            }
            .subscribeWhileStarted { cabPresenter.postVehicleData(it) }
    }

    override val layoutResId: Int get() = Layouts.map_fragment_destination

    fun onMapPaddingChanged(padding: Int) {}

    /**
     * Nearby cab markers; as a BehaviorRelay, a new subscriber gets the last list at once.
     */
    override fun observeItems(): Observable<List<MapOverlayDetails>> = markersSubject

    companion object
}

/** Where the camera points. */
private val MapEvent.target: PointLatLng
    get() = when (this) {
        is MapEvent.MapMovedEvent -> point
        is MapEvent.Settled -> point
    }

/** The app placed the camera there itself (no user drag). */
private val MapEvent.isExact: Boolean
    get() = when (this) {
        is MapEvent.MapMovedEvent -> isUpdatePending
        is MapEvent.Settled -> isUpdatePending
    }
