/*
 * Shows one pre-ordered trip: a map with its route, a header with its addresses, distance and
 * product, and a list of editable order options. onCreate reads the order id, builds the view
 * model, then wires the recycler, the map and the view-model streams in that order. Option clicks
 * come back from the view model's selectedOptions stream and are routed by option type. Each type
 * opens a date picker, a help screen, a notification permission flow, payment or cost-center
 * selection, or a list picker, and the chosen value goes back to the view model. The first button
 * opens a cancel dialog, and a successful cancel finishes the activity with a result.
 */
package eu.syrelio.features.menu.history.preorder

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import api.ApiService
import api.cancelOrder
import eu.syrelio.R
import app.ui.BaseActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jakewharton.rxrelay2.PublishRelay
import eu.syrelio.api.model.order.DistanceInfo
import eu.syrelio.api.model.order.OptionCostCenter
import eu.syrelio.api.model.order.OptionDate
import eu.syrelio.api.model.order.OptionHelp
import eu.syrelio.api.model.order.OptionListWithInput
import eu.syrelio.api.model.order.OptionNotification
import eu.syrelio.api.model.order.OptionPayment
import eu.syrelio.api.model.order.OptionStorno
import eu.syrelio.api.model.order.OptionValueLocalDateTime
import eu.syrelio.api.model.order.OptionValueSelectionWithInput
import eu.syrelio.api.model.order.Order
import eu.syrelio.api.model.order.OrderStatus
import eu.syrelio.api.model.order.OrderUpdate
import eu.syrelio.api.model.order.PaymentMethod
import eu.syrelio.api.model.order.ProductOption
import eu.syrelio.api.model.order.SelectedStornoReason
import eu.syrelio.api.model.order.SelectionWithInput
import eu.syrelio.api.model.order.Value
import eu.syrelio.api.model.user.User
import eu.syrelio.common.DialIntents
import eu.syrelio.common.PermissionState
import eu.syrelio.common.extensions.LocationExtensionsKt.toLatLng
import app.binding.MapCoordinatorBinding as ActivityPreOrderDetailBinding
import eu.syrelio.features.business.CostCenterSelectionActivity
import eu.syrelio.features.business.SelectedCostCenter
import eu.syrelio.features.main.order.CancelOrderDialog
import eu.syrelio.features.maps.order.RouteStop
import eu.syrelio.features.maps.order.SelectOptionIntents
import eu.syrelio.features.menu.help.HelpActivity
import eu.syrelio.features.payment.methodselection.PaymentMethodSelectionActivity
import eu.syrelio.forms.ItemMeta as FormOptionInfo
import eu.syrelio.forms.SingleChoice as FormOptionValue
import app.location3.DisplayInsets
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import javax.inject.Inject
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import timber.log.Timber
import app.location.MapView
import app.core.ProductOptionKt.toProductOption
import app.order3.TimeOptionDialogKt.showTimePicker
import app.user.UserDataRepository as DataRepository
import app.resource.Resource
import maps.route.RoutePresenter as RouteAdapter
import text.Text
import theme.ColorScheme
import app.di.TrackedScreen
import eu.syrelio.features.menu.history.preorder.PreorderHistoryViewModel as PreOrderViewModel

class PreOrderDetailActivity : BaseActivity(), TrackedScreen, CancelOrderDialog.CancelOrderCallback {

    /**
     * Option saved by showPaymentSelection, because the payment screen's result arrives later in
     * onActivityResult and handlePaymentResult needs it to build the form value. It stays null
     * until a payment option is clicked.
     */
    private var selectedOption: FormOptionInfo? = null

    /**
     * Inflated on first read, so setContentView in onCreate is the first call that creates the
     * layout.
     */
    private val binding by BindingDelegate()

    @Inject
    lateinit var routeAdapter: RouteAdapter

    @Inject
    lateinit var apiService: ApiService

    @Inject
    lateinit var userRepository: DataRepository

    /**
     * Reset to false in onCreate before setupRecycler hands its value to the controller, so the
     * controller always starts with false.
     */
    private var permissionEnabled: Boolean = false

    /**
     * Set in setupRecycler; observeViewModel writes controller.options, so setupRecycler must run
     * first.
     */
    private lateinit var controller: PreOrderOptionsController

    /**
     * Taken from the EXTRA_ORDER_ID extra in onCreate and reused for every reload and for the
     * cancel call.
     */
    private lateinit var orderId: String

    /**
     * Called for every emission of viewModel.orders(); the header is rebuilt each time rather than
     * patched.
     */
    private fun showOrder(resource: Resource<Order>) {
        // The refresh spinner shows only while the resource is Loading, so pull-to-refresh stops
        // on success or failure.
        binding.refreshLayout.isRefreshing = resource is Resource.Loading
        // When the resource carries no order, the header is set to null.
        controller.setHeader(
            resource.value?.let { order ->
                Header(
                    RouteStop.FixedStop(order.startAddress),
                    RouteStop.FixedStop(order.destinationAddress),
                    DistanceInfo.empty.copy(distanceKm = order.journeyDistanceKm, durationMinutes = order.journeyTimeMinutes),
                    OrderProductInfo(order.orderName, null, order.productIcon)
                )
            })
    }

    /**
     * Receives options from viewModel.selectedOptions(). The date and help branches return early;
     * the other four known types delegate to their own handlers. Any other type is reported to
     * Crashlytics as a non-fatal exception instead of being thrown.
     */
    private fun handleOptionClick(optionClicked: ProductOption<*>) {
        when (optionClicked) {
            is OptionDate -> {
                // Takes the first order emitted by orders(), blocking until there is one, only to
                // colour the picker.
                val order = viewModel.orders().blockingFirst().value
                val colorScheme = if (order != null) {
                    // A missing productColor falls back to the same fixed constant for both
                    // colours of the scheme.
                    ColorScheme(order.productColor ?: 16777215, order.productColor ?: 16777215)
                } else {
                    ColorScheme.initial()
                }
                // The picked date-time is wrapped by the picker and passed to onValueChanged, so
                // the view model owns the new value.
                showTimePicker(
                    this, colorScheme,
                    optionClicked,
                    OptionValueLocalDateTime(
                        optionClicked.id, optionClicked.type, optionClicked.value
                    )
                ) { newSelection -> viewModel.onValueChanged(newSelection) }
                // This result code is set as soon as the picker opens, whether or not a time is
                // then chosen.
                setResult(123)
                return
            }
            is OptionHelp -> {
                startActivity(
                    HelpActivity.newIntentWithFilter(
                        this, optionClicked.filter)
                )
                return
            }
            is OptionNotification -> handleNotificationClick(optionClicked)
            is OptionPayment -> showPaymentSelection(optionClicked)
            is OptionCostCenter -> selectCostCenter(optionClicked)
            is OptionListWithInput -> selectFromList(optionClicked)
            else -> {
                val message = "Tried to click ${optionClicked::class.java}"
                val throwable = IllegalArgumentException(message)
                FirebaseCrashlytics.getInstance().recordException(throwable)
                return
            }
        }
    }

    /**
     * Assigned in onCreate before setupRecycler, observeViewModel and setupViews, which all read
     * it.
     */
    lateinit var viewModel: PreOrderViewModel
    /**
     * Registered as a field initializer, so the launcher exists before the activity starts, as the
     * AndroidX result API requires.
     */
    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), ::onPermissionResult)
    private val subject: PublishRelay<Unit> = PublishRelay.create()
    /**
     * Permission state seen at the last onResume; starting null makes the first resume compare
     * unequal to a real state.
     */
    private var lastPermissionState: PermissionState? = null

    /**
     * Branches on the current notification permission state: DENIED starts the request flow,
     * DISABLED offers the system settings, ENABLED is logged because the option was clicked
     * anyway, and any other state is ignored.
     */
    private fun handleNotificationClick(option: ProductOption<*>) {
        val notificationPermissionState = PermissionState.getPermissionState(this)
        when (notificationPermissionState) {
            PermissionState.DENIED -> {
                // On Android 13 and later, DENIED leads to the rationale-or-request flow in
                // showNotificationDialog.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    showNotificationDialog()
                } else {
                    throw IllegalStateException("API level < 33")
                }
            }
            PermissionState.DISABLED -> {
                MaterialAlertDialogBuilder(this)
                    .setTitle(R.string.notifications_disabled_title)
                    .setMessage(R.string.notifications_disabled_message)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(R.string.notifications_open_settings) { _, _ -> handleOpenSettings() }
                    .show()
            }
            PermissionState.ENABLED -> {
                val msg = "Tried to click ${option::class.java}" +
                        " while notifications were enabled"
                val throwable = IllegalArgumentException(msg)
                FirebaseCrashlytics.getInstance().recordException(throwable)
            }
            else -> {
            }
        }
    }

    /**
     * Opens the cost-center picker. An OK result with a "cost_center" parcelable becomes a form
     * value whose selection is that cost center's id, with empty text and no extra entries. Any
     * other result changes nothing.
     */
    private fun selectCostCenter(option: OptionCostCenter) {
        startForResult(CostCenterSelectionActivity.createIntent(this), REQUEST_CODE_COST_CENTER_SELECTION)
            .subscribe { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    val selectedCostCenter =
                        result.data?.getParcelableExtra<SelectedCostCenter>("cost_center")
                    if (selectedCostCenter != null) {
                        val costCenterOption = toProductOption(FormOptionInfo, option)
                        viewModel.onFormOptionChanged(
                            FormOptionValue(
                                costCenterOption, Text.RawText(null), listOf(),
                                selectedCostCenter.id))
                    }
                }
            }
    }

    /**
     * Opens the list picker for this option. On RESULT_OK it reads the required "id" extra and the
     * optional "message" extra. It sends them to the view model as a selection-with-input value
     * under the option's id and type.
     */
    private fun selectFromList(option: OptionListWithInput) {
        val intent = SelectOptionIntents.createIntent(option, this)
        disposables += startForResult(intent, REQUEST_CODE_LIST_WITH_INPUT)
            .subscribe { activityResult ->
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val extras = activityResult.data!!
                    val selectionWithInput = SelectionWithInput(
                        extras.getStringExtra("id")!!,
                        extras.getStringExtra("message")
                    )
                    viewModel.onValueChanged(OptionValueSelectionWithInput(
                        option.id, option.type, selectionWithInput))
                }
            }
    }

    /**
     * The steps below keep a fixed order: the view model before setupRecycler, the controller
     * before observeViewModel, and the view model before setupViews.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val user: User? = userRepository.currentResult.value
        permissionEnabled = false
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = null
        // A missing extra throws here, so the activity must be started through newIntent or an
        // intent carrying the same key.
        orderId = intent.getStringExtra(EXTRA_ORDER_ID)!!
        viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(PreOrderViewModel::class.java)
        setupRecycler()
        setupMap()
        observeViewModel()
        setupViews()
    }

    /**
     * The toolbar's up arrow simply finishes this screen instead of navigating to a parent.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The order reloads whenever the notification permission state differs from the last resume,
     * for example after the user returns from system settings. Because the stored state starts
     * null, the first resume also reloads, on top of the load in observeViewModel.
     */
    override fun onResume() {
        super.onResume()
        val currentPermissionState = PermissionState.getPermissionState(this)
        if (lastPermissionState != currentPermissionState) {
            loadOrderId()
        }
        lastPermissionState = currentPermissionState
    }

    /**
     * Only the payment selection result is handled here; other request codes are passed to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_PAYMENT_SELECTION -> if (resultCode == Activity.RESULT_OK) {
                handlePaymentResult(data)
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * loadOrder is started before subscribing. The order, route, form-field and option-click
     * streams are tied to the activity's destruction through subscribeUntilDestroy.
     */
    private fun observeViewModel() {
        this.viewModel.loadOrder(orderId)
        this.viewModel.orders()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeUntilDestroy { showOrder(it) }
        // Each filter emission redraws the route; either address may be null and is then passed as
        // null.
        this.viewModel.filters()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeUntilDestroy { addresses ->
                routeAdapter.updateRoute(
                    addresses.pickupAddress?.let { toLatLng(it) }, addresses.destinationAddress?.let { toLatLng(it) }, addresses.isIncludeExtras)
            }
        this.viewModel.formFields()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeUntilDestroy { controller.options = it!! }
        // Subscribed without a handler
        this.viewModel.observeUpdates().subscribeUntilDestroy { }
        // Option clicks from the list reach handleOptionClick through this stream, not through
        // direct view listeners.
        this.viewModel.selectedOptions().subscribeUntilDestroy { handleOptionClick(it) }
    }

    /**
     * Shared by pull-to-refresh and onResume so both reload the same order.
     */
    private fun loadOrderId() {
        this.viewModel.loadOrder(orderId)
    }

    private fun requestNotificationPermission() {
        permissionLauncher.launch(REQUIRED_PERMISSION)
    }

    /**
     * The "confirmation" extra picks which of the two buttons shows. newIntent never sets it, so
     * that path defaults to the non-confirmation mode with the cancel button.
     */
    private fun setupViews() {
        val isConfirmation =
            intent.getBooleanExtra("confirmation", false)
        binding.secondButton.visibility = if (isConfirmation) View.VISIBLE else View.GONE
        binding.firstButton.visibility = if (isConfirmation) View.GONE else View.VISIBLE
        if (isConfirmation) {
            binding.secondButton.setOnClickListener { finish() }
        } else {
            // Only emissions that carry an order pass. Each one rebinds the first button so it
            // uses the newest order. A cancelled order is recorded and closes the screen.
            viewModel.orders()
                .filter { it.value != null }
                .subscribeUntilDestroy { order ->
                    if (order.value?.orderStatus == OrderStatus.CANCELLED) {
                        FirebaseCrashlytics.getInstance()
                            .recordException(IllegalStateException("Order was cancelled"))
                        finish()
                    }
                    binding.firstButton.setOnClickListener {
                        handleOrderClick(order.value!!)
                    }
                }
        }
    }

    /**
     * The controller gets the view model's callbacks directly, so option edits and selections go
     * straight to the view model.
     */
    private fun setupRecycler() {
        controller = PreOrderOptionsController(
            permissionEnabled,
            viewModel::onFormOptionChanged,
            viewModel::onSelectionChanged)
        binding.refreshLayout.setOnRefreshListener { loadOrderId() }
        binding.refreshLayout.setColorSchemeResources(R.color.refresh_indicator)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = controller.adapter
        binding.recyclerView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
    }

    /**
     * Map emissions configure the map once it is available. The route adapter is bound to the same
     * map, and both subscriptions are added to disposables.
     */
    private fun setupMap() {
        val map = binding.mapView.displayMap
        disposables += map.subscribe { bindMapLayout(it) }
        disposables += routeAdapter.bindDisplayMap(map)
        // Each activity lifecycle event is forwarded to the map view's lifecycle listener;
        // ON_CREATE passes no saved state.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            // The map view gets the activity's lifecycle forwarded.
            val map = binding.mapView.lifecycleListener
            when (event) {
                Lifecycle.Event.ON_CREATE -> map.onCreate(null)
                Lifecycle.Event.ON_START -> map.onStart()
                Lifecycle.Event.ON_RESUME -> map.onResume()
                Lifecycle.Event.ON_PAUSE -> map.onPause()
                Lifecycle.Event.ON_STOP -> map.onStop()
                Lifecycle.Event.ON_DESTROY -> map.onDestroy()
                else -> {}
            }
        })
    }

    /**
     * Padding is applied now and again after every layout change of the frame, so the route stays
     * clear of the toolbar after resizes.
     */
    private fun bindMapLayout(map: MapView) {
        binding.frame.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            updateCameraPadding(map)
        }
        updateCameraPadding(map)
        map.settings.apply {
            setIndoorEnabled(false)
            setCompassEnabled(false)
            setBuildingsEnabled(false)
        }
    }

    /**
     * The top inset is the toolbar's offset from the map's top plus 64dp in pixels. For example,
     * with toolbar.top 0, mapView.top 0 and a density of 2.0, the top inset is 128 pixels.
     */
    private fun updateCameraPadding(mapView: MapView) {
        val optionsTop = binding.toolbar.top - binding.mapView.top
        val spacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64F, resources.displayMetrics).toInt()
        mapView.setCameraUpdate(DisplayInsets(left = 0, top = optionsTop + spacing, right = 0, bottom = 0))
        // Emits on the relay after every padding update.
        subject.accept(Unit)
    }

    /**
     * The payment screen receives all methods and, as preselection, only those whose id matches
     * the current paymentMethodID, which may be empty. The order id comes from the first order
     * emitted and can be null.
     */
    private fun showPaymentSelection(optionPayment: OptionPayment) {
        val initialId = optionPayment.value.paymentMethodID
        val orderId = viewModel.orders().blockingFirst().value?.id
        selectedOption = toProductOption(FormOptionInfo, optionPayment)
        startActivityForResult(
            PaymentMethodSelectionActivity.createIntentWithDraft(
                this, optionPayment
                    .paymentMethodList, optionPayment.paymentMethodList
                    .filter { it.id == initialId }, false, null, orderId), REQUEST_CODE_PAYMENT_SELECTION)
    }

    /**
     * Without an option stored by showPaymentSelection, nothing happens. Otherwise the first entry
     * of the "result" list is used only if it is a PaymentMethod, and its id becomes the form
     * value's selection.
     */
    private fun handlePaymentResult(data: Intent?) {
        val option = selectedOption ?: return
        (data?.getSerializableExtra("result") as ArrayList<*>)
            .firstOrNull()
            .let { it as? PaymentMethod }
            ?.id
            ?.let { selectedPaymentId ->
                viewModel.onFormOptionChanged(
                    FormOptionValue(
                        option, Text.RawText(null), listOf(), selectedPaymentId
                    ))
            }
    }

    /**
     * The first OptionStorno in the order's options supplies the cancel id and reasons. Without
     * one, the click does nothing. The dialog reports back through onOrderCancelled.
     */
    private fun handleOrderClick(order: Order) {
        val cancelOption = order.options
            .firstOrNull { it is OptionStorno } as OptionStorno? ?: return
        CancelOrderDialog.newInstance(
            cancelOption.id, cancelOption.reasons)
            .show(supportFragmentManager, null)
    }

    /**
     * The cancel id and chosen reason, which may be null, are sent as a single-value update. On
     * success the activity returns its result code with the "orderID" extra and finishes. On error
     * it only logs at debug level and stays open.
     */
    override fun onOrderCancelled(cancelId: String, selectedReason: SelectedStornoReason?) {
        val reason = Value(cancelId, selectedReason, null)
        val update = OrderUpdate(listOf(reason), SelectedStornoReason::class.java)
        apiService.cancelOrder(this.orderId, update)
            .subscribe({
                setResult(-11, Intent().putExtra("orderID", orderId))
                finish()
            }, { Timber.d(it) })
    }

    /**
     * Shown after a refused request, offering the app settings as the way to enable notifications.
     */
    private fun handlePermissionDenied() {
        val title = R.string.permission_title
        val message = R.string.permission_message
        val cancel = R.string.permission_cancel
        val settings = R.string.permission_settings
        MaterialAlertDialogBuilder(this)
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton(cancel, null)
            .setPositiveButton(settings) { _, _ -> handleOpenSettings() }
            .show()
    }

    private fun shouldShowNotificationRationale(): Boolean =
        shouldShowRequestPermissionRationale(REQUIRED_PERMISSION)

    private fun handleOpenSettings() {
        startActivity(DialIntents.appSettingsIntent(this))
    }

    /**
     * When the system says a rationale should be shown, the dialog explains first and requests
     * only on OK. Otherwise the request starts at once.
     */
    private fun showNotificationDialog() {
        if (shouldShowNotificationRationale()) {
            val title = R.string.notification_title
            val message = R.string.notification_message
            val cancel = android.R.string.cancel
            val ok = android.R.string.ok
            MaterialAlertDialogBuilder(this)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(cancel, null)
                .setPositiveButton(ok) { _, _ -> requestNotificationPermission() }
                .show()
        } else {
            requestNotificationPermission()
        }
    }

    /**
     * A granted result needs no handling here; the next onResume sees the changed permission state
     * and reloads the order.
     */
    private fun onPermissionResult(granted: Boolean) {
        if (!granted) {
            handlePermissionDenied()
        }
    }

    /**
     * The request codes tell activity results apart; EXTRA_ORDER_ID is the key onCreate requires.
     */
    companion object {
        private const val REQUEST_CODE_PAYMENT_SELECTION: Int = 5033
        private const val REQUEST_CODE_COST_CENTER_SELECTION: Int = 5034
        private const val REQUEST_CODE_LIST_WITH_INPUT: Int = 5035
        private const val EXTRA_ORDER_ID: String = "order_id"
        private const val REQUIRED_PERMISSION: String = Manifest.permission.POST_NOTIFICATIONS

        @JvmStatic
        fun newIntent(context: Context, orderId: String): Intent =
            Intent(context, PreOrderDetailActivity::class.java)
                .putExtra(EXTRA_ORDER_ID, orderId)
    }

    // Inflates the layout on first access and keeps it
    private class BindingDelegate : ReadOnlyProperty<Activity, ActivityPreOrderDetailBinding> {
        /**
         * Cached inflated binding; once set, later reads return this same instance.
         */
        private var binding: ActivityPreOrderDetailBinding? = null
        override fun getValue(
            thisRef: Activity,
            property: KProperty<*>
        ): ActivityPreOrderDetailBinding {
            // Inflating with the content view as parent but not attached gives the root proper
            // layout params; setContentView then attaches it.
            return binding ?: ActivityPreOrderDetailBinding.inflate(
                thisRef.layoutInflater,
                thisRef.findViewById<ViewGroup>(android.R.id.content),
                false
            ).also { binding = it }
        }
    }
}
