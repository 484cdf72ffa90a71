/*
 * Runs the map-based order screen: it builds an OrderFlowCoordinator over the shared
 * OrderViewModel, feeds view-model streams into step changes, pin callbacks and camera moves, and
 * turns a finished draft into either a direct order or a confirmation activity. Address pickers,
 * deep links, pin drops and start-location resolution write options into the view model, and trip
 * updates combined with the coordinator's step stream decide the camera target and what the route
 * overlay draws. Child activity results come back through onActivityResult by request code.
 * onViewCreated must run before onStart, because it assigns viewModel and stepHandler, which
 * onStart uses.
 */
package eu.syrelio.features.maps.order

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import app.adjust.BrandingRepository
import keys.BundleKeyMessages
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.referrer.LocationSelection
import app.dialogs.AlertDialogs
import app.dialogs.ErrorDialogs
import api.ApiErrorParser
import eu.syrelio.R
import eu.syrelio.api.client.taxibackend.RetrofitException
import eu.syrelio.api.model.BackendError
import eu.syrelio.api.model.Station
import eu.syrelio.api.model.order.Address
import eu.syrelio.api.model.order.OptionValue
import eu.syrelio.api.model.order.OptionValueAddress
import eu.syrelio.api.model.order.OptionValueEmpty
import eu.syrelio.api.model.order.Order
import eu.syrelio.api.model.order.OrderStatus
import eu.syrelio.api.model.order.ProductCondition
import eu.syrelio.api.model.order.UserStatus
import eu.syrelio.api.model.signup.UserBasicData
import eu.syrelio.common.ScreenStates
import eu.syrelio.common.FragmentArgumentsKt.booleanArgument
import eu.syrelio.common.brandingconfig.BrandingData
import eu.syrelio.common.extensions.LocationExtensionsKt.toLatLng
import eu.syrelio.databinding.FragmentOrderBinding
import eu.syrelio.features.login.signin.RegisterSignInActivity
import eu.syrelio.features.maps.ConditionsNotSatisfiedException
import eu.syrelio.features.maps.FragmentTypeTracker
import eu.syrelio.features.maps.LocationEnabledSource
import eu.syrelio.features.maps.MapState
import eu.syrelio.features.maps.MapScreen
import eu.syrelio.features.maps.LocationPermissionState
import eu.syrelio.features.maps.MapsActivity
import eu.syrelio.features.maps.MapsViewModel
import eu.syrelio.features.maps.MapCenteringViewModel
import eu.syrelio.features.maps.OrderCreator
import eu.syrelio.features.maps.PhoneNumberNotVerifiedException
import eu.syrelio.features.maps.SheetContent
import eu.syrelio.features.maps.SheetInsetsTracker
import eu.syrelio.features.maps.SheetVisibility
import eu.syrelio.features.maps.MapFragmentStateTracker
import eu.syrelio.features.maps.camera.CameraUpdate
import eu.syrelio.features.order.confirmation.OrderConfirmationActivity
import eu.syrelio.features.profile.confirmphonenumber.ConfirmPhoneNumberActivity
import eu.syrelio.features.menu.history.list.HistoryListActivity
import app.location3.PointLatLng
import app.location3.LatLngBounds
import app.location3.Zoom
import app.geocode.PositionGeocoder
import ui.insets.CardEvent
import ui.insets.combinedInsets
import ui.insets.paddingInsets
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import java.util.Optional
import java.util.UUID
import kotlin.jvm.optionals.getOrNull
import mapcenter.UserLocationController
import timber.log.Timber
import map.routeoverlay.RouteOverlay
import driver.PaymentInfo
import app.resource.Resource
import app.resource.ResourceExtensionsKt.dropLoading
import app.resource.ResourceExtensionsKt.successData
import app.resource.ResourceExtensionsKt.unwrapResource
import android.transition.TransitionManager
import app.user.UserDataRepository
import javax.inject.Provider

class OrderFragment : OrderPartFragment(), LocationEnabledSource {

    companion object {

        /**
         * Request code for OrderConfirmationActivity; onActivityResult handles its result codes 33
         * to 36 and ignores any others.
         */
        const val REQUEST_ORDER_ACTIVITY = 48511

        /**
         * Request codes for the station pickers: departure results are stored under tag "A-HST"
         * and destination results under "Z-HST".
         */
        const val REQUEST_DEPARTURE = 49592

        const val REQUEST_DESTINATION = 49593

        /**
         * Request code whose result carries both a "start" and a "destination" address extra.
         */
        const val REQUEST_ADDRESS_SELECTION = 49591

        /**
         * On RESULT_OK the draft is saved as pending without sending it, so restoreOrderState can
         * pick it up later.
         */
        private const val REQUEST_CODE_REGISTER_SIGN_IN_ACTIVITY = 3146

        private val KEY_SHOULD_REQUEST_PERMISSION_ON_CENTER_MAP =
            BundleKeyMessages.key("shouldRequestPermissionOnCenterMap")

        /**
         * Each call puts a fresh random order id in the arguments, so a recreated instance keeps
         * its id while a new instance starts a new order flow. A null uri is stored as well, and
         * onViewCreated then starts the normal flow.
         */
        fun newInstance(uri: Uri?, shouldRequestPermissionOnCenterMap: Boolean): Fragment {
            val fragment: Fragment = OrderFragment()
            var arguments = fragment.arguments
            if (arguments == null) {
                arguments = Bundle()
                fragment.arguments = arguments
            }
            arguments.putParcelable("uri", uri)
            // Shared across the whole order procedure
            arguments.putString("order_id", UUID.randomUUID().toString())
            arguments.putBoolean(KEY_SHOULD_REQUEST_PERMISSION_ON_CENTER_MAP, shouldRequestPermissionOnCenterMap)
            return fragment
        }
    }

    /**
     * Stores if we should request location permission when we want to center the map, but we do not
     * have permission.
     */
    private val shouldRequestPermissionOnCenterMap by booleanArgument(
        KEY_SHOULD_REQUEST_PERMISSION_ON_CENTER_MAP
    )

    /**
     * Copied from branding.shouldStartWithProducts() in onViewCreated. When it is true,
     * start-location streams are set up and handleDraftOrder always opens the confirmation screen
     * instead of creating the order directly.
     */
    private var brandingEnabled = false

    /**
     * Its stateObservable drives the visibility and touch blocking of binding.blockingOverlay in
     * onStart.
     */
    lateinit var overlayListener: MapFragmentStateTracker

    /**
     * Attached to the map view only between onStart and onStop; it receives pin drag callbacks,
     * point click handlers and the trip state to draw.
     */
    lateinit var orderMapAdapter: RouteOverlay

    lateinit var userId: String

    lateinit var orderUseCase: OrderCreator

    lateinit var userRepository: UserDataRepository

    lateinit var geoCoder: PositionGeocoder

    /**
     * Holds one pending snapshot of steps and draft: saveOrderState writes it and
     * restoreOrderState consumes it.
     */
    lateinit var shareOrderHolder: DraftOrderHolder

    /**
     * Read through get() only when branding enables start locations, in setupMapStreams.
     */
    lateinit var startLocationResolver: Provider<StartAddressResolver>

    lateinit var currentLocationProvider: UserLocationController

    lateinit var viewModel: OrderViewModel

    private val binding by viewBinding(FragmentOrderBinding::bind)

    /**
     * Assigned in onViewCreated; any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var stepHandler: OrderFlowCoordinator

    /**
     * Handles the payment result: a returned order id opens that order, while a null result or id
     * records an exception and falls back to this fragment's own orderId.
     */
    private val draftOrderLauncher = registerForActivityResult(PayingActivityContract()) { result: PaymentInfo? ->
        val orderId = result?.orderId

        if (orderId != null) {
            openOrderDetails(orderId)
        } else {
            val orderIdEx = IllegalStateException("Order id not available?")
            FirebaseCrashlytics.getInstance().recordException(orderIdEx)
            openOrderDetails(this.orderId)
        }
    }

    /**
     * Reads the id generated in newInstance; the !! throws if the fragment was created without
     * those arguments.
     */
    val orderId: String
        get() = requireArguments().getString("order_id")!!

    override val layoutResId: Int get() = R.layout.fragment_order

    fun onSheetStateChanged(currentScreen: Int) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is keyed on findOrderFragment(this) rather than on this fragment, so
        // every fragment using that owner gets the same instance.
        viewModel = ViewModelProviders.of(findOrderFragment(this), viewModelFactory).get(OrderViewModel::class.java)
        val branding = BrandingRepository.getInstance().getCurrentBranding()

        brandingEnabled = branding.shouldStartWithProducts()
        // The coordinator owns the step stack and calls back into this fragment for confirmation,
        // step events and sending or reviewing the draft.
        stepHandler = OrderFlowCoordinator(
            childFragmentManager,
            viewModel,
            brandingEnabled,
            ::showOrderConfirmation,
            ::handleStepEvent,
            ::useOrderData
        )

        // Only for product-first branding: resolve a start location and hand start-location
        // requests to a handler that can fall back to moveToDefaultLocation.
        if (brandingEnabled) {
            setupMapStreams(branding)

            disposables += viewModel.startLocationRequests()
                .subscribe(StartLocationRequestHandler(branding, ::moveToDefaultLocation))
        }

        // Asks the activity-scoped centering model to center the map once per view creation,
        // passing on the permission flag from the arguments.
        ViewModelProviders.of(requireActivity(), viewModelFactory).get(MapCenteringViewModel::class.java)
            .requestCentering(false, shouldRequestPermissionOnCenterMap)

        // Disposing the fragment's disposables also disposes the coordinator.
        disposables.add(Disposables.fromAction { stepHandler.dispose() })

        // A deep link replaces the default start, because handleDeepLink starts the flow itself
        // once the departure is known. Calling startSteps as well would start the flow twice.
        val uri = arguments?.getParcelable<Uri>("uri")
        if (uri != null) {
            handleDeepLink(uri)
        } else {
            startSteps()
        }

        // Combine the insets of the nested content with the insets reported by child sheets
        val sheetInsetsTracker = SheetInsetsTracker()
        // The nested content's padding insets and the child sheets' insets are summed and
        // republished as one CardEvent with id 6, whenever either of them changes.
        disposables += Observables.combineLatest(
            combinedInsets(listOf(paddingInsets(6, binding.nestedContent))),
            sheetInsetsTracker.changes().map { it.insets }
        ) { contentInsets, sheetInsets -> contentInsets + sheetInsets }
            .subscribe { stateRelay.accept(CardEvent(6, it)) }
        // Registered recursively, so sheets nested below direct children also report insets.
        childFragmentManager.registerFragmentLifecycleCallbacks(sheetInsetsTracker, true)

        disposables += viewModel.addressLoading()
            .subscribe { stepHandler.setLoading(it) }

        disposables += viewModel.destinationChanged()
            .subscribe { stepHandler.refreshStep() }

        // Each pin update rebinds both drag callbacks, so a drop always uses the latest pin's json
        // and productId.
        disposables += viewModel.pinUpdates()
            .subscribe { pin ->
                orderMapAdapter.setOnPinDragStarted { pin.onDragStarted() }
                orderMapAdapter.setOnPinDropped { position ->
                    setAddressFromLocation(position, pin.json, pin.productId)
                }
            }

        viewModel.startAddressReset()
            .subscribeWhileViewCreated { restoreStartAddress() }

        observeSheetSlide()
        // Must run after stepHandler exists, because restoring replays the saved steps into it.
        restoreOrderState()

        successData(viewModel.productResourceStream)
            .subscribeWhileViewCreated(stepHandler::setProduct)

        disposables += viewModel.continueRequests.subscribe { stepHandler.onStepBack(it) }
        // The picker's pre-order button goes on to the pickup time step.
        disposables += viewModel.preOrderRequests.subscribe { stepHandler.proceed() }
        // Cancelling resets everything through the same path as an UnspecifiedDestination step
        // event.
        disposables += viewModel.cancelRequests.subscribe { handleStepEvent(Destination.UnspecifiedDestination) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_REGISTER_SIGN_IN_ACTIVITY -> {
                if (resultCode == Activity.RESULT_OK) {
                    saveOrderState(false)
                }
            }
            REQUEST_ORDER_ACTIVITY -> {
                when (resultCode) {
                    // Result 33 saves the draft as pending with sendOrder set, for
                    // restoreOrderState to use later.
                    33 -> saveOrderState(true)
                    // Result 34 carries the error extra: a BackendError is wrapped as an HTTP
                    // RetrofitException, a Throwable is passed through unchanged, and anything
                    // else, null included, shows the generic failure dialog.
                    34 -> when (val error = data?.getSerializableExtra("error")) {
                        is BackendError -> handleOrderOutcome(Resource.Error(error = RetrofitException.ofHttp(error, null)))
                        is Throwable -> handleOrderOutcome(Resource.Error(error = error))
                        else -> showOrderFailure()
                    }
                    // Result 35 needs data with an order_id extra; a null intent or missing id
                    // throws.
                    35 -> handleOrderStart(
                        data?.getStringExtra("order_id")!!,
                        data!!.getBooleanExtra("requires_payment", false)
                    )
                    36 -> openOrderDetails(data?.getStringExtra("order_id")!!)
                    else -> Unit
                }
            }
            REQUEST_ADDRESS_SELECTION -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Both addresses are applied before the refresh; a missing extra clears that
                    // option with an empty value.
                    setStartFromIntent(data)
                    setDestinationFromIntent(data)
                    // After address selection, both addresses returned by the activity are applied
                    // before the map data is refreshed.
                    ViewModelProviders.of(requireActivity(), viewModelFactory).get(MapsViewModel::class.java)
                        .refreshOrders()
                }
            }
            REQUEST_DEPARTURE -> {
                if (resultCode == Activity.RESULT_OK) {
                    // The departure station is stored under tag "A-HST", then the activity-scoped
                    // maps model refreshes its orders.
                    setStationFromIntent(data, "A-HST")
                    ViewModelProviders.of(requireActivity(), viewModelFactory).get(MapsViewModel::class.java)
                        .refreshOrders()
                }
            }
            REQUEST_DESTINATION -> {
                if (resultCode == Activity.RESULT_OK) {
                    // The destination station is stored under tag "Z-HST", then the
                    // activity-scoped maps model refreshes its orders.
                    setStationFromIntent(data, "Z-HST")
                    ViewModelProviders.of(requireActivity(), viewModelFactory).get(MapsViewModel::class.java)
                        .refreshOrders()
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onStart() {
        super.onStart()

        val mapsActivity = requireActivity() as MapsActivity
        mapsActivity.mapView().adapter = orderMapAdapter

        // Camera pipeline. For a resolution step the camera either stays put (keepCamera) or takes
        // the default zoom; otherwise updates come from the trip's points. switchMap drops the
        // previous trip's route stream whenever the trip or the step changes.
        Observables.combineLatest(viewModel.tripUpdates(), stepHandler.stepsObservable)
            .switchMap { (trip, step) ->
                val addresses = listOf(trip.start, trip.destination)
                    .mapNotNull { it.address }

                val cameraUpdates: Observable<out CameraUpdate> = if (step is Destination.ResolutionDestination) {
                    if (step.keepCamera) {
                        Observable.never<CameraUpdate>()
                    } else {
                        Observable.just(CameraUpdate.ZoomUpdate.default)
                    }
                } else {
                    fetchAddressesForTrip(trip)
                }
                cameraUpdates.map { it to addresses }
            }
            .distinctUntilChanged()
            .scan { (_, previousAddresses), latest ->
                val (update, addresses) = latest
                // Fit the camera without animation when the shown addresses changed
                if (addresses.isNotEmpty() && update is CameraUpdate.ForceCenterUpdate && previousAddresses != addresses) {
                    Pair(update.withForceCenter(), addresses)
                } else {
                    latest
                }
            }
            .subscribeWhileStarted { (update, _) ->
                val activity = requireActivity() as MapsActivity
                activity.moveCamera(update)
            }

        // During a resolution step the overlay draws TripInfo.empty, hiding the trip.
        Observables.combineLatest(viewModel.tripUpdates(), stepHandler.stepsObservable)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWhileStarted { (trip, step) ->
                orderMapAdapter.state =
                    if (step is Destination.ResolutionDestination) TripInfo.empty else trip

            }

        // Tapping the pickup or destination on the map changes it (address search or station selection).
        viewModel.tripPoints
            .subscribeWhileStarted { points ->
                orderMapAdapter.onStartClick = StartPointClickHandler(points, this)
                orderMapAdapter.onDestinationClick = DestinationPointClickHandler(points, this)
            }

        // The overlay is visible unless the state is HIDDEN, and it blocks touches only for
        // VISIBLE_BLOCKING.
        disposables += overlayListener.stateObservable
            .subscribe {
                binding.blockingOverlay.setVisible(it != SheetVisibility.HIDDEN)
                binding.blockingOverlay.setBlocking(it == SheetVisibility.VISIBLE_BLOCKING)
            }
    }

    /**
     * Detaches the overlay so the map view no longer holds this fragment's adapter after stop.
     */
    override fun onStop() {
        super.onStop()
        val mapsActivity = requireActivity() as MapsActivity
        mapsActivity.mapView().adapter = null
    }

    override fun observeGpsEnabled(): Observable<Boolean> = LocationEnabledSource.Defaults.defaultObserveGpsEnabled(this)

    /**
     * Emits true only when the first branding starts with products and the current step is not a
     * resolution step. It re-evaluates on every step change.
     */
    override fun observeLocationEnabled(): Observable<Boolean> {
        return BrandingRepository.getInstance()
            .getFirstBranding().flatMapObservable { brandingData ->
                val resolveStartLocation = brandingData.shouldStartWithProducts()
                stepHandler.stepsObservable.map { step ->
                    resolveStartLocation && step !is Destination.ResolutionDestination
                }
            }
    }

    /**
     * replay(1).refCount() shares one resolution among all subscribers and hands the latest start
     * location to late subscribers. Each resolved location is written as the "A-ADR" option.
     */
    private fun setupMapStreams(branding: BrandingData) {
        val startLocations = startLocationResolver.get().resolveStartAddress(
            branding,
            requireActivity() as MapsActivity
        ).replay(1).refCount()

        // On each Idle permission state the resolved start's screen state is taken, and the delay
        // selector holds it until startLocations emits. Because the stream is replayed, a cached
        // value releases it right away.
        disposables += ScreenStates.observe(this)
            .filter { it == LocationPermissionState.Idle }
            .switchMap { startLocations }
            .map { it.screenState }
            .delay { state -> startLocations.map { state } }
            .subscribe(bottomSheetRelay::accept, Throwable::printStackTrace)

        disposables += startLocations.subscribe({ startLocation ->
            val address = OptionValueAddress("A-ADR", startLocation.address)
            viewModel.setOption("A-ADR", address)
        }, Throwable::printStackTrace)
    }

    /**
     * Throws if the branding has no default location. A geocoding error completes the stream
     * quietly, so no option is set in that case.
     */
    internal fun moveToDefaultLocation() {
        val defaultLocation = BrandingRepository.getInstance().getCurrentBranding().defaultLocation
            ?: throw IllegalStateException("BrandingData.defaultLocaiton is null")

        val coordinates = PointLatLng(defaultLocation.latitude, defaultLocation.longitude)

        Timber.d("Move to default location!")

        geoCoder.geocode(coordinates)
            .onErrorComplete()
            .subscribeWhileViewCreated {
                viewModel.setOption("A-ADR", OptionValueAddress("A-ADR", it))
            }
    }

    /**
     * Loading and Empty do nothing. Of the errors, an unverified phone number opens the condition
     * dialog, unmet conditions open registration, and a Retrofit failure shows the parsed backend
     * error or, if parsing fails, a generic message.
     */
    private fun handleOrderOutcome(outcome: Resource<Order>) {
        when (outcome) {
            is Resource.Success -> {
                handleOrder(outcome.data)
            }
            is Resource.Error -> {
                when (val error = outcome.error) {
                    is PhoneNumberNotVerifiedException -> {
                        showConditionDialog(error.productCondition)
                    }
                    is ConditionsNotSatisfiedException -> {
                        navigateToRegister(error.userStatus)
                    }
                    is RetrofitException -> {
                        val apiBackendError = ApiErrorParser.toBackendError(error)
                        if (apiBackendError != null) {
                            ErrorDialogs.instance.showBackendError(requireContext(), apiBackendError) {}
                        } else {
                            AlertDialogs.showMessage(requireContext())
                        }
                    }
                }
            }
            is Resource.Loading -> Unit
            is Resource.Empty -> Unit
        }
    }

    /**
     * Saves the draft without sending before leaving, so it can be restored after registration. It
     * blocks for the first user value, and a null user leaves name and email null.
     */
    fun navigateToRegister(conditionsType: UserStatus) {
        saveOrderState(false)

        val user = userRepository.stream().blockingFirst().data

        val userBasicData = UserBasicData()
        userBasicData.firstName = user?.firstName
        userBasicData.lastName = user?.lastName
        userBasicData.email = user?.email
        userBasicData.condition = conditionsType

        startActivityForResult(
            RegisterSignInActivity.createUserDataIntent(requireContext(), userBasicData),
            REQUEST_CODE_REGISTER_SIGN_IN_ACTIVITY
        )
    }

    /**
     * The positive button opens profile completion when the condition requires COMPLETE_PROFILE;
     * any other status opens phone confirmation.
     */
    private fun showConditionDialog(condition: ProductCondition) {
        val message = condition.text
        AlertDialogs.buildDialog(activity, "", message) { _, _ ->
            val intent = if (condition.requiredStatus == UserStatus.COMPLETE_PROFILE) {
                RegisterSignInActivity.createCompleteUserDataIntent(requireContext())
            } else {
                ConfirmPhoneNumberActivity.createIntent(requireContext())
            }
            startActivity(intent)
        }
    }

    /**
     * Handle opened app with eu.syrelio uri, depending on the link set the departure and switch to destination selection
     */
    private fun handleDeepLink(uri: Uri) {
        data class Departure(val position: PointLatLng, val json: String)

        val selection = viewModel.parseDeepLink(uri, ActivityCompat.getReferrer(requireActivity()))

        // A selected location resolves at once. The current location takes the first fix and
        // yields empty if the stream completes without one, and a null departure yields empty too.
        val departure: Single<Optional<Departure>> = when (val location = selection.departure) {
            is LocationSelection.SelectedLocation -> {
                Single.just(Optional.of(Departure(location.point, location.jsonString)))
            }
            is LocationSelection.CurrentLocation -> {
                currentLocationProvider
                    .observeLocation(false)
                    .firstElement()
                    .flatMap { position ->
                        Maybe.just(Optional.of(Departure(position.toLatLng(), location.jsonString)))
                    }
                    .toSingle(Optional.empty())
            }
            null -> Single.just(Optional.empty())
        }
        departure.observeOn(AndroidSchedulers.mainThread())
            .subscribe { optionalDeparture ->
                val configuredDeparture = optionalDeparture.getOrNull()

                // The flag passed to the flow says whether a departure was found.
                stepHandler.startOrderFlow(configuredDeparture != null)

                if (configuredDeparture != null) {
                    // A deep link without a product id uses an empty string.
                    setAddressFromLocation(
                        configuredDeparture.position,
                        configuredDeparture.json,
                        selection.productId ?: ""
                    )
                }
            }
            .addTo(disposables)
    }

    private fun setStartFromIntent(intent: Intent?) =
        setOptionFromIntent(intent, "start", "A-ADR")

    private fun setDestinationFromIntent(intent: Intent?) =
        setOptionFromIntent(intent, "destination", "Z-ADR")

    /**
     * A null intent or a missing extra yields an OptionValueEmpty with the same type as an address
     * option under that id.
     */
    private fun setOptionFromIntent(intent: Intent?, extraKey: String, optionId: String) {
        val address = intent?.getSerializableExtra(extraKey) as Address?
        val option: OptionValue = if (address != null) {
            OptionValueAddress(optionId, address)
        } else {
            OptionValueEmpty(
                optionId,
                OptionValueAddress(optionId, Address.empty).type
            )
        }

        viewModel.setOption(optionId, option)
    }

    /**
     * Builds an address holding only the coordinates, on top of Address.empty, passes it to the
     * view model with its json and productId, and then clears the loading state.
     */
    private fun setAddressFromLocation(
        coordinates: PointLatLng,
        json: String,
        productId: String
    ) {
        val address = Address.empty
            .copy(latitude = coordinates.latitude, longitude = coordinates.longitude)

        viewModel.setAddress(address, json, productId)
        stepHandler.setLoading(false)
    }

    /**
     * The intent is required. A "station" extra takes precedence and is tagged "Station";
     * otherwise the "address" extra must be present, because the non-null cast throws on null.
     */
    private fun setStationFromIntent(intent: Intent?, tag: String) {
        val station = intent!!.getSerializableExtra("station") as Station?
        val option = if (station != null) {
            OptionValueAddress(tag, Address(station), "Station")
        } else {
            OptionValueAddress(tag, intent.getSerializableExtra("address") as Address)
        }
        viewModel.setStation(option)
    }

    /**
     * Waits for the first draft that is not loading, unwraps it, and handles it on the main
     * thread; errors do nothing.
     */
    internal fun useOrderData(shouldSendOrder: Boolean) {
        disposables.add(
            viewModel.draftOrder()
                .let { dropLoading(it) }
                .firstOrError()
                .let { unwrapResource(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {},
                    onSuccess = { draftOrder -> handleDraftOrder(draftOrder, shouldSendOrder) }
                )
        )
    }

    /**
     * Example: requiresConfirmation false, branding off and shouldSendOrder false returns without
     * action; the same with shouldSendOrder true creates the order. requiresConfirmation true, or
     * branding on, always opens confirmation.
     */
    private fun handleDraftOrder(draftOrder: DraftOrder, shouldSendOrder: Boolean) {
        if (!draftOrder.requiresConfirmation && !brandingEnabled) {
            if (!shouldSendOrder) {
                return
            }
            // A draft sent directly must have a matching product, otherwise this throws.
            val product = draftOrder.matchingProduct
                ?: throw IllegalStateException("Expected an active product")

            // onErrorReturn turns failures into Resource.Error so handleOrderOutcome can show
            // them. The loading flag is set on subscribe and cleared in doFinally.
            orderUseCase.createOrder(OrderCreator.OrderData(product, draftOrder.selectionMap))
                .onErrorReturn { Resource.Error(error = it) }
                .doOnSubscribe { viewModel.loading().accept(true) }
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { viewModel.loading().accept(false) }
                .subscribeWhileViewCreated { handleOrderOutcome(it) }
            return
        }
        showOrderConfirmation()
    }

    /**
     * Keeps the draft order and the current steps so the user progress is not lost.
     */
    private fun saveOrderState(sendOrder: Boolean) {
        // Blocks for the first draft emission; when its data is null, nothing is saved.
        val draftOrder = viewModel.draftOrder().blockingFirst().data ?: return

        shareOrderHolder.setPending(stepHandler.stepStack, draftOrder, sendOrder)
    }

    /**
     * One point centers on it. Two or more fit bounds with 32dp padding, which is 64 px at density
     * 2.0. Empty lists are filtered out before this is called.
     */
    private fun cameraPositionFor(points: List<PointLatLng>): CameraUpdate {
        return if (points.size == 1) {
            CameraUpdate.PositionUpdate(points.first())
        } else {
            val padding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                32.0f,
                resources.displayMetrics
            ).toInt()
            CameraUpdate.BoundsUpdate(LatLngBounds.fromPoints(points), padding)
        }
    }

    /**
     * Emits the known endpoints first, then the endpoints plus the route points once the route is
     * available. defer rebuilds the list on each subscription, and distinctUntilChanged drops
     * repeated updates.
     */
    private fun fetchAddressesForTrip(trip: TripInfo): Observable<CameraUpdate> {
        val departure = trip.start.address
        return Observable.defer {
            val points = listOfNotNull(departure?.let { toLatLng(it) }, trip.destination.address?.let { toLatLng(it) })
            trip.route
                .map { routePoints -> points + routePoints.points }
                .toObservable()
                .startWith(points)
        }
            .filter { it.isNotEmpty() }
            .map { cameraPositionFor(it) }
            .distinctUntilChanged()

    }

    /**
     * Follows every attached Sliding sheet and maps its slide offset to background alpha, so
     * offset 0.5 gives 127. mutate() keeps the alpha change from reaching other drawables that
     * share the same state.
     */
    private fun observeSheetSlide() {
        val tracker = FragmentTypeTracker(SheetContent.Sliding::class.java)
        childFragmentManager.registerFragmentLifecycleCallbacks(tracker, true)
        tracker.fragments
            .map { it.toList() }
            .switchMap { fragments -> Observable.merge(fragments.map { it.slideStates() }) }
            .subscribeWhileViewCreated {
                binding.nestedContent.background.mutate().alpha = (it.offset * 255).toInt()
            }
    }

    private fun startSteps() {
        stepHandler.startOrderFlow(true)
    }

    /**
     * Clears the coordinator's steps, then starts the flow again.
     */
    private fun resetSteps() {
        stepHandler.reset()
        startSteps()
    }

    /**
     * Reapplies the current trip's start as "A-ADR" (a null start clears it) and unwinds the steps
     * back to the first one.
     */
    private fun restoreStartAddress() {
        val trip = viewModel.currentTrip()
        val address = trip.start.address

        viewModel.setOption(
            "A-ADR",
            if (address != null) OptionValueAddress("A-ADR", address) else null
        )
        stepHandler.unwindToStart()
    }

    /**
     * takePending consumes the snapshot, so restoring happens once. The draft is restored before
     * the steps, which are replayed with its selected product and the sendOrder flag.
     */
    private fun restoreOrderState() {
        val entry = shareOrderHolder.takePending() ?: return
        val steps = entry.steps
        val draftOrder = entry.draftOrder
        val sendOrder = entry.sendOrder

        viewModel.restoreDraftOrder(draftOrder)
        stepHandler.restoreSelection(draftOrder.selectedProductId, steps, sendOrder)
    }

    /**
     * A resolution destination can't be handled here and throws.
     */
    private fun handleStepEvent(destination: Destination) {
        when (destination) {
            is Destination.UnspecifiedDestination -> {
                viewModel.resetState()
                resetSteps()
            }
            is Destination.MandatoryDestination -> {
                viewModel.openMandatoryOption(destination.mandatoryId)
            }
            is Destination.ResolutionDestination -> {
                throw IllegalStateException("can't pop")
            }
        }
    }

    private fun showOrderFailure() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.ORDER_ERROR)
            .setMessage(R.string.message_order_failed)
            .setPositiveButton(android.R.string.ok, null)
            .show()
        // After the dialog is shown, the start address is reapplied and the steps are unwound to
        // the start.
        restoreStartAddress()
    }

    private fun handleOrder(order: Order) {
        // A PRE_ORDERED order takes the start path, with showPrepay deciding whether payment is
        // needed; any other status opens the order details.
        if (order.orderStatus == OrderStatus.PRE_ORDERED) {
            handleOrderStart(order.id, order.showPrepay)
        } else {
            openOrderDetails(order.id)
        }
    }

    /**
     * With payment required, the paying flow is launched and its result comes back to
     * draftOrderLauncher. Otherwise the steps and state are reset, and the outermost parent's maps
     * model shows the active order with an animated overlay transition.
     */
    private fun handleOrderStart(orderId: String, requiresPayment: Boolean) {
        if (requiresPayment) {
            draftOrderLauncher.launch(PaymentInfo(orderId, orderPending = true))
        } else {
            resetSteps()

            // Walks up to the outermost parent fragment; with no parent the sequence is empty and
            // last() throws.
            val rootFragment = generateSequence(parentFragment) { it.parentFragment }.last()
            val mapNavigation = ViewModelProviders.of(rootFragment, viewModelFactory)
                .get(MapsViewModel::class.java)

            val overlay = ActivityCompat.requireViewById<View>(requireActivity(), R.id.map_overlay)
            TransitionManager.beginDelayedTransition(overlay as ViewGroup)

            viewModel.resetState()
            mapNavigation.showScreen(MapState.ActiveOrder(orderId))
        }
    }

    internal fun showOrderConfirmation() {
        // Passes userId and this fragment's orderId; the results come back under
        // REQUEST_ORDER_ACTIVITY.
        startActivityForResult(
            OrderConfirmationActivity.createIntent(
                requireContext(),
                userId,
                orderId
            ),
            REQUEST_ORDER_ACTIVITY
        )
    }

    private fun openOrderDetails(orderId: String) {
        // Order state is reset before leaving for the order details.
        viewModel.resetState()
        startActivity(HistoryListActivity.createOrderIntent(requireContext(), orderId))
    }
}
