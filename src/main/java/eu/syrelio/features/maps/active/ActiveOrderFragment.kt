/*
 * Shows a running order on the map screen by observing ActiveOrderViewModel.orderState and
 * rendering the bottom sheet: addresses, driver card, options and the cancel action. It also feeds
 * map markers, banners, sheet colors, visibility and bottom insets back to the host through relays
 * and subjects. onViewCreated wires the view models, the option list and the bottom sheet. onStart
 * refreshes the order and subscribes rendering, option clicks, dialogs, markers, the drag hint,
 * peek-height binding and haptic feedback for the started period. renderState first lets
 * handleFinishedOrder send finished, cancelled, pre-ordered, rating or checkout orders to other
 * screens; otherwise showOrder updates the views and runs status-transition work once per distinct
 * status. Option clicks open other activities whose results come back as OrderUpdate values
 * applied through the view model.
 */
package eu.syrelio.features.maps.active

import app.dialogs.AlertDialogs
import analytics.AnalyticsCategory
import analytics.Analytics
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.map.tracking.AnimatedMarker
import app.map.tracking.AnimationArgs
import app.map.tracking.GpsTracker
import app.map.tracking.MarkerAnimator
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.jakewharton.rxbinding3.view.globalLayouts
import com.jakewharton.rxbinding3.view.layoutChanges
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay
import tracing.trace
import app.dialogs.actions.DialogActionHandler
import app.dialogs.actions.TextInputDialog
import app.order2.DriverInfoController
import syvano.CarInfo
import syvano.DriverInfo
import syvano.FavoriteStatus
import eu.syrelio.R
import eu.syrelio.api.model.dialog.DialogData
import eu.syrelio.api.model.order.SyvaNoData
import eu.syrelio.api.model.order.OptionAppRating
import eu.syrelio.api.model.order.OptionContact
import eu.syrelio.api.model.order.OptionCostCenter
import eu.syrelio.api.model.order.OptionSyvaNo
import eu.syrelio.api.model.order.OptionHelp
import eu.syrelio.api.model.order.OptionListWithInput
import eu.syrelio.api.model.order.OptionPayNow
import eu.syrelio.api.model.order.OptionPayment
import eu.syrelio.api.model.order.OptionShare
import eu.syrelio.api.model.order.OptionStorno
import eu.syrelio.api.model.order.Order
import eu.syrelio.api.model.order.OrderStatus
import eu.syrelio.api.model.order.OrderUpdate
import eu.syrelio.api.model.order.PaymentMethod
import eu.syrelio.api.model.order.ProductOption
import eu.syrelio.api.model.order.SelectedStornoReason
import eu.syrelio.api.model.order.Value
import eu.syrelio.common.DialIntents
import eu.syrelio.common.LazyViewInflater
import eu.syrelio.common.PeekingLinearLayoutManager
import eu.syrelio.common.extensions.LocationExtensionsKt.toLatLng
import eu.syrelio.common.PeekingScrollObservables.observeScrollPosition
import eu.syrelio.data.activeorder.OrderNotFoundException
import eu.syrelio.databinding.ErrorStateBinding
import eu.syrelio.databinding.FragmentActiveOrderBinding
import eu.syrelio.features.business.CostCenterSelectionActivity
import eu.syrelio.features.business.SelectedCostCenter
import eu.syrelio.features.order.confirmation.SchedulePickerDialogs
import eu.syrelio.features.dialogs.TaxiDialogFragment
import eu.syrelio.features.main.order.CancelOrderDialog
import eu.syrelio.features.maps.MapState
import eu.syrelio.features.maps.MapsViewModel
import eu.syrelio.features.maps.MapBanner
import eu.syrelio.features.maps.MapBaseFragment
import eu.syrelio.features.maps.ConditionChecker
import eu.syrelio.features.maps.MapBehavior
import eu.syrelio.features.maps.MapCenteringViewModel
import eu.syrelio.features.maps.MapScreen
import eu.syrelio.features.maps.MapSettings
import eu.syrelio.features.maps.MapsActivity
import eu.syrelio.features.maps.PinStyles
import eu.syrelio.features.maps.FullScreenStatus
import eu.syrelio.features.maps.SheetBackground
import eu.syrelio.features.maps.SheetBackgroundSource
import eu.syrelio.features.maps.StatusController
import eu.syrelio.features.maps.ViewFader
import eu.syrelio.features.maps.camera.CameraUpdate
import eu.syrelio.features.maps.order.OrderSheet
import eu.syrelio.features.maps.order.RouteRepository
import eu.syrelio.features.maps.order.product.BouncePeekAnimator
import eu.syrelio.features.maps.order.product.LockableBottomSheetBehavior
import eu.syrelio.features.maps.order.product.ProductBottomSheetCallback
import eu.syrelio.features.maps.order.product.ProductFormMapper
import eu.syrelio.features.maps.order.SelectOptionIntents
import eu.syrelio.features.menu.help.HelpActivity
import eu.syrelio.features.menu.history.detail.HistoryDetailActivity
import eu.syrelio.features.menu.history.preorder.PreOrderDetailActivity
import eu.syrelio.features.payment.methodselection.PaymentMethodSelectionActivity
import eu.syrelio.features.payment.paying.PayingActivity
import eu.syrelio.features.support.SupportId
import eu.syrelio.forms.Dimension
import eu.syrelio.forms.DividerItemDecoration
import eu.syrelio.forms.FormItem
import app.resource.Resource
import app.resource.ResourceExtensionsKt.successData
import app.location3.DisplayInsets
import app.location3.PointLatLng
import app.imageload.GlideUtils
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Function3
import io.reactivex.functions.Predicate
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.time.Duration
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber
import app.location.MapView
import app.map.MapMarkerDetails
import app.map.MapOverlayDetails
import validation.InternetConnection
import eu.syrelio.features.maps.MapOverlayLayout.OverlayAdapter
import ui.insets.CardEvent
import driver.PaymentInfo
import app.prefs.AppPreferences
import text.Text
import text.TextViewExtensionsKt.setTextFrom
import theme.ColorScheme
import theme.ThemeUtils
import time.Timestamp
import app.user.UserDataRepository

/**
 * Displays the information about an ongoing order, like the driver and the route.
 */
class ActiveOrderFragment : MapBaseFragment(), MapScreen, OrderSheet, ConditionChecker, CancelOrderDialog.CancelOrderCallback,
    SheetBackgroundSource, StatusController.StatusSource, MapSettings.MapSettingsSource {

    /**
     * Assigned in setupBottomSheet, which onViewCreated calls; isSatisfied, onViewStateRestored,
     * showOrder and the drag hint all read it, so they depend on that setup having run first.
     */
    private lateinit var bottomSheetBehavior: LockableBottomSheetBehavior<LinearLayout>

    /**
     * Turns the order's ProductOption values into FormItem rows for controller in renderState.
     */
    @Inject
    internal lateinit var optionMapper: ProductFormMapper

    @Inject
    lateinit var userRepository: UserDataRepository

    /**
     * In observeMarkers it supplies the marker list for EN_ROUTE orders, given the map, a
     * GpsTracker and the stream of later orders.
     */
    @Inject
    lateinit var enRouteAnimator: ActiveOrderMapper

    @Inject
    lateinit var connection: InternetConnection

    /**
     * Installed as the MapsActivity overlay view's adapter in onStart.
     */
    @Inject
    lateinit var overlayAdapter: OverlayAdapter

    /**
     * Holds tutorialDragActiveOrderShown, which setupDragHint reads to skip the hint and sets once
     * the user has expanded the sheet.
     */
    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var routeRepository: RouteRepository

    lateinit var pickerDialogs: SchedulePickerDialogs

    /**
     * Read from the "id" argument that newInstance puts in; it is an empty string when that
     * argument is missing. It is passed to ContactCallback, AnimationArgs, payment selection and
     * homeViewModel.setActiveOrder.
     */
    lateinit var orderId: String

    /**
     * True only when the current user result has a non-empty businessMemberID; showOrder forwards
     * it to the start address view.
     */
    private var showDescription: Boolean = false
    internal lateinit var viewModel: ActiveOrderViewModel
    private lateinit var homeViewModel: MapsViewModel
    private lateinit var errorView: LazyViewInflater<ErrorStateBinding>
    /**
     * Created in setupOrderOptions; renderState and showOrder push options, paymentInfo, payNow,
     * driverInfo and contactCallback into it on every render.
     */
    private lateinit var controller: OrderOptionsController
    /**
     * Sheet callback that receives orderActionRelay; renderState updates its current and target
     * colors on every state.
     */
    private lateinit var animator: ProductBottomSheetCallback
    /**
     * Exists only while the status is APPROACHING or AT_PICKUP and the order has a car position;
     * updateApproachingAnimation resets and clears it otherwise, and onStart pauses it after more
     * than 10 seconds stopped.
     */
    private var approachingAnimator: MarkerAnimator? = null
    /**
     * Removed when the view is destroyed and when the status leaves the approaching states.
     */
    internal var routeMarker: AnimatedMarker? = null
    /**
     * Layout manager of the options list; bindPeekHeight reads its scroll position, so
     * setupOrderOptions must run before onStart.
     */
    private lateinit var peekingLayoutManager: PeekingLinearLayoutManager
    /**
     * Last status showOrder acted on; null at first, so the first loaded order always counts as a
     * status change.
     */
    private var previousStatus: OrderStatus? = null
    /**
     * Time of the last onStop; onStart compares it with now to decide whether to pause the
     * animator and recenter the map.
     */
    private var stoppedAt: Timestamp? = null
    /**
     * Set when the drag-hint pipeline ends, so later onStart calls within the same fragment
     * instance don't restart the hint.
     */
    private var hintShown: Boolean = false

    // Status for which the paying screen was opened last
    private var transitionActions: OrderStatus? = null
    /**
     * True until handleFinishedOrder runs once; it decides between opening a detail activity and
     * returning to the home screen.
     */
    private var firstUpdate: Boolean = true
    /**
     * Both marker subjects start with an empty list so the combineLatest in observeMapObjects
     * emits before any markers exist.
     */
    private val optionsSubject: BehaviorSubject<List<MapMarkerDetails>> = BehaviorSubject.createDefault(emptyList())
    private val listSubject: BehaviorSubject<List<MapMarkerDetails>> = BehaviorSubject.createDefault(emptyList())
    /**
     * showOrder pushes MapBehavior(false) for EN_ROUTE and the default behavior for other
     * statuses; observeItems drops repeated values.
     */
    private val orderStateRelay: BehaviorRelay<MapBehavior> = BehaviorRelay.createDefault(MapBehavior.defaultBehavior())
    /**
     * Has no initial value; it is handed to ProductBottomSheetCallback, and observeSheetBackground
     * maps each FullScreenStatus it carries to a SheetBackground.
     */
    private val orderActionRelay: BehaviorRelay<FullScreenStatus> = BehaviorRelay.create()
    /**
     * Starts as true; renderState emits false while the order is PROCESSING, and observeStatus
     * exposes the stream.
     */
    private val visibilityRelay: Relay<Boolean> = BehaviorRelay.createDefault(true)
    /**
     * Bound to the view binding in onViewCreated; it shows the processing style, the driver info
     * and the driver card's contact callback.
     */
    private val bindingDelegates = DriverInfoController()
    /**
     * Valid only between view creation and destruction, so every use of binding must happen while
     * the view exists.
     */
    private val binding by viewBinding(FragmentActiveOrderBinding::bind)

    private val serviceConnection: ServiceConnection = object : ServiceConnection {

        override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
        }

        override fun onServiceDisconnected(componentName: ComponentName) {
        }
    }

    // Special handling for status changes, keyed by (previous status, new status)
    private val transitionActionsMap: HashMap<Pair<OrderStatus, OrderStatus>, (Order) -> Unit> = hashMapOf(
        Pair(OrderStatus.PROCESSING, OrderStatus.APPROACHING) to { order: Order ->
            val driverInfo = createDriverInfo(order)
            // Runs only on a direct PROCESSING to APPROACHING change and takes the place of
            // showOrder's generic branch. It keeps the processing header visible and fills the
            // driver card.
            binding.processingHeader.visibility = View.VISIBLE
            bindingDelegates.displayDriverInfo(driverInfo)
            val layout = bindingDelegates.driverInfoLayout
            val contact = order.options.firstOrNull { it is OptionContact } as OptionContact?
            layout.callback = if (contact != null) {
                // SupportId.parse yields null for an unusable ID; the problem is reported to
                // Crashlytics, but the contact callback is still built with the null ID, so
                // contacting stays available.
                val supportId = SupportId.parse(order.supportId)
                if (supportId == null) {
                    Firebase.crashlytics
                        .recordException(IllegalStateException("Backend sent a blank support ID! Dealing with it, but this shouldn't happen!"))
                }
                ContactCallback(requireContext(), orderId, supportId, childFragmentManager, contact)
            } else {
                null
            }
            // Same end state as the generic non-processing branch of showOrder: hide the title,
            // show the drag indicator and addresses, and let the user drag the sheet.
            binding.cardTitle.visibility = View.GONE
            binding.dragIndicatorContainer.dragIndicator.visibility = View.VISIBLE
            binding.addressLayout.visibility = View.VISIBLE
            bottomSheetBehavior.setInteractionsEnabled(true)
        }
    )

    /**
     * Layout inflated by MapBaseFragment for this screen.
     */
    override val layoutResId: Int get() = R.layout.fragment_active_order

    override fun observeItems(): Observable<MapBehavior> {
        // Without distinctUntilChanged, the host would receive the same behavior on every render
        // of an unchanged status.
        return orderStateRelay.distinctUntilChanged()
    }

    override fun observeStatus(): Observable<Boolean> {
        return visibilityRelay
    }

    override fun observeSheetBackground(): Observable<SheetBackground> {
        // SheetBackground is built from the sheet progress and status color; setupBottomSheet
        // reads these back as alpha and color for the header background.
        return orderActionRelay.map { SheetBackground(it.progress, it.statusColor) }
    }

    override fun applyTopPadding(padding: Int) {
        // topSpacer is nullable in the binding, so the padding update does nothing when that view
        // isn't in the inflated layout.
        binding.topSpacer?.apply {
            setPadding(paddingLeft, padding, paddingRight, paddingBottom)
        }
    }

    /**
     * Returns true after collapsing an expanded sheet; in any other sheet state it returns false
     * and leaves the sheet alone.
     */
    override fun isSatisfied(): Boolean {
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            return true
        } else {
            return false
        }
    }

    override fun observeMapObjects(): Observable<List<MapOverlayDetails>> {
        // Emits the option markers followed by the status markers each time either list changes.
        return Observables.combineLatest<List<MapMarkerDetails>, List<MapMarkerDetails>, List<MapOverlayDetails>>(
            optionsSubject,
            listSubject
        ) { options, markers -> options + markers }
    }

    override fun onOrderCancelled(cancelId: String, selectedReason: SelectedStornoReason?) {
        // The update carries the cancel option ID and the chosen reason, typed as
        // SelectedStornoReason. On success the order is set as active in the home view model and
        // the products screen is shown; errors are only printed.
        val update = OrderUpdate(listOf(Value(cancelId, selectedReason, null)), SelectedStornoReason::class.java)
        disposables += viewModel.applyUpdate(update)
            .subscribe({
                homeViewModel.setActiveOrder(orderId)
                homeViewModel.showScreen(MapState.Products())
            }, { error -> error.printStackTrace() })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before anything touches bindingDelegates' views, including the transition map
        // and showOrder.
        bindingDelegates.bindViews(binding)

        // For a null user result or a null or empty businessMemberID the comparison gives false.
        showDescription = userRepository.currentResult.value?.businessMemberID.isNullOrEmpty() == false

        orderId = arguments?.getString("id") ?: ""

        viewModel = ViewModelProvider(this, viewModelFactory).get(ActiveOrderViewModel::class.java)
        // Walks the parentFragment chain to the topmost fragment. The screen must be nested in at
        // least one parent fragment, since with none the sequence is empty and last() throws.
        val rootFragment = generateSequence(parentFragment) { it.parentFragment }.last()
        // MapsViewModel is scoped to that root fragment, so it is shared with the other screens
        // under the same root.
        homeViewModel = ViewModelProvider(rootFragment, viewModelFactory).get(MapsViewModel::class.java)
        errorView = LazyViewInflater(binding.errorLayout, ErrorStateBinding::bind) { }

        // setupOrderOptions creates controller and peekingLayoutManager, and setupBottomSheet
        // creates bottomSheetBehavior and animator; onViewStateRestored and onStart rely on both.
        setupOrderOptions()
        setupBottomSheet()
        // A request without a value opens the input dialog with an empty prefill.
        viewModel.searchSubject
            .subscribeWhileViewCreated { request -> showSyvaNoInput(request.getOrNull() ?: "") }

        // Every loaded order maps to MapBanner.None; startWith makes the stream emit before the
        // first order so combineLatest below can emit right away.
        val banners = viewModel.orderState
            .filter { it.order.value != null }
            .switchMap { Observable.just<MapBanner>(MapBanner.None) }
            .startWith(MapBanner.None)
            .distinctUntilChanged()
        val connected = connection.observeConnectivity().toObservable()
        // Offline replaces the order banner whenever connectivity reports false; otherwise the
        // order banner passes through.
        Observables.combineLatest(banners, connected)
            .subscribeWhileViewCreated { (banner, isConnected) ->
                bannerRelay().accept(if (!isConnected) MapBanner.Offline else banner)
            }

        viewModel.orderState
            .filter { it.order.value != null }
            .firstElement()
            .subscribeWhileViewCreated { }
    }

    override fun onStart() {
        super.onStart()
        (requireActivity() as MapsActivity).overlayView.adapter = overlayAdapter
        val root = requireView()
        // Peek binding subscribes for the started period, after setupOrderOptions has created the
        // layout manager it observes.
        bindPeekHeight(root)

        viewModel.refresh()

        // Empty resources are skipped, so renderState only ever sees Loading, Success or Error.
        viewModel.orderState
            .filter { it.order !is Resource.Empty }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWhileStarted { renderState(it) }

        // Each clicked option is paired with the first loaded order; switchMapSingle drops a
        // pairing still waiting when a new click arrives. throttleFirst passes the first click and
        // drops others for 100 ms, so two taps 40 ms apart open one screen.
        viewModel.selectedOptions
            .switchMapSingle { option ->
                viewModel.orderState
                    .filter { it.order.value != null }
                    .firstOrError()
                    .map { option to it.order.value!! }
            }
            .throttleFirst(100L, TimeUnit.MILLISECONDS, Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWhileStarted { (option, order) -> onOptionClicked(option, order) }

        viewModel.dialogs
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWhileStarted { showDialog(it) }

        // Once the map view is available, the marker list for the current status is pushed into
        // listSubject, which observeMapObjects merges with the option markers.
        map
            .flatMapObservable { map -> observeMarkers(map) }
            .subscribeWhileStarted { listSubject.onNext(it) }

        // Runs on each start but returns early once the hint has finished or its preference is
        // set.
        setupDragHint()

        // Worked example: stopped for 7 seconds gives only a recentering request; stopped for 12
        // seconds also pauses the approaching animator. stoppedAt is null on the first start, so
        // nothing happens then.
        stoppedAt?.let { stopped ->
            val duration = Timestamp.between(stopped, Timestamp.now())
            if (duration > Duration.ofSeconds(10L)) {
                approachingAnimator?.pause()
            }
            if (duration > Duration.ofSeconds(5L)) {
                ViewModelProvider(requireActivity(), viewModelFactory).get(MapCenteringViewModel::class.java)
                    .requestCentering(true, false)
            }
        }
        // Subscribed on each start, so the first status seen after starting never vibrates.
        vibrateOnStatusChange()
    }

    override fun onStop() {
        super.onStop()
        (requireActivity() as MapsActivity).overlayView.adapter = overlayAdapter
        // Read by the next onStart to measure how long the screen was stopped.
        stoppedAt = Timestamp.now()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The route marker lives on the map, not in the view hierarchy, so it has to be removed
        // here explicitly.
        routeMarker?.remove()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 1532 is the request code openPaymentSelection uses; only an OK result applies a new
        // payment method, and other codes go to the superclass.
        when (requestCode) {
            1532 -> {
                if (resultCode == Activity.RESULT_OK) {
                    onPaymentMethodSelected(data)
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Replays a slide at offset 1 or 0 so the views driven by animator match the restored
        // sheet state without waiting for a drag.
        val slideOffset = if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) 1f else 0f
        animator.onSlide(binding.bottomSheet, slideOffset)
    }

    private fun setupBottomSheet() {
        bottomSheetBehavior = LockableBottomSheetBehavior.from(binding.bottomSheet)
        // Fades the dots and separator between the addresses as the sheet slides.
        val callback = BottomSheetAlphaCallback(binding.dots, binding.separator)
        animator = ProductBottomSheetCallback(
            orderActionRelay,
            binding.bottomSheet,
            binding.header,
            true,
            binding.cardActions,
            callback
        )
        // The animator must be registered before any state change so that orderActionRelay gets
        // the sheet progress.
        bottomSheetBehavior.addBottomSheetCallback(animator)
        animator.slideListeners.add { state: Int ->
            if (state == BottomSheetBehavior.STATE_EXPANDED) {
                viewModel.orderState
                    .firstElement()
                    .onErrorComplete()
                    .subscribeWhileStarted { }
            }
        }

        observeSheetBackground()
            .subscribeWhileViewCreated { event ->
                val alpha = event.alpha
                val color = event.color
                binding.headerBackground.backgroundAlpha = alpha
                // The fallback product color 0xFFFFFF is replaced by the light contrast color, so
                // the header keeps a distinct background.
                binding.headerBackground.colorBackground = if (color == 0xFFFFFF) {
                    ContextCompat.getColor(requireContext(), R.color.light_background_contrast)
                } else {
                    color
                }
            }
    }

    /**
     * Shows the drag hint until the user has expanded the bottom sheet once.
     */
    private fun setupDragHint() {
        // Skips the hint once it ran in this instance or the user has already expanded the sheet
        // in an earlier session.
        if (hintShown || appPreferences.tutorialDragActiveOrderShown) return

        // Colors the hint from each successfully loaded order, using 0xFFFFFF for any missing
        // product color.
        viewModel.orderState
            .map { state -> state.order }
            .let { successData(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWhileViewCreated { order ->
                val background = order.productColor ?: 0xFFFFFF
                val content = order.productTextColor ?: 0xFFFFFF
                binding.dragHintContainer.dragHint.applyColors(
                    ColorScheme(background, content)
                )
            }
        // The driver notification is dimmed to 0.3 while the hint may be visible; the doFinally
        // below fades it back in.
        binding.driverNotification.notificationLayout.alpha = 0f
        ViewFader.instance.fadeToAlpha(binding.driverNotification.notificationLayout, 0.3f)

        val peekAnimation = BouncePeekAnimator(binding.bottomSheet)
        binding.dragHintContainer.dragHint.setText(R.string.swipe_instruction)
        binding.dragHintContainer.dragHint.alpha = 0f
        // Wraps processingHeader's single stateListener slot as an Observable. Disposing clears
        // the listener, so only one subscriber can use it at a time.
        val outerScrollUnlockedSubject = Observable
            .create<Int> { emitter ->
                binding.processingHeader.stateListener = { state -> emitter.onNext(state) }
                emitter.setDisposable(Disposables.fromAction { binding.processingHeader.stateListener = null })
            }
            .distinctUntilChanged()

        // Posted with a 500 ms delay so the hint text fades in after the bounce has started.
        val fadeInTutorialAction = Runnable {
            ViewFader.instance.animateVisibility(binding.dragHintContainer.dragHint, true)
        }

        // Created on the main thread in onStart, so the delayed fade-in runs on the main looper.
        val slideHandler = Handler()
        // Waits for the sheet's first global layout, the current status and the header state. Each
        // new combination switches to the sheet's state changes, tagged with that status and
        // header state.
        startDisposables += Observable.combineLatest(
            binding.bottomSheet.globalLayouts().take(1L),
            viewModel.orderState
                .observeOn(AndroidSchedulers.mainThread())
                .map { orderState -> orderState.order.value?.orderStatus }
                .distinctUntilChanged(),
            outerScrollUnlockedSubject,
            Function3 { a: Unit, b: OrderStatus?, c: Int -> Triple(a, b, c) }
        )
            .switchMap { (_, status, headerState) ->
                bottomSheetBehavior.stateChanges
                    .map { sheetState -> Triple(sheetState, status, headerState) }
            }
            .takeUntil(Predicate { (sheetState, _, _) -> sheetState == BottomSheetBehavior.STATE_EXPANDED })
            .timeout { Observable.timer(10L, TimeUnit.SECONDS) }
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                // Runs on completion, error and disposal: stops the bounce, cancels the pending
                // fade-in, hides the hint, restores the notification and marks the hint as shown.
                peekAnimation.stop()
                slideHandler.removeCallbacks(fadeInTutorialAction)
                ViewFader.instance.animateVisibility(binding.dragHintContainer.dragHint, false)
                ViewFader.instance.animateVisibility(binding.driverNotification.notificationLayout, true)
                hintShown = true
            }
            .subscribeBy(
                onError = {
                    startDisposables += bottomSheetBehavior.stateChanges
                        .filter { it == BottomSheetBehavior.STATE_EXPANDED }
                        .firstElement()
                        .subscribe { appPreferences.tutorialDragActiveOrderShown = true }
                },
                onComplete = { appPreferences.tutorialDragActiveOrderShown = true },
                onNext = { (sheetState, status, headerState) ->
                    val isCollapsed = sheetState == BottomSheetBehavior.STATE_COLLAPSED
                    val isAssigned = status != null && status != OrderStatus.PROCESSING

                    if (isCollapsed && isAssigned) {
                        // Only header state 2 starts the bounce and schedules the hint; any other
                        // header state restores the notification and stops both.
                        if (headerState != 2) {
                            ViewFader.instance.animateVisibility(binding.driverNotification.notificationLayout, true)
                            slideHandler.removeCallbacks(fadeInTutorialAction)
                            peekAnimation.stop()
                        } else {
                            ViewFader.instance.fadeToAlpha(binding.driverNotification.notificationLayout, 0.3f)
                            slideHandler.postDelayed(fadeInTutorialAction, 500L)
                            peekAnimation.start()
                        }
                    } else {
                        // An expanded or dragging sheet, or an unassigned order, hides the hint
                        // and stops the animation.
                        ViewFader.instance.animateVisibility(binding.dragHintContainer.dragHint, false)
                        slideHandler.removeCallbacks(fadeInTutorialAction)
                        peekAnimation.stop()
                    }
                }
            )
    }

    private fun bindPeekHeight(coordinator: View) {
        // How far the options list peeks above the addresses, from its scroll position.
        val listStateObservable = observeScrollPosition(peekingLayoutManager)
        val layoutObservable = binding.bottomSheet.layoutChanges()
            .map {
                // Clears the offset set below before measuring, so the measured bottom isn't
                // shifted by an earlier peek change.
                binding.bottomSheet.translationY = 0f
                if (binding.startAddress.visibility == View.VISIBLE) {
                    // The peek ends at the start address when it is visible; in EN_ROUTE it is
                    // hidden and the address layout is used instead.
                    assignBottomIndex(binding.startAddress, binding.bottomSheet)
                } else {
                    assignBottomIndex(binding.addressLayout, binding.bottomSheet)
                }
            }
            .startWith(-1)
            .distinctUntilChanged()

        // The status value itself is unused; it only retriggers the peek computation when the
        // status changes.
        val margin = viewModel.orderState
            .map { it.order.value?.orderStatus }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
        Observable.combineLatest(listStateObservable, layoutObservable, margin, Function3 { listPeek: Int, bottomIndex: Int, _: OrderStatus? ->
            bottomIndex + listPeek
        })
            .subscribeWhileStarted { value ->
                val peekHeight = Math.max(0, value)
                // The sheet is shifted by the old peek minus the new one until the next layout
                // resets it; for example 300 to 200 gives translationY 100.
                val offset = bottomSheetBehavior.peekHeight - peekHeight
                bottomSheetBehavior.peekHeight = peekHeight
                binding.bottomSheet.translationY = offset.toFloat()
                val layoutParams = binding.driverNotification.notificationLayout.layoutParams as ViewGroup.MarginLayoutParams
                // Keeps the driver notification sitting just above the peeking sheet.
                layoutParams.bottomMargin = peekHeight
                binding.driverNotification.notificationLayout.layoutParams = layoutParams
                // Worked example: coordinator height 2000, content bottom 1800 and peek 300 give a
                // bottom inset of 500, published through stateRelay.
                val editHeight = coordinator.height - assignBottomIndex(binding.content, coordinator) + peekHeight
                stateRelay.accept(CardEvent(4, DisplayInsets(bottom = editHeight)))
            }
    }

    /**
     * Distance from the top of [ancestor] to the bottom of [view].
     */
    private fun assignBottomIndex(view: View, ancestor: View): Int {
        // Adds the view's height to its own top and each parent's top up to, but not including,
        // ancestor. For example, height 40, top 10 and a parent at top 100 give 150. If the view
        // isn't inside ancestor, the walk continues up to the root.
        return view.height + generateSequence(view) { current ->
            (current.parent as? View)?.takeIf { it !== ancestor }
        }.map { it.top }.sum()
    }

    private fun setupOrderOptions() {
        controller = OrderOptionsController(
            {},
            viewModel::postOption,
            onAddSyvaNoClicked = viewModel::postSearchQuery
        )

        // bindPeekHeight observes this manager's scroll position to compute the peek.
        peekingLayoutManager = PaymentPeekingLinearLayoutManager(requireContext())
        binding.optionsList.layoutManager = peekingLayoutManager
        binding.optionsList.adapter = controller.getAdapter()
        // Adds 16 dp dividers between option rows.
        binding.optionsList.addItemDecoration(DividerItemDecoration(requireContext(), Dimension.DpDimension(16)))
    }

    private fun observeMarkers(map: MapView): Observable<List<MapMarkerDetails>> {
        // One tracker per map subscription, reused across all EN_ROUTE phases of that
        // subscription.
        val tracker = GpsTracker()
        return viewModel.orderState
            .filter { it.order.value != null }
            .distinctUntilChanged { state: OrderState -> state.order.value?.orderStatus }
            .observeOn(AndroidSchedulers.mainThread())
            .switchMap { orderState ->
                val order = orderState.order.value!!
                when (orderState.order.value?.orderStatus) {
                    // PROCESSING shows a green pin at the pickup and moves the camera there with
                    // animation.
                    OrderStatus.PROCESSING -> Observable.just(createStartMarkers(order, true))
                    OrderStatus.EN_ROUTE -> {
                        val orders = viewModel.orderState
                            .filter { it.order.value != null }
                            .map { it.order.value!! }
                        enRouteAnimator.showActiveOrder(map, tracker, order, orders).toObservable()
                    }
                    else -> Observable.empty()
                }
            }
    }

    private fun createStartMarkers(order: Order, animate: Boolean): List<MapMarkerDetails> {
        val pickup = toLatLng(order.startAddress)
        val marker = MapMarkerDetails("start", pickup, PinStyles.INSTANCE.greenPin)
        val cameraUpdate = CameraUpdate.PositionUpdate(pickup, animate)
        (activity as MapsActivity).moveCamera(cameraUpdate)
        return listOf(marker)
    }

    private fun openPaying(order: Order) {
        // Remembers the status, so shouldOpenPaying returns false for later renders with the same
        // status and the paying screen isn't reopened on each update.
        transitionActions = order.orderStatus
        val intent = PayingActivity.newIntent(requireContext(), PaymentInfo.fromRawOrder(order))
        startActivity(intent)
    }

    private fun showSyvaNoInput(value: String) {
        TextInputDialog.show(requireContext(), getString(R.string.dialog_edit_favorite_driver_hint), value) { name ->
            val data = SyvaNoData(name!!)
            viewModel.updateSyvaNo(data)
        }
    }

    /**
     * Handles a click on an order option.
     */
    private fun onOptionClicked(option: ProductOption<*>, order: Order) {
        when (option) {
            is OptionAppRating -> {
                // Logs the event, then opens the app rating intent from DialIntents.
                Analytics.logEvent(AnalyticsCategory.ACTIVE_ORDER, "RATE_APP_SHOWED")
                startActivity(DialIntents.rateApp(requireContext()))
            }
            is OptionShare -> {
                val url = option.text
                // The option text serves both as the intent data URI and as the shared text, and
                // the option title becomes the chooser title.
                val intent = Intent(Intent.ACTION_SEND, Uri.parse(url)).setType("text/plain").putExtra(Intent.EXTRA_TEXT, option.text)
                startActivity(Intent.createChooser(intent, option.title))
            }
            is OptionHelp -> startActivity(HelpActivity.newIntentWithFilter(requireContext(), option.filter))
            is OptionPayment -> openPaymentSelection(option)
            is OptionCostCenter -> selectCostCenter(option)
            is OptionListWithInput -> openListInput(option)
            is OptionPayNow -> openPaying(order)
            else -> {
                // Option types with no handler are only reported to Crashlytics; the user sees no
                // reaction.
                val exception = IllegalArgumentException("Tried to click ${option::class.java}")
                FirebaseCrashlytics.getInstance().recordException(exception)
            }
        }
    }

    private fun openPaymentSelection(option: OptionPayment) {
        // Methods whose id equals the current paymentMethodID are preselected; with no current
        // value, the list passed is normally empty.
        val reservationId = option.value?.paymentMethodID
        startActivityForResult(
            PaymentMethodSelectionActivity.createIntentWithDraft(
                requireContext(),
                option.paymentMethodList,
                option.paymentMethodList.filter { it.id == reservationId },
                false,
                orderId = orderId
            ),
            1532
        )
    }

    private fun onPaymentMethodSelected(paymentData: Intent?) {
        Analytics.logEvent(AnalyticsCategory.ACTIVE_ORDER, "PAYMENT_METHOD_CHANGED")
        // Takes the current order synchronously and returns without an update when no order is
        // loaded or it has no payment option.
        val order = viewModel.orderState.blockingFirst().order.value
            ?: return
        val paymentOption = order.options.firstOrNull { it is OptionPayment }
            ?: return
        // The "result" extra is a list; the first element's id is sent, and an empty list sends a
        // null reservation.
        val payment = paymentData?.getSerializableExtra("result") as ArrayList<*>
        val reservationId = (payment.firstOrNull() as? PaymentMethod)?.id
        trackOptionChange(paymentOption.id)
        // The update runs without being added to disposables; errors are only printed.
        viewModel.applyUpdate(OrderUpdate(listOf(Value(paymentOption.id, reservationId, null)), String::class.java))
            .subscribe({}, { error -> error.printStackTrace() })
    }

    /**
     * Shows the driver notification above the bottom sheet.
     */
    private fun showNotification(order: Order) {
        val status = order.orderStatus
        // && binds tighter than ||, so the arrival-time and journey-time checks apply only to
        // EN_ROUTE.
        val show = status == OrderStatus.APPROACHING ||
            status == OrderStatus.AT_PICKUP ||
            status == OrderStatus.EN_ROUTE && order.timeOfArrival != null &&
            order.journeyTimeMinutes > 0
        binding.driverNotification.notificationLayout.visibility = if (show) View.VISIBLE else View.GONE
        if (!show) {
            // Clears the relayed notification text so the host drops any earlier message.
            notificationTextRelay().accept(Text.EmptyText.EMPTY)
            return
        }
        // Keeps up to two non-empty URLs with the car first; with no car image the driver image
        // moves to image1 and image2 is hidden.
        val imageUrls = arrayOf(order.carImage, order.driverImage)
            .filterNot { it.isNullOrEmpty() }

        loadImage(binding.driverNotification.image1, imageUrls.getOrNull(0))
        loadImage(binding.driverNotification.image2, imageUrls.getOrNull(1))
        // The favorite badge needs at least one image and an active SyvaNo option.
        binding.driverNotification.favoriteIcon.visibility = if (imageUrls.isNotEmpty() && order.options.filterIsInstance<OptionSyvaNo>().firstOrNull()?.syvaNo?.isActive == true) View.VISIBLE else View.GONE
        binding.driverNotification.overlap.visibility = if (imageUrls.isNotEmpty()) View.VISIBLE else View.GONE

        val paramsText = order.displayText
        val text: Text = when (status) {
            OrderStatus.APPROACHING -> {
                val approaching = order.carPosition
                // Without a live car position the longer ETA wording is used; a live position
                // picks the short one.
                val approachingText = if (approaching == null || !approaching.isLive) {
                    R.plurals.active_order_eta_descr
                } else {
                    R.plurals.active_order_short_eta_descr
                }
                Text.QuantityText(approachingText, order.timeToArrivalMinutes, order.timeToArrivalMinutes, paramsText)
            }
            OrderStatus.AT_PICKUP -> Text.ResText(R.string.driver_at_pickup, paramsText)
            OrderStatus.EN_ROUTE -> {
                // In EN_ROUTE the layout is hidden again, yet the arrival text is still built for
                // the relay below.
                binding.driverNotification.notificationLayout.visibility = View.GONE
                val arrival = OrderTimeKt.getArrivalTime(order).format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT))
                Text.ResText(R.string.t2_eta, arrival)
            }
            else -> Text.EmptyText.EMPTY
        }
        ThemeUtils.applyBackgroundColor(binding.driverNotification.notificationMessage, order.productColor ?: 0xFFFFFF)
        ThemeUtils.applyTextColor(binding.driverNotification.notificationMessage, order.productTextColor ?: 0xFFFFFF)

        setTextFrom(binding.driverNotification.notificationMessage, text)
        notificationTextRelay().accept(text)
    }

    private fun createDriverInfo(order: Order): DriverInfo {
        val favoriteOption = order.options.firstOrNull { it is OptionSyvaNo } as OptionSyvaNo?
        val favoriteStatus = when {
            favoriteOption == null -> FavoriteStatus.CANNOT_BE_FAVORITE
            favoriteOption.syvaNo.isActive -> FavoriteStatus.IS_FAVORITE
            else -> FavoriteStatus.IS_NOT_FAVORITE
        }
        val contact = order.options.firstOrNull { it is OptionContact } as OptionContact?
        val hasContact = !contact?.phoneDriver.isNullOrEmpty() || !contact?.phoneHeadquarter.isNullOrEmpty()
        val contactEnabled = contact?.isMessageAvailable ?: false
        return DriverInfo(
            order.driverImage,
            order.driverName,
            order.opCenterName,
            order.licensePlate,
            CarInfo(order.makeModel, order.carColor),
            favoriteStatus,
            contactEnabled,
            hasContact
        )
    }

    /**
     * Displays the order's addresses, driver and options in the bottom sheet.
     */
    private fun showOrder(order: Order) {
        val prevState = previousStatus
        val newState = order.orderStatus
        updateApproachingAnimation(newState, order)
        // True for every status except EN_ROUTE, which hides the start address and its icon.
        val processing = newState != OrderStatus.EN_ROUTE
        binding.startAddress.visibility = if (processing) View.VISIBLE else View.GONE
        binding.startIcon.visibility = if (processing) View.VISIBLE else View.GONE
        binding.startAddress.setAddress(Resource.Success(order.startAddress))
        binding.startAddress.setShowDescription(showDescription)

        val destination = order.destinationAddress
        // In EN_ROUTE the destination row shows even without an address, holding an empty
        // resource.
        val showDestination = destination != null || newState == OrderStatus.EN_ROUTE
        binding.destinationAddress.visibility = if (showDestination) View.VISIBLE else View.GONE
        binding.destinationIcon.visibility = if (showDestination) View.VISIBLE else View.GONE
        binding.separator.visibility = if (showDestination && processing) View.VISIBLE else View.GONE
        binding.dots.visibility = if (showDestination && processing) View.VISIBLE else View.GONE
        if (destination != null) {
            binding.destinationAddress.setAddress(Resource.Success(destination))
        } else {
            binding.destinationAddress.setAddress(Resource.Empty())
        }

        showNotification(order)
        val driverInfo = createDriverInfo(order)
        val optionContact = order.options
            .firstOrNull { option -> option is OptionContact } as OptionContact?

        controller.driverInfo = if (newState == OrderStatus.EN_ROUTE) driverInfo else null
        val contactCallback = if (optionContact == null) {
            null
        } else {
            val supportOrLegacyId = SupportId.parse(order.supportId)
            if (supportOrLegacyId == null) {
                Firebase.crashlytics
                    .recordException(IllegalStateException("Backend sent a blank support ID! Dealing with it, but this shouldn't happen!"))
            }

            ContactCallback(requireContext(), orderId, supportOrLegacyId, childFragmentManager, optionContact)
        }
        controller.contactCallback = contactCallback

        binding.cardTitle.text = order.status

        Timber.d("Was $prevState, now $newState, updating ${prevState != newState}")
        // The view updates above run on every render, while the transition work below runs only
        // when the status differs from the last one handled.
        if (prevState == newState) {
            return
        }
        previousStatus = newState

        val mapBehavior = if (newState == OrderStatus.EN_ROUTE) {
            MapBehavior(false)
        } else {
            MapBehavior.defaultBehavior()
        }
        orderStateRelay.accept(mapBehavior)
        // On the first render the previous status is null, so no entry matches and the generic
        // branch runs.
        val transitionAction = transitionActionsMap[Pair(prevState, newState)]
        if (transitionAction != null) {
            transitionAction(order)
        } else {
            // The generic branch styles the header from whether the new status is PROCESSING and
            // locks the sheet while processing.
            val isProcessing = newState == OrderStatus.PROCESSING

            binding.cardTitle.visibility = if (isProcessing) View.VISIBLE else View.GONE
            binding.dragIndicatorContainer.dragIndicator.visibility = if (isProcessing) View.GONE else View.VISIBLE
            bottomSheetBehavior.setInteractionsEnabled(!isProcessing)
            if (isProcessing) {
                // A missing animation style is passed on as an empty string.
                bindingDelegates.showProcessingStyle(order.animationStyle ?: "", order.productIcon)
            } else {
                bindingDelegates.finishProcessing(driverInfo)
            }
            binding.processingHeader.visibility = if (newState == OrderStatus.EN_ROUTE) View.GONE else View.VISIBLE
            // The generic branch attaches the same contact callback that the options list
            // receives.
            bindingDelegates.driverInfoLayout.callback = contactCallback
        }
    }

    /**
     * Reports a changed order option to analytics.
     */
    internal fun trackOptionChange(optionId: String) {
        // Does nothing when no order is loaded or no option in allOptions has this ID.
        val order = viewModel.orderState.blockingFirst().order.value
            ?: return
        val options = order.allOptions
        val option = options.firstOrNull { it.id == optionId }
            ?: return
        Analytics.logEventWithParams(AnalyticsCategory.ORDER, "ACTIVE_ORDER_OPTION_CHANGED", "") {
            it.putString("option_id", optionId); it.putString("option_title", option.title)
        }
        // Changes to the option with ID "A-TEXT" are also logged as a separate event.
        if (optionId == "A-TEXT") {
            Analytics.logEvent(AnalyticsCategory.ORDER, "ORDER_OPTION_MESSAGE_TO_DRIVER_CHANGED")
        }
    }

    private fun updateApproachingAnimation(status: OrderStatus, order: Order) {
        // Any other status tears down the approaching animator and removes the route marker.
        if (status != OrderStatus.APPROACHING && status != OrderStatus.AT_PICKUP) {
            approachingAnimator?.reset()
            approachingAnimator = null
            routeMarker?.remove()
            return
        }
        // Without a car position nothing is created or updated yet.
        val sourcePoint = order.carPosition ?: return
        val currentPosition = PointLatLng(sourcePoint.latitude, sourcePoint.longitude)
        val currentAnimator = approachingAnimator
        // An existing animator only moves to the new position, keeping its marker and camera
        // callback.
        if (currentAnimator != null) {
            currentAnimator.updatePosition(currentPosition, sourcePoint.isLive)
            return
        }

        val destination = order.startAddress
        val destinationPoint = PointLatLng(destination.latitude, destination.longitude)
        val animationArguments = AnimationArgs(currentPosition, destinationPoint, orderId)
        val mapsActivity = activity as MapsActivity
        // The camera fit runs only while the fragment is added, because the animator may call back
        // after the fragment has been detached.
        val localAnimator = MarkerAnimator(animationArguments) { location ->
            if (isAdded) {
                CameraFitter(mapsActivity, this).invoke(location)
            }
        }
        // Clearing disposables also resets the animator.
        disposables += Disposables.fromAction { localAnimator.reset() }
        approachingAnimator = localAnimator
        // The car and pickup markers are added once the map is available.
        disposables += map.subscribe { map ->
            CarAndPickupMarkerAdder(order, destinationPoint, localAnimator, this).invoke(map)
        }
    }

    private fun vibrateOnStatusChange() {
        viewModel.orderState
            .filter { it.order.value != null }
            .map { state -> state.order.value?.orderStatus }
            .trace("Vibrate")
            .distinctUntilChanged()
            .skip(1L)
            .subscribeWhileStarted {
                // FLAG_IGNORE_VIEW_SETTING makes the vibration happen even when the view has
                // haptic feedback turned off.
                requireView().performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING)
            }
    }

    /**
     * @return true if the paying screen hasn't been opened yet for the order's current status
     */
    private fun shouldOpenPaying(order: Order): Boolean {
        return transitionActions != order.orderStatus
    }

    private fun handleFinishedOrder(value: Order): Boolean {
        // firstAppearance is true only for the first order this instance handles. The checks below
        // run in order: pre-order, checkout, rating, cancelled, finished. A true result stops
        // renderState.
        val firstAppearance = firstUpdate
        firstUpdate = false
        when {
            /*
             * A pre-order opens its detail screen on the first update,
             * later updates go back to the home screen.
             */
            value.orderStatus == OrderStatus.PRE_ORDERED -> {
                if (firstAppearance) {
                    // On first appearance the pre-order detail screen opens; later updates return
                    // to the products screen.
                    startActivity(PreOrderDetailActivity.newIntent(requireContext(), value.id))
                } else {
                    homeViewModel.showScreen(MapState.Products())
                }
                return true
            }
            value.showCheckout && shouldOpenPaying(value) -> {
                // Checkout wins over rating, so an order needing both shows the paying screen
                // first.
                openPaying(value)
                return true
            }
            value.showRating -> {
                homeViewModel.showScreen(MapState.Rating(value.id))
                return true
            }
            value.orderStatus == OrderStatus.CANCELLED -> {
                homeViewModel.showScreen(MapState.Products())
                if (firstAppearance) {
                    // A cancellation already present when the screen opens shows the history
                    // detail; a cancellation seen during a later update shows a dialog with the
                    // order status text instead.
                    startActivity(HistoryDetailActivity.newIntent(requireContext(), value.id))
                } else {
                    AlertDialogs.buildDialog(requireContext(), getString(R.string.active_order_deleted), value.status, null)
                }
                return true
            }
            value.orderStatus == OrderStatus.FINISHED -> {
                homeViewModel.showScreen(MapState.Products())
                if (firstAppearance) {
                    startActivity(HistoryDetailActivity.newIntent(requireContext(), value.id))
                }
                return true
            }
            else -> {
                return false
            }
        }
    }

    private fun renderState(orderState: OrderState) {
        val state = orderState.order
        val order = state.value

        // The spinner shows only while loading with no cached order.
        binding.progress.visibility = if (state is Resource.Loading && order == null) View.VISIBLE else View.GONE
        // Content stays visible during a refresh that still has the previous order, and otherwise
        // only for success.
        val showContent = state is Resource.Success || state is Resource.Loading && order != null

        binding.content.visibility = if (showContent) View.VISIBLE else View.GONE
        binding.stateLayouts.visibility = if (showContent.not()) View.VISIBLE else View.GONE

        // A missing product color falls back to the primary text color for the animator.
        val statusColor: Int = order?.productColor ?: ContextCompat.getColor(requireContext(), R.color.primary_text)
        animator.updateCurrentColor(statusColor)
        animator.updateTargetColor(order?.productTextColor ?: 0xFFFFFF)
        /*
         * An order that doesn't exist (anymore) sends the user back to the home screen.
         */
        if (state is Resource.Error && state.error is OrderNotFoundException) {
            homeViewModel.showScreen(MapState.Products())
            return
        }
        errorView.setContentVisible(state is Resource.Error)

        // The cancel action can only be pressed once an order is loaded.
        binding.actionCancel.isEnabled = order != null

        val cancelOption = order?.options
            ?.filterIsInstance<OptionStorno>()
            ?.firstOrNull()
        binding.actionCancel.visibility = if (cancelOption == null) View.GONE else View.VISIBLE
        binding.actionCancelDivider.visibility = if (cancelOption == null) View.GONE else View.VISIBLE
        if (order != null) {
            /*
             * Handles when order has been completed, removed or similar.
             */
            if (handleFinishedOrder(order)) {
                return
            }

            /*
             * The home screen may ask once to show the cancel dialog.
             */
            val state2 = homeViewModel.screen
            // The acknowledged flag is cleared after showing, so the request opens the dialog only
            // once.
            if (state2 is MapState.ActiveOrder) {
                if (state2.acknowledged) {
                    showCancelDialog(order)
                    state2.acknowledged = false
                }
            }

            // Rebound on every render so the dialog uses the latest order's cancel option.
            binding.actionCancel.setOnClickListener { showCancelDialog(order) }

            showOrder(order)
        }
        // A missing order also yields true here.
        visibilityRelay.accept(orderState.order.value?.orderStatus != OrderStatus.PROCESSING)

        // Payment and pay-now options are left out of the list because controller gets them as
        // separate fields.
        val condition = order?.options?.let {
            optionMapper.createFields(
                it.asSequence().filter { option -> option !is OptionPayment && option !is OptionPayNow },
                emptyMap()
            )
        } ?: emptyList()

        controller.paymentInfo = order?.options?.let {
            it.find { option -> option is OptionPayment }
                ?.let { option ->
                    optionMapper.createField(option, null) as FormItem.LineItem
                }
        }

        controller.payNow = order?.let {
            (it.options.find { item -> item is OptionPayNow } as OptionPayNow?)
                ?.let { option -> optionMapper.createField(option, null) }
        }

        // Always wrapped as Success, an empty list when there is no order.
        controller.options = Resource.Success(condition)
    }

    private fun showCancelDialog(order: Order) {
        // Without a cancel option nothing is shown. The chosen reason comes back through
        // onOrderCancelled, which this fragment implements for CancelOrderDialog.
        val storno = order.options.firstOrNull { it is OptionStorno } as OptionStorno? ?: return
        CancelOrderDialog.newInstance(storno.id, storno.reasons).show(childFragmentManager, null)
    }

    private fun selectCostCenter(it: OptionCostCenter) {
        val stateSelection = CostCenterSelectionActivity.createIntent(requireContext())
        startForResult(stateSelection, 1533)
            .flatMapCompletable { result ->
                if (result.resultCode != Activity.RESULT_OK) {
                    // A result that isn't OK completes without sending an update.
                    return@flatMapCompletable Completable.complete()
                }
                // A missing extra sends a null cost center ID, clearing the selection.
                val selectedCostCenter: SelectedCostCenter? = result.data?.getParcelableExtra("cost_center")

                trackOptionChange(it.id)

                return@flatMapCompletable viewModel.applyUpdate(OrderUpdate(listOf(Value(it.id, selectedCostCenter?.id, null)), String::class.java))
            }
            .subscribe({}, { error -> error.printStackTrace() })
    }

    private fun openListInput(input: OptionListWithInput) {
        val intent = SelectOptionIntents.createIntent(input, requireContext())
        disposables += startForResult(intent, 1534)
            .subscribe { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // Only OK results reach the handler, which receives the option and this
                    // fragment.
                    OptionSelectionResultHandler(input, this).invoke(result)
                }
            }
    }

    private fun showDialog(message: DialogData) {
        // The message either appears as a dialog shown once or runs its action right away.
        if (message.showDialog) {
            TaxiDialogFragment.showOnce(childFragmentManager, message)
        } else {
            DialogActionHandler(requireContext())
                .performAction(message)
        }
    }

    private fun loadImage(image: ImageView, url: String?) {
        // A null or empty URL hides the image view and skips loading.
        val hasPicture = !url.isNullOrEmpty()
        image.visibility = if (hasPicture) View.VISIBLE else View.GONE
        if (url.isNullOrEmpty()) {
            return
        }
        GlideUtils.withView(image).load(url).circleCrop().into(image)
    }

    companion object {

        fun newInstance(orderId: String): Fragment {
            val fragment: Fragment = ActiveOrderFragment()
            // Reuses existing arguments or creates new ones, then stores the order ID under "id"
            // for onViewCreated.
            val arguments = fragment.arguments ?: Bundle().also { fragment.arguments = it }
            arguments.putString("id", orderId)
            return fragment
        }
    }
}
