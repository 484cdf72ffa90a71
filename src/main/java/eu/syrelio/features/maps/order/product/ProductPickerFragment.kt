/*
 * Drives the product-selection bottom sheet of the map order flow. It shows the product carousel,
 * the options of the chosen product, and a continue button whose label and action depend on the
 * product's order mode and on which required selections are still missing. Data comes from the
 * shared order view model's streams (drafts, option sections, colors, warnings, trip info). User
 * choices go back as setOptionValue, selectProduct or continueOrder calls, often after a trip
 * through another activity whose result returns in onActivityResult or startForResult under a
 * matching request code. Layout-change streams recompute the sheet's peek height and card inset,
 * which are published through stateRelay, while statusSubject carries the sheet's slide progress.
 */
package eu.syrelio.features.maps.order.product

import eu.syrelio.databinding.IncludeErrorProductsBinding
import app.binding.ProductSheetBinding
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProviders
import app.adjust.BrandingRepository
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.jakewharton.rxbinding3.view.layoutChanges
import app.resource.Resource
import app.resource.ResourceExtensionsKt.mapResourceData
import eu.syrelio.api.model.Station
import eu.syrelio.api.model.business.CostCenterSelection
import eu.syrelio.api.model.order.Address
import eu.syrelio.api.model.order.OptionAddress
import eu.syrelio.api.model.order.OptionCostCenter
import eu.syrelio.api.model.order.OptionDate
import eu.syrelio.api.model.order.OptionHelp
import eu.syrelio.api.model.order.OptionInfoBox
import eu.syrelio.api.model.order.OptionListWithInput
import eu.syrelio.api.model.order.OptionPayment
import eu.syrelio.api.model.order.OptionStation
import eu.syrelio.api.model.order.OptionValue
import eu.syrelio.api.model.order.OptionValueAddress
import eu.syrelio.api.model.order.OptionValueCostCenter
import eu.syrelio.api.model.order.OptionValueLocalDateTime
import eu.syrelio.api.model.order.OptionValueRefresh
import eu.syrelio.api.model.order.OptionValueString
import eu.syrelio.api.model.order.OrderMode
import eu.syrelio.api.model.order.Product
import eu.syrelio.api.model.order.ProductOption
import eu.syrelio.api.model.order.UserStatus
import eu.syrelio.common.LazyViewInflater
import eu.syrelio.common.PeekingLinearLayoutManager
import eu.syrelio.common.PhoneNumber
import eu.syrelio.common.brandingconfig.BrandingData
import eu.syrelio.common.extensions.AdapterDelegate
import eu.syrelio.common.extensions.DisposableDelegatesKt.create
import eu.syrelio.common.extensions.LocationExtensionsKt.toLatLng
import eu.syrelio.common.PeekingScrollObservables.observeScrollPosition
import eu.syrelio.features.business.CostCenterSelectionActivity
import eu.syrelio.features.business.SelectedCostCenter
import eu.syrelio.features.login.signin.RegisterSignInActivity
import eu.syrelio.features.main.order.dialogs.PhoneNumberSelectionDialogFragment
import eu.syrelio.features.maps.ConditionChecker
import eu.syrelio.features.maps.MapHeaderStyler
import eu.syrelio.features.maps.FullScreenStatus
import eu.syrelio.features.maps.MapCenteringViewModel
import eu.syrelio.features.maps.address.AddressSelectionActivity
import eu.syrelio.features.maps.order.DraftOrder
import eu.syrelio.features.maps.order.ItemsSource
import eu.syrelio.features.maps.order.OrderViewModel as MapOrderViewModel
import eu.syrelio.features.maps.order.OrderPartFragment
import eu.syrelio.features.maps.order.RouteStop
import eu.syrelio.features.maps.order.SelectOptionIntents
import eu.syrelio.features.maps.order.target.DataRepository
import eu.syrelio.features.menu.help.HelpActivity
import eu.syrelio.features.payment.methodselection.PaymentMethodSelectionActivity
import eu.syrelio.features.stationselection.StationSelectionActivity
import eu.syrelio.forms.Dimension
import validation.InternetConnection
import phone.TitledPhoneNumber
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import text.Text
import text.TextViewExtensionsKt.setTextFrom
import app.location3.DisplayInsets
import app.map.MapOverlayDetails
import theme.ThemeUtils
import analytics.Analytics
import analytics.AnalyticsCategory
import timber.log.Timber
import ui.insets.CardEvent
import eu.syrelio.R
import app.order3.TimeOptionDialogKt.showTimePicker
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay
import app.user.UserDataRepository

class ProductPickerFragment : OrderPartFragment(), MapHeaderStyler.StatusSource, ItemsSource,
    ConditionChecker {

    /**
     * Hands out the relay itself, so a new subscriber at once receives the latest sheet status,
     * because a BehaviorRelay replays its last value.
     */
    override fun observeStatus(): Observable<FullScreenStatus> {
            return statusSubject
        }

    /**
     * Written by ProductBottomSheetCallback as the sheet slides or changes state, and read here to
     * feed progressSubject and the peek-height tracking. A relay never completes, so it lives as
     * long as the fragment instance.
     */
    private val statusSubject: BehaviorRelay<FullScreenStatus> = BehaviorRelay.create()
    /**
     * Created anew in every onViewCreated and completed in onDestroyView, so the controller built
     * for one view never receives progress from the next. It only mirrors the progress values of
     * statusSubject.
     */
    private lateinit var progressSubject: BehaviorSubject<Float>

    /**
     * Id of the payment option whose selection activity is open. The 13411 result reads and clears
     * it, and a result that arrives while it is null is not applied.
     */
    private var pendingPaymentId: String? = null
    /**
     * Payment selection intent held back while the user signs in. It is launched with request code
     * 13411 once the 13413 result is anything other than cancelled.
     */
    private var pendingIntent: Intent? = null

    lateinit var viewModel: MapOrderViewModel

    lateinit var cabPresenter: DataRepository

    lateinit var tutorialHelper: ProductTutorialCombiner

    lateinit var userRepository: UserDataRepository

    lateinit var internetConnection: InternetConnection

    /**
     * Disposed in onDestroyView, so a save that is still running cannot show its toast after the
     * view is gone.
     */
    private var saveDefaults: Disposable by create()

    /** references the bottom sheets views and location (half - closed - open) */
    private var bottomSheetBehavior: LockableBottomSheetBehavior<LinearLayout>? = null

    /**
     * Kept so onViewStateRestored can replay the current slide offset and state to the callback.
     * It is cleared in onDestroyView.
     */
    private var bottomSheetHelper: ProductBottomSheetCallback? = null

    lateinit var mapper: ProductFormMapper
    /**
     * Built in onViewCreated. Its adapter backs productOptions, and its header, options,
     * helpHeaders, colors and currentCity are pushed from the view model streams.
     */
    private var controller: ProductOptionsController by AdapterDelegate()

    private val binding by viewBinding(PickerBinder)

    /**
     * Last computed peek height in pixels. It is saved in onSaveInstanceState and re-applied in
     * onViewCreated before the layout streams emit, so the sheet reopens at its previous height.
     */
    private var peekHeight: Int = 0
    /**
     * Bottom inset reported for the card: productSelection height minus peekDivider's bottom plus
     * the peek height.
     */
    private var cardHeight: Int = 0

    /**
     * Inflates the error layout on demand; its confirm button cancels the order. updateProductList
     * makes it visible only when the product list result is an error.
     */
    private var adapterDelegate: LazyViewInflater<IncludeErrorProductsBinding>? = null

    /**
     * True only when the current branding's skipRegistration is exactly true. In that case the
     * continue button always uses the "continue with" label, even for products that have only
     * address options.
     */
    private var preOrderAllowed = false

    /**
     * Carries the vehicle list mapped to map overlay items. observeItems hands it out, and it
     * replays the last list to late subscribers.
     */
    private val productSubject: Relay<List<MapOverlayDetails>> = BehaviorRelay.create()

    override val layoutResId: Int
        get() = R.layout.map_fragment_product_picker

    /**
     * Called from onStart, and all three subscriptions go into startDisposables. The nearby-cabs
     * stream resubscribes after each error once connectivity first reports true, so failures while
     * offline wait for the connection to return instead of ending the stream.
     */
    private fun observeViewModel() {
        // send the pickup location of the trip to the CAB presenter.
        viewModel.tripInfoStream
            .map { AddressToLocation(it) }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { cabPresenter.postLocation(it) }
            .let { startDisposables.add(it) }

        // Converts each vehicle update into overlay items on the main thread, so observeItems
        // subscribers always see the latest list.
        cabPresenter.observeVehicles()
            .map { VehicleListMapper(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { productSubject.accept(it) }
            .let { startDisposables.add(it) }

        // retry whenever the connection allows it
        viewModel.nearbyCabs()
            .retryWhen { errors ->
                errors.flatMap { internetConnection.observeConnectivity().filter { it }.take(1).toObservable() }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { cabPresenter.postVehicleData(it) }
            .let { startDisposables.add(it) }
    }

    /**
     * Opens payment method selection with the method whose id equals selectionId preselected. The
     * filter yields an empty list when no method matches, for example for the "" passed when
     * nothing is selected. When no user is loaded, isRegistered falls back to true and selection
     * opens directly.
     */
    private fun payForOrder(option: OptionPayment, selectionId: String) {
        val user = userRepository.currentResult.value
        val isRegistered = user?.isPhoneNumberVerified ?: true
        // Set before either branch, so the 13411 result can be mapped to this option even after
        // the sign-in detour.
        pendingPaymentId = option.id
        // Clears an intent left over from an earlier sign-in that never completed.
        pendingIntent = null
        val productId = viewModel.selectedProduct.value?.data?.id
        val intent = PaymentMethodSelectionActivity.createIntentWithDraft(
            requireContext(),
            option.paymentMethodList,
            option.paymentMethodList.filter { it.id == selectionId },
            false,
            productId
        )
        if (!isRegistered) {
            // the payment selection is opened once the user has signed in
            pendingIntent = intent
            // The 13413 branch of onActivityResult launches pendingIntent when sign-in did not end
            // as cancelled.
            startActivityForResult(RegisterSignInActivity.createActivityIntent(requireContext()), 13413)
            return
        }
        startActivityForResult(intent, 13411)
    }

    /**
     * Drives all visibility from the resource type. Loading or Empty shows the spinner, Success
     * shows the content, and every other state shows the state layouts, with the error view inside
     * them shown only for Error. A null selected id becomes "".
     */
    private fun updateProductList(
        result: Resource<List<Product>>,
        selectedId: String?
    ) {
        binding.productPicker.selectedId = selectedId ?: ""
        binding.productPicker.products = result

        val isEmptyOrLoading = result is Resource.Loading || result is Resource.Empty
        binding.progress.isVisible = isEmptyOrLoading

        val isVisible = result is Resource.Success
        binding.content.isVisible = isVisible
        binding.stateLayouts.isVisible = !isVisible

        val isError = result is Resource.Error
        adapterDelegate?.let {
            it.setContentVisible(isError)
        }
    }

    /**
     * Reads a serializable Address under extraName. Null data or a missing extra passes null as
     * the value for optionId.
     */
    private fun applyAddressResult(data: Intent?, extraName: String, optionId: String) {
        val address = data?.getSerializableExtra(extraName) as Address?
        viewModel.setOptionValue(optionId, address?.let { OptionValueAddress(optionId, it) })
    }

    /**
     * Unlike payForOrder, a missing or unverified user is sent to registration with
     * COMPLETE_PROFILE and the selection is not opened, and no method is preselected.
     */
    private fun openPaymentSelection(option: OptionPayment) {
        val user = userRepository.currentResult.value
        if (!(user != null && user.isPhoneNumberVerified)) {
            findOrderFragment(this).navigateToRegister(UserStatus.COMPLETE_PROFILE)
            return
        }
        val productId = viewModel.selectedProduct.value?.data?.id
        pendingPaymentId = option.id
        startActivityForResult(
            PaymentMethodSelectionActivity.createIntentWithDraft(requireContext(), option.paymentMethodList, null, false, productId),
            13411
        )
    }

    /**
     * Runs for every order draft that has data. It fills the options header from the draft's
     * payment option, that option's selected value and the first option of type "Infobox", then
     * sets sheet interactivity and the action buttons.
     */
    private fun renderDraft(draft: DraftOrder) {
        val product = draft.matchingProduct
        val paymentOption = product?.options?.firstOrNull { it is OptionPayment? } as OptionPayment?
        val selectedPayment = paymentOption?.id?.let { draft.selectionMap[it] as? OptionValueString }
        val infoBox = product?.options?.firstOrNull { it.type == "Infobox" } as OptionInfoBox?
        controller.header = PaymentInfoData(paymentOption, selectedPayment, infoBox, product?.additionalInfo, product?.iconHighRes)
        scrollOptionsToTopIfCollapsed()

        // A null product also counts as unavailable, because its null mode differs from AVAILABLE.
        // The sheet's interactions are then locked and its drag handle hidden.
        val isUnavailable = product?.mode != OrderMode.AVAILABLE
        bottomSheetBehavior?.setInteractionsEnabled(!isUnavailable)
        val handle = ViewCompat.requireViewById<View>(binding.root, R.id.sheet_handle)
        handle.isInvisible = isUnavailable

        // Both buttons need a product whose mode is in ORDER_POSSIBLE. Without a product, the
        // continue button shows a no-product label and has no click action.
        val canOrder = product != null && product.mode in OrderMode.ORDER_POSSIBLE
        binding.actionContinue.isEnabled = canOrder
        binding.actionPreOrder.isEnabled = canOrder
        if (product == null) {
            binding.actionContinue.setText(R.string.product_picker_no_product)
            binding.actionContinue.setOnClickListener(null)
            binding.actionPreOrder.isVisible = false
            return
        }
        // The pre-order button appears only when setupActionButton reports a directly orderable
        // product that also has a non-mandatory "A-TERMIN" option.
        val orderable = setupActionButton(product, draft)
        binding.actionPreOrder.isVisible =
            orderable && product.options.any { it.id == "A-TERMIN" && !it.isMandatory }
    }

    /** Configures the continue button; returns true when the product can be ordered directly. */
    private fun setupActionButton(product: Product, draft: DraftOrder): Boolean {
        // Checks run in a fixed order, and the first unmet one sets the button and returns false.
        // The order is: phone-only mode, a missing mandatory "Z-ADR" address, a missing mandatory
        // "Z-HST" station, a payment option with no active selected method, and a mandatory
        // payment option with no active unlocked method. INFORMATION and NOT_AVAILABLE skip all of
        // these and fall to the unavailable layout at the end.
        val productId = product.id
        val mode = product.mode
        // Phone-order products swap the picker for the call-only card. Clicking continue lists the
        // product's phone numbers in a dialog.
        if (mode == OrderMode.PHONE_ORDER) {
            binding.productSelection.isVisible = false
            binding.callOnly.callOnlyCard.isVisible = true
            binding.callOnly.productView.setProduct(product)
            binding.actionContinue.setText(getString(R.string.call_to_order))
            binding.actionContinue.setOnClickListener {
                Analytics.logEventWithLabel(AnalyticsCategory.ORDER, "ORDER_CLICKED", productId)
                // An entry that PhoneNumber.format returns null for is reported to Crashlytics and
                // dropped. The dialog can therefore list fewer numbers than phoneData holds, or
                // none.
                val numbers = product.phoneData.mapNotNull { data ->
                    val number = PhoneNumber.format(data.number)
                    if (number == null) {
                        Firebase.crashlytics.recordException(
                            IllegalStateException("Backend sent a blank phone number! Ignoring it, but this shouldn't happen!")
                        )
                        null
                    } else {
                        TitledPhoneNumber(Text.RawText(data.title), number)
                    }
                }
                PhoneNumberSelectionDialogFragment.show(
                    requireContext(), Text.ResText(R.string.select_phone_number),
                    numbers,
                    PhoneCallLauncher,
                    childFragmentManager,
                    "dialog_phone_numbers"
                )
            }
            // Phone-only products never count as orderable, so the pre-order button stays hidden.
            return false
        }
        if (mode != OrderMode.INFORMATION && mode != OrderMode.NOT_AVAILABLE) {
            binding.productSelection.isVisible = true
            binding.callOnly.callOnlyCard.isVisible = false
            binding.productPicker.isVisible = true
            binding.productOptions.isVisible = true
            binding.errorInfoMessage.isVisible = false

            // Only a mandatory "Z-ADR" option blocks the order. An optional or absent one falls
            // through. Example: a mandatory "Z-ADR" with no address in selectionMap returns false
            // with the select_destination label.
            val destinationOption = product.options?.firstOrNull { it.id == "Z-ADR" } as OptionAddress?
            if (destinationOption != null && destinationOption.isMandatory) {
                val value = draft.selectionMap[destinationOption.id] as? OptionValueAddress
                if (value?.value == null) {
                    binding.actionContinue.setText(getString(R.string.select_destination))
                    // The address picker answers under 32195, where start and destination are
                    // applied to "A-ADR" and "Z-ADR" and the order continues.
                    binding.actionContinue.setOnClickListener {
                        val trip = viewModel.currentTripInfo
                        startActivityForResult(
                            AddressSelectionActivity.createIntentForTargets(
                                requireContext(),
                                trip.start,
                                trip.destination,
                                false,
                                false
                            ),
                            32195
                        )
                    }
                    return false
                }
            }

            // The station value is looked up as an OptionValueAddress, which is the type the 32196
            // branch builds before calling setStation.
            val stationOption = product.options?.firstOrNull { it.id == "Z-HST" } as OptionStation?
            if (stationOption != null && stationOption.isMandatory) {
                val value = draft.selectionMap[stationOption.id] as? OptionValueAddress
                if (value?.value == null) {
                    binding.actionContinue.setText(getString(R.string.select_destination))
                    binding.actionContinue.setOnClickListener {
                        val trip = viewModel.currentTripInfo
                        val destinationStation = trip.destination as? RouteStop.StationStop
                        val context = requireContext()
                        val icons = viewModel.selectedProduct.value?.data?.mapIcons
                        // The picker is seeded with the destination station when the trip ends at
                        // a station stop, otherwise with the option itself. Its map location
                        // prefers the destination station's coordinates, then the start station's,
                        // and otherwise is null.
                        val station = destinationStation?.station ?: stationOption
                        val location = destinationStation?.station?.station?.let { toLatLng(it) }
                            ?: (trip.start as? RouteStop.StationStop)?.station?.station?.let { toLatLng(it) }
                        startActivityForResult(
                            StationSelectionActivity.createIntent(
                                context,
                                icons,
                                station,
                                location,
                                trip.start.address,
                                destinationStation?.address,
                                product.id
                            ),
                            32196
                        )
                    }
                    return false
                }
            }

            // Blocks when a payment option exists but its value's paymentMethodID matches no
            // method, or matches an inactive one. Example: methods a (active) and b (inactive)
            // with b selected give the change_payment_method label, and clicking opens selection
            // with b preselected.
            val paymentOption = draft.matchingProduct?.options?.firstOrNull { it is OptionPayment? } as OptionPayment?
            val selectedMethod = paymentOption?.let { option ->
                option.paymentMethodList.firstOrNull { it.id == option.value.paymentMethodID }
            }
            if (paymentOption != null && !(selectedMethod != null && selectedMethod.isActive)) {
                binding.actionContinue.setText(R.string.change_payment_method)
                binding.actionContinue.setOnClickListener {
                    // When no method matches, "" is passed, so selection opens with nothing
                    // preselected.
                    payForOrder(paymentOption, selectedMethod?.id ?: "")
                }
                return false
            }

            // a required payment option without any usable payment method
            val blockingPayment = draft.matchingProduct?.options?.firstOrNull { option ->
                option is OptionPayment && option.isMandatory &&
                    option.paymentMethodList.none { it.isActive && !it.isLocked() }
            }
            // Reached when the selected method is active but every listed method is inactive or
            // locked, for example a single active method that is locked.
            if (blockingPayment != null) {
                binding.actionContinue.setText(R.string.add_payment_method)
                binding.actionContinue.setOnClickListener {
                    openPaymentSelection(blockingPayment as OptionPayment)
                }
                return false
            }

            // Any option other than an address turns the label into "continue with" instead of
            // "order". preOrderAllowed does the same.
            val hasExtraOptions = product.options.any { it !is OptionAddress }
            binding.actionContinue.setText(
                if (!hasExtraOptions && !preOrderAllowed) {
                    getString(R.string.order_product, product.title)
                } else {
                    getString(R.string.continue_with_product, product.title)
                }
            )
            binding.actionContinue.setOnClickListener {
                Analytics.logEventWithLabel(AnalyticsCategory.ORDER, "ORDER_CLICKED", productId)
                viewModel.continueOrder()
            }
            // Binds the continue button's loading indicator to the view model's loading stream for
            // the life of the view.
            viewModel.loadingStream
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { binding.actionContinue.loading = it }
                .let { viewDisposables.add(it) }
            return true
        }
        // INFORMATION and NOT_AVAILABLE end here. The picker and options are hidden, and a
        // centered info message with clickable links replaces them.
        binding.productSelection.isVisible = true
        binding.callOnly.callOnlyCard.isVisible = false
        binding.actionContinue.setText(getString(R.string.product_not_available))
        // LinkMovementMethod makes the links in the styled text from getText respond to taps.
        binding.errorInfoMessage.movementMethod = LinkMovementMethod.getInstance()
        binding.errorInfoMessage.text = getText(R.string.product_not_available_info)
        binding.errorInfoMessage.hint = null
        binding.errorInfoMessage.gravity = Gravity.CENTER
        binding.errorInfoMessage.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        binding.productPicker.isVisible = false
        binding.productOptions.isVisible = false
        binding.errorInfoMessage.isVisible = true
        return false
    }

    /**
     * Acts only while the sheet is collapsed, so an expanded sheet keeps the user's scroll
     * position. The scroll is posted to run after the current message, so it comes after the
     * pending adapter update, and it is skipped if the view is gone by then.
     */
    private fun scrollOptionsToTopIfCollapsed() {
        val behavior = bottomSheetBehavior
        if (!(behavior != null && behavior.state == BottomSheetBehavior.STATE_COLLAPSED)) {
            return
        }
        Handler().post {
            if (view == null) {
                return@post
            }
            binding.productOptions.scrollToPosition(0)
        }
    }

    /**
     * Passes false to the view model, unlike the continue button listener, which calls the
     * overload without arguments.
     */
    private fun continueOrder() {
        viewModel.continueOrder(false)
    }

    /**
     * Receives option clicks from viewModel.optionClicks. A date option needs colors to have
     * emitted already, because the value is read with !!. The picked time is stored under the id
     * it carries. Option types not listed here are reported to Crashlytics and otherwise ignored.
     */
    fun handleOptionClick(data: Pair<ProductOption<*>, OptionValue?>) {
        val (option, value) = data
        when (option) {
            is OptionDate -> {
                val colors = viewModel.colors.value
                showTimePicker(
                    requireContext(),
                    colors!!,
                    option,
                    value as? OptionValueLocalDateTime
                ) { selectedValue ->
                    viewModel.setOptionValue(selectedValue.id, selectedValue)
                }
            }
            is OptionCostCenter -> selectCostCenter(option, value as? OptionValueCostCenter)
            is OptionHelp -> startActivity(HelpActivity.newIntentWithFilter(requireContext(), option.filter))
            is OptionListWithInput -> selectFromList(option)
            else -> FirebaseCrashlytics.getInstance()
                .recordException(IllegalArgumentException("Tried to click ${option.javaClass}"))
        }
    }

    /**
     * Goes through startForResult's observable rather than onActivityResult. On an OK result, a
     * missing "cost_center" extra sets the option value to null.
     */
    private fun selectCostCenter(option: OptionCostCenter, currentValue: OptionValueCostCenter?) {
        disposables += startForResult(CostCenterSelectionActivity.createIntent(requireContext()), 2144)
            .subscribe { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    val selected = result.data?.getParcelableExtra<SelectedCostCenter>("cost_center")
                    viewModel.setOptionValue(
                        option.id,
                        selected?.let {
                            OptionValueCostCenter(option.id, CostCenterSelection(it.id, it.costCenter))
                        }
                    )
                }
            }
    }

    /**
     * Sheet states are observed only after the sheet's first layout pass, then combined with the
     * tutorial step for the selected product. The hint and the bouncing peek animation run only
     * while the sheet is collapsed and the step is not DragHint.default. Disposal stops the
     * bouncer, termination cancels a delayed show, and completion hides the hint.
     */
    private fun setupDragHint(behavior: LockableBottomSheetBehavior<LinearLayout>) {
        viewModel.colors
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { binding.dragHintContainer.dragHint.applyColors(it) }
            .let { viewDisposables.add(it) }

        val bouncer = BouncePeekAnimator(binding.bottomSheet)
        viewDisposables += Observables.combineLatest(
            binding.bottomSheet.layoutChanges()
                .firstElement()
                .flatMapObservable { behavior.stateChanges },
            tutorialHelper.combine(viewModel.selectedProduct)
        )
            .doOnDispose { bouncer.stop() }
            .doOnTerminate { binding.dragHintContainer.dragHint.cancelPendingShow() }
            .subscribeBy(
                onComplete = { binding.dragHintContainer.dragHint.hideTutorial() },
                onNext = { (state, step) ->
                    if (state == BottomSheetBehavior.STATE_EXPANDED) {
                        // Called on every emission in the expanded state, including those where
                        // only the tutorial step changed.
                        step.onExpanded()
                    }
                    if (state != BottomSheetBehavior.STATE_COLLAPSED || step == DragHint.default) {
                        // Any state other than collapsed, or the default step, stops the bounce
                        // and hides the hint at once.
                        bouncer.stop()
                        binding.dragHintContainer.dragHint.hideTutorial()
                    } else {
                        setTextFrom(binding.dragHintContainer.dragHint, step.hint)
                        bouncer.start()
                        binding.dragHintContainer.dragHint.showTutorialDelayed()
                    }
                }
            )
    }

    /**
     * The callback writes sheet progress into statusSubject and, through onClosing, smooth-scrolls
     * the options back to the first item.
     */
    private fun setupBottomSheetCallback() {
        val callback = ProductBottomSheetCallback(
            statusSubject,
            binding.bottomSheet,
            binding.peek,
            false,
            binding.cardActions,
            onClosing = { binding.productOptions.smoothScrollToPosition(0) }
        )
        bottomSheetHelper = callback
        // bottomSheetBehavior is set in onViewCreated before this runs. If it were null, the
        // callback would be kept but never attached.
        bottomSheetBehavior?.addBottomSheetCallback(callback)
    }

    /**
     * Only OK results are handled, by a ProductInputResultHandler given the option and this
     * fragment.
     */
    private fun selectFromList(input: OptionListWithInput) {
        val intent = SelectOptionIntents.createIntent(input, requireContext())
        disposables += startForResult(intent, 32197)
            .subscribe { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    ProductInputResultHandler(input, this).handleActivityResult(result)
                }
            }
    }

    /**
     * Returns true only after it has itself collapsed an expanded sheet. A collapsed sheet, any
     * other state, or a missing sheet returns false and changes nothing.
     */
    override fun isSatisfied(): Boolean {
        val behavior = bottomSheetBehavior ?: return false
        if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            return true
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Needs pendingPaymentId. An OK result without an "id" extra becomes an
            // OptionValueRefresh, and one with an id becomes a string value naming the method.
            // Result code 5 cancels the order. pendingPaymentId is cleared in every case.
            13411 -> {
                val optionId = pendingPaymentId
                if (resultCode == Activity.RESULT_OK && optionId != null) {
                    Analytics.logEvent(AnalyticsCategory.ORDER, "PAYMENT_METHOD_CHANGED")
                    val methodId = data?.getStringExtra("id")
                    val value = if (methodId == null) {
                        OptionValueRefresh(optionId, "Payment")
                    } else {
                        OptionValueString(optionId, "Payment", methodId)
                    }
                    viewModel.setOptionValue(optionId, value)
                } else if (resultCode == 5) {
                    viewModel.cancelOrder()
                }
                pendingPaymentId = null
            }
            // Any sign-in result other than cancelled launches the held payment intent. On cancel,
            // the intent stays until the next payForOrder resets it.
            13413 -> if (resultCode != Activity.RESULT_CANCELED) {
                pendingIntent?.let { startActivityForResult(it, 13411) }
                pendingIntent = null
            }
            // Both start and destination are applied even when an extra is missing, which sets
            // that option to null. The map is then asked to recenter and the order continues.
            32195 -> if (resultCode == Activity.RESULT_OK) {
                applyAddressResult(data, "start", "A-ADR")
                applyAddressResult(data, "destination", "Z-ADR")
                ViewModelProviders.of(requireActivity(), viewModelFactory)
                    .get(MapCenteringViewModel::class.java)
                    .requestCentering(true, false)
                continueOrder()
            }
            32196 -> if (resultCode == Activity.RESULT_OK) {
                // The station branch prefers a "station" extra, stored with the "Station" label.
                // Otherwise the "address" extra is cast to a non-null Address.
                val result = data!!
                val station = result.getSerializableExtra("station") as Station?
                val value = if (station != null) {
                    OptionValueAddress("Z-HST", Address(station), "Station")
                } else {
                    OptionValueAddress("Z-HST", result.getSerializableExtra("address") as Address)
                }
                viewModel.setStation(value)
                ViewModelProviders.of(requireActivity(), viewModelFactory)
                    .get(MapCenteringViewModel::class.java)
                    .requestCentering(true, false)
                continueOrder()
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Keeps the heights so onViewCreated can restore the peek height and card inset before new
     * layout values arrive.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("arg_peek_height", peekHeight)
        outState.putInt("arg_card_height", cardHeight)
    }

    override fun onStart() {
        super.onStart()

        // Both the presenter bindings and the trip info shown in the picker are tied to start and
        // stop through startDisposables.
        observeViewModel()

        viewModel.tripInfoStream
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                binding.productPicker.tripInfo = it
            }
            .let { startDisposables.add(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        preOrderAllowed = BrandingRepository.getInstance().getCurrentBranding().skipRegistration == true

        // Must exist before the controller is built, since it is passed in as fullscreenProgress.
        progressSubject = BehaviorSubject.create()

        // Scoped to the enclosing order fragment, so the order parts under it share one view
        // model.
        viewModel = ViewModelProviders.of(findOrderFragment(this), viewModelFactory).get(MapOrderViewModel::class.java)

        adapterDelegate =
            LazyViewInflater(binding.errorLayout, ErrorProductsBinder) {
                it.confirmButton.setOnClickListener {
                    viewModel.cancelOrder()
                }
            }

        val context = requireContext()

        val dividerDecoration =
            ProductDividerDecoration(context, Dimension.DpDimension(16))

        // Changed options are mapped to an OptionValue, and changes the mapper returns null for
        // are dropped.
        controller = ProductOptionsController(
            onOptionChanged = {
                val value = OptionValueMapperKt.toOptionValue(it)
                if (value != null) {
                    viewModel.setOptionValue(value.id, value)
                }
            },
            onOptionClicked =
            viewModel::onOptionClicked,
            onOptionCleared =
            viewModel::clearSelection,
            onSaveAsDefaultClicked = {
                saveDefaults = viewModel.saveDefaults()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        Analytics.logEvent(AnalyticsCategory.ORDER, "ORDER_DEFAULTS_SAVED")
                        Toast.makeText(requireContext(), R.string.order_defaults_saved, Toast.LENGTH_SHORT).show()
                    }, { Timber.e(it) })
            },
            onPaymentMethodClicked = { option, id ->
                payForOrder(option, id ?: "")
            },
            dividerCallback = dividerDecoration::setSpacing,
            fullscreenProgress = progressSubject
        )

        // Forwards the progress of each status to progressSubject, which the controller reads as
        // fullscreenProgress.
        statusSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                progressSubject.onNext(it.progress)
            }
            .let { viewDisposables.add(it) }

        val layoutManager = PeekingLinearLayoutManager(context)
        binding.productOptions.layoutManager = layoutManager
        binding.productOptions.adapter = controller.adapter
        binding.productOptions.addItemDecoration(dividerDecoration)

        // Not hideable, so the sheet never drops below its peek height.
        val bottomSheetBehavior = LockableBottomSheetBehavior.from(binding.bottomSheet)
        this.bottomSheetBehavior = bottomSheetBehavior
        bottomSheetBehavior.setHideable(false)

        setupBottomSheetCallback()

        // The options add their scroll-based peek height only while shown, and count as 0
        // otherwise. The header part is the latest height of whichever of peek and stateLayouts
        // was laid out last while visible, since hidden ones emit -1 and are filtered out.
        // Example: header 120 plus shown options 200 gives 320.
        val peekHeights = observeScrollPosition(layoutManager)
        val optionsShown = binding.bottomSheet.layoutChanges()
            .map { binding.productOptions.isShown }
            .startWith(false)
        val optionsPeekHeight = Observables.combineLatest(peekHeights, optionsShown) { height, shown ->
            if (shown) height else 0
        }

        val peekViewHeight = binding.peek.layoutChanges()
            .map { if (binding.peek.isVisible) binding.peek.height else -1 }
        val stateLayoutsHeight = binding.stateLayouts.layoutChanges()
            .map { if (binding.stateLayouts.isVisible) binding.stateLayouts.height else -1 }
        val sheetPeekHeight = Observables.combineLatest(
            peekViewHeight.mergeWith(stateLayoutsHeight).filter { it >= 0 },
            optionsPeekHeight
        )
            .distinctUntilChanged()
            .map { (headerHeight, optionsHeight) -> headerHeight + optionsHeight }

        savedInstanceState?.let {
            peekHeight = it.getInt("arg_peek_height", 0)
            cardHeight = it.getInt("arg_card_height", 0)
        }

        // Only a positive saved height is re-applied, together with the saved card inset, before
        // the streams below recompute them.
        if (peekHeight > 0) {
            bottomSheetBehavior.peekHeight = peekHeight
            stateRelay.accept(CardEvent(4, DisplayInsets(bottom = cardHeight)))
        }

        // Starts with -1, so combineLatest can emit before the call-only card has been laid out.
        val callOnlyHeights = binding.callOnly.callOnlyCard.layoutChanges()
            .map { binding.callOnly.callOnlyCard.height }
            .startWith(-1)
        // While progress is below 1, the sheet's peek height is followed. At 1, switchMap switches
        // to an empty stream, so peek updates pause and combineLatest keeps the last value.
        val trackedPeekHeight = statusSubject
            .map { it.progress < 1f }
            .switchMap { collapsed -> if (collapsed) sheetPeekHeight else Observable.empty() }

        // A laid-out call-only card that is not GONE wins and reports view height minus card
        // bottom plus card height, e.g. 2000 - 1900 + 400 = 500. Otherwise the peek is applied and
        // the card inset becomes productSelection height - peekDivider bottom + peek, e.g. 600 -
        // 150 + 320 = 770.
        Observables.combineLatest(callOnlyHeights, trackedPeekHeight)
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (callOnlyHeight, sheetPeek) ->
                if (callOnlyHeight >= 0 && binding.callOnly.callOnlyCard.visibility != View.GONE) {
                    val bottom = view.height - binding.callOnly.callOnlyCard.bottom + callOnlyHeight
                    stateRelay.accept(CardEvent(4, DisplayInsets(bottom = bottom)))
                    return@subscribe
                }
                peekHeight = sheetPeek
                bottomSheetBehavior.peekHeight = sheetPeek
                cardHeight = binding.productSelection.height - binding.peekDivider.bottom + sheetPeek
                stateRelay.accept(CardEvent(4, DisplayInsets(bottom = cardHeight)))
            }
            .let { viewDisposables.add(it) }

        // Choosing another product updates the view model, and choosing the current one again
        // expands the sheet.
        binding.productPicker.selectionChangedListener = {
            viewModel.selectProduct(it)
        }
        binding.productPicker.productReSelectedListener = {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        // Product list and selected id come from the same draft resource, and withData keeps its
        // loading or error state for updateProductList.
        viewModel.draftStream
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val productList = it.data
                updateProductList(it.withData(productList?.products), productList?.selectedProductId)
            }.let { viewDisposables.add(it) }

        binding.actionPreOrder.setOnClickListener {
            val productId = viewModel.selectedProduct.value?.data?.id
            Analytics.logEventWithLabel(AnalyticsCategory.ORDER, "PREORDER_CLICKED", productId ?: "")
            viewModel.authorizePreOrder()
        }

        // Rebuilds the option sections from each order draft together with the latest colors.
        // withData carries the draft's resource state over to both help headers and options.
        Observables.combineLatest(
            mapResourceData(viewModel.orderDraftStream) { mapper.createSections(it) },
            viewModel.colors
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (sections, colors) ->
                controller.colors = colors
                controller.helpHeaders = sections.withData(sections.data?.helpOptions)
                controller.options = sections.withData(sections.data?.options)
                scrollOptionsToTopIfCollapsed()
            }
            .let { viewDisposables.add(it) }

        viewModel.tripPoints
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The start address's locality, which may be null, is handed to the controller.
                controller.currentCity = it.start.address?.locality
            }
            .let { viewDisposables.add(it) }

        viewModel.colors
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { colors ->
                ThemeUtils.tintBackground(binding.cardActions, colors.background)
                ThemeUtils.tintProgressButton(binding.actionContinue, colors.accent)
                ThemeUtils.tintImageButton(binding.actionPreOrder, colors.accent)
                binding.productPicker.applyTint(colors)
            }
            .let { viewDisposables.add(it) }

        // Drafts without data are skipped, so loading or error states leave the last rendered
        // buttons in place.
        viewModel.orderDraftStream
            .filter { it.data != null }
            .map { it.data!! }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { renderDraft(it) }
            .let { viewDisposables.add(it) }

        viewModel.optionClicks
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { handleOptionClick(it) }
            .let { viewDisposables.add(it) }

        requireActivity().setTitle(R.string.product_picker_title)

        setupDragHint(bottomSheetBehavior)

        // Keeps at most one warning dialog open: a new warning cancels the previous dialog before
        // showing its own.
        val warningHandler = object : (String) -> Unit {
            private var dialog: AlertDialog? = null

            override fun invoke(warningText: String) {
                dialog?.cancel()
                dialog = MaterialAlertDialogBuilder(requireContext())
                    .setMessage(warningText)
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
            }
        }
        viewModel.warnings
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { warningHandler(it) }
            .let { viewDisposables.add(it) }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        val bottomSheetBehavior = bottomSheetBehavior ?: return
        // Replays a slide offset of 1 or 0 and the current state to the callback, so the header
        // status matches the restored sheet without any drag.
        val slide = if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) 1.0f else 0.0f
        bottomSheetHelper?.onSlide(binding.bottomSheet, slide)
        bottomSheetHelper?.onStateChanged(binding.bottomSheet, bottomSheetBehavior.state)
    }

    /**
     * Emits the overlay items built from vehicle updates, starting with the last list if one
     * exists.
     */
    override fun observeItems(): Observable<List<MapOverlayDetails>> =
        productSubject

    /**
     * Drops view-bound references, completes progressSubject so the controller's progress stream
     * ends, and disposes the save-defaults subscription.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        bottomSheetHelper = null
        bottomSheetBehavior = null
        adapterDelegate = null
        progressSubject.onComplete()
        saveDefaults.dispose()
    }

    companion object
}
