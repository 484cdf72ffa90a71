/*
 * Runs a map-hosted screen where the user rates a finished order per criterion, adds reasons for
 * low scores, submits the ratings, can save the driver as a favorite, and then returns to the
 * products screen. RatingViewModel feeds two streams. Its orderRelay fills the driver header and
 * favorite button, and its first successful order also starts a route lookup whose markers and
 * route layers go into ratingsRelay, which the map reads through observeItems. Its combined stream
 * drives the criteria list, and sendRating also reads it synchronously on submit. A score of 3 or
 * less opens SelectMessageActivity, and onActivityResult merges the chosen reason into the
 * criterion remembered in selectedRating.
 */
package eu.syrelio.features.maps.rating

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.Analytics
import analytics.AnalyticsCategory
import api.ApiService
import api.updateRatings
import api.updateSyvaNo
import com.bumptech.glide.Glide
import app.dialogs.actions.TextInputDialog
import eu.syrelio.R
import eu.syrelio.api.model.order.CriteriaRating
import eu.syrelio.api.model.order.SyvaNoData
import eu.syrelio.api.model.order.OptionSyvaNo
import eu.syrelio.api.model.order.OrderUpdate
import eu.syrelio.api.model.order.Value
import eu.syrelio.common.base.BaseFragment.SafeConsumer
import eu.syrelio.common.extensions.DisposableDelegatesKt.create
import eu.syrelio.common.extensions.LocationExtensionsKt.toLatLng
import eu.syrelio.databinding.FragmentRateOrderBinding
import eu.syrelio.features.maps.ConditionChecker
import eu.syrelio.features.maps.LocationEnabledSource
import eu.syrelio.features.maps.MapBaseFragment
import eu.syrelio.features.maps.MapState
import eu.syrelio.features.maps.MapsActivity
import eu.syrelio.features.maps.MapsViewModel
import eu.syrelio.features.maps.PinStyles
import eu.syrelio.features.maps.active.OrderMessageActivity.Message as OrderMessage
import eu.syrelio.features.maps.camera.CameraUpdate
import eu.syrelio.features.maps.order.ItemsSource
import eu.syrelio.features.maps.order.RouteRepository
import app.location3.DisplayInsets
import app.location3.LatLngBounds
import ui.insets.CardEvent
import ui.insets.combinedInsets
import ui.insets.relativeInsets
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.plusAssign
import javax.inject.Inject
import timber.log.Timber
import app.map.MapMarkerDetails
import app.map.MapOverlayDetails
import app.resource.ResourceExtensionsKt.successData
import app.resource.ResourceExtensionsKt.toResourceStream
import app.review.InAppReviewLauncher
import maps.route.RoutePresenter
import text.Text
import com.jakewharton.rxrelay2.BehaviorRelay

/**
 * Acts as the map's location, condition and item source, so the hosting map can read markers, the
 * location flag and the close check from this fragment.
 */
class RateOrderFragment : MapBaseFragment(), LocationEnabledSource, ConditionChecker,
    ItemsSource {
    /**
     * Read from the arguments in onViewCreated, and falls back to an empty string when the extra
     * is missing.
     */
    private lateinit var orderId: String

    private lateinit var controller: RateOrderController
    /**
     * Remembers the criterion for which the reason picker was opened, so that onActivityResult can
     * attach the returned reason to it; it is not cleared afterwards.
     */
    private var selectedRating: CriteriaRating? = null

    /**
     * A BehaviorRelay replays its latest overlay list, so a map that subscribes after the route
     * has loaded still gets the markers and route; until then it has emitted nothing.
     */
    private val ratingsRelay: BehaviorRelay<List<MapOverlayDetails>> = BehaviorRelay.create()

    private var sendRatingDisposable: Disposable by create()
    private var routeDisposable: Disposable by create()
    private var moveOnDisposable: Disposable by create()

    private lateinit var homeViewModel: MapsViewModel
    private lateinit var viewModel: RatingViewModel

    private val binding by viewBinding(FragmentRateOrderBinding::bind)

    @Inject lateinit var apiService: ApiService
    @Inject lateinit var routeRepository: RouteRepository
    @Inject lateinit var dataHolder: PromptStorage

    @Inject
    lateinit var review: InAppReviewLauncher

    override val layoutResId: Int get() {
        return R.layout.fragment_rate_order
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The map view model belongs to the outermost parent fragment.
        val rootFragment = generateSequence(parentFragment) { it.parentFragment }.last()

        homeViewModel = ViewModelProviders.of(
            rootFragment,
            viewModelFactory
        ).get(MapsViewModel::class.java)

        viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(RatingViewModel::class.java)

        orderId = requireArguments().getString(EXTRA_ORDER_ID, "")

        // The rating arrives as a Float but is stored with toInt, which truncates, while the
        // threshold test uses the Float: 3.5f is stored as 3 and opens no picker, but 3f is stored
        // as 3 and does open one.
        controller = RateOrderController(
            { id, rating ->
                val criteria = CriteriaRating(id, rating.toInt())
                viewModel.updateCriteria(criteria)

                // Show an optional message interaction if the
                // rating is below a threshold.
                if (rating <= 3f) {
                    openReasonPicker(criteria)
                }
            },
            {
                viewModel.refresh()
            }
        )

        binding.recyclerView.adapter = controller.adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.actionButton.setOnClickListener(this::onCloseClicked)

        val margin = resources.getDimensionPixelSize(R.dimen.default_padding_large)

        // The resource value can be null while loading or on error, so every field below is read
        // null-safely and the header is simply blanked.
        viewModel.orderRelay
            .observeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SafeConsumer { resource ->
                val order = resource.value
                val name = order?.driverName

                Glide.with(binding.iconView)
                    .load(order?.driverImage)
                    .placeholder(R.color.mottledPewter)
                    .circleCrop()
                    .into(binding.iconView)

                binding.subtitleView.text = order?.opCenterName
                binding.driverInfo.isVisible = !name.isNullOrEmpty()
                binding.driverInfo.text = name

                // Make the "Mark as favorite" button visible
                // based on the state of the option.
                val syvaNoOption = order?.options?.firstOrNull {
                    it is OptionSyvaNo?
                } as OptionSyvaNo?

                binding.actionAddFavorite.isVisible = !name.isNullOrEmpty()
                        && syvaNoOption != null
                        && syvaNoOption.syvaNo?.isActive == false

                syvaNoOption?.let {
                    binding.actionAddFavorite.setOnClickListener {
                        showFavoriteDialog(syvaNoOption.id, name.orEmpty())
                    }
                }
            })
            .addTo(disposables)

        // routeDisposable is not added to disposables, so this action makes clearing disposables
        // also dispose the route subscription.
        disposables += Disposables.fromAction(this::disposeOnExit)

        // Because of firstElement, the route is looked up once from the first successful order,
        // and later refreshes do not redraw it.
        successData(viewModel.orderRelay)
            .firstElement()
            .flatMapObservable { order ->
                routeRepository
                    .getRouteForAddresses(order.startAddress, order.destinationAddress)
                    .toObservable()
                    .let { toResourceStream(it, null) }
                    .map { route ->
                        Triple(order.startAddress, order.destinationAddress, route)
                    }
            }
            .subscribe { (start, destination, route) ->
                val points = listOfNotNull(
                    MapMarkerDetails("start", toLatLng(start), PinStyles.INSTANCE.greenPin),
                    destination?.let { MapMarkerDetails("end", toLatLng(it), PinStyles.INSTANCE.redPin) }
                )

                // When the route resource has no value yet, or it failed, no route layers are
                // drawn, but the start and end markers are still shown.
                val routeOverlays = route.value?.points
                    ?.let { temporaryRoute ->
                        RoutePresenter.createRouteLayers(requireContext(), temporaryRoute)
                    } ?: emptyList()

                // Update the camera to show the route. If it's only
                // one marker, just move to it or show both in case
                // of two addresses.
                val update = if (points.size == 1) {
                    CameraUpdate.PositionUpdate(
                        position = points.first().position,
                        forceCenter = true
                    )
                } else {
                    CameraUpdate.BoundsUpdate(
                        bounds = LatLngBounds.Builder()
                            .apply {
                                for (point in points) {
                                    addPoint(point.position)
                                }
                            }
                            .build(),
                        padding = margin,
                        forceCenter = true
                    )
                }

                (requireActivity() as MapsActivity).moveCamera(update)

                // Markers come first and route layers follow, in one list, and observeItems hands
                // this list to the map.
                ratingsRelay
                    .accept(points + routeOverlays)
            }
            .apply { routeDisposable = this }

        viewModel.combined
            .observeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SafeConsumer { resource ->
                controller.setCriteria(resource)
            })
            .addTo(disposables)

        binding.secondaryButton.setOnClickListener(this::onSubmitClicked)

        // Adjust padding of the sheet container content
        // based on this fragments card insets.
        disposables += combinedInsets(
            listOf(
                relativeInsets(4, binding.card).distinctUntilChanged(),
                Observable.just(CardEvent(24, DisplayInsets(left = margin, right = margin)))
            )
        ).subscribe { insets ->
            stateRelay.accept(CardEvent(30, insets))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Handles only the reason picker's result; a cancelled picker leaves the criterion's
            // earlier score without a reason.
            REQUEST_CODE -> {
                if (resultCode != Activity.RESULT_OK) {
                    return
                }

                // Make a copy of the selected rating with the updated
                // message and id before setting it on the view model.
                val rating = selectedRating?.copy(
                    reasonId = data?.getStringExtra("id"),
                    reasonDescription = data?.getStringExtra("message")
                ) ?: return

                viewModel.updateCriteria(rating)
            }

            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun observeLocationEnabled(): Observable<Boolean> {
        // Reports location as disabled for the whole time this screen is shown.
        return Observable.just(false)
    }

    override fun isSatisfied(): Boolean {
        // Starts leaving the screen as a side effect and reports true, so every caller, the close
        // button included, dismisses the order.
        dismissAfterRating()
        return true
    }

    override fun observeItems(): Observable<List<MapOverlayDetails>> {
        return ratingsRelay
    }

    private fun openReasonPicker(rating: CriteriaRating) {
        selectedRating = rating

        // blockingFirst waits on the calling thread for the first emission; if there is no option
        // data, or the criterion id is not in it, no picker opens, but selectedRating is already
        // set.
        val resource = viewModel.optionRatings.blockingFirst().value
            ?: return

        val ratingCriteria = resource
            .ratingCriteriaList
            ?.firstOrNull { it.id == rating.id }
            ?: return

        val criteriaReasons = ratingCriteria.criteriaReasons
        val title = Text.ResText(R.string.orderComment)

        // Create a list of message without any fixed or predefined
        // message that would display a text field.
        val messages = criteriaReasons
            .filter { !it.supportsCustomMessage }
            .map { OrderMessage(it.id, it.title) }

        // Find a message that supports a custom message.
        val custom = criteriaReasons
            .firstOrNull { it.supportsCustomMessage }
            ?.let { OrderMessage(it.id, it.title) }

        startActivityForResult(
            SelectMessageActivity.createIntent(
                context = requireContext(),
                title = title,
                messages = messages,
                otherMessage = custom
            ),
            REQUEST_CODE
        )
    }

    private fun sendRating() {
        // blockingFirst takes the current combined state at submit time; without an option rating,
        // or with no criterion rated yet, the tap does nothing.
        val resource = viewModel.combined.blockingFirst()

        val option = resource.value?.optionRating
            ?: return

        // Get the rating from the state instance and return if
        // it has not been set from the UI.
        val criteria = resource.value?.values?.takeIf { it.isNotEmpty() }
            ?: return

        // Each rated criterion becomes a Value under the same option id: two rated criteria give
        // an OrderUpdate with two Values that share option.id.
        val values = criteria.values
            .map { Value(option.id, it, null) }

        val update = OrderUpdate(values)

        sendRatingDisposable = updateRatings(apiService, orderId, update)
            .doOnSubscribe { Analytics.logEvent(AnalyticsCategory.ORDER, "ORDER_RATED") }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ handleRatings(criteria) }, { Timber.e(it) })
    }

    /**
     * Logs a positive rating event when every criteria got the top rating
     * and then asks for a review.
     * @param ratings the criteria and ratings given by the user.
     */
    private fun handleRatings(ratings: Map<String, CriteriaRating>) {
        // Ratings of 5 and 5 count as positive, and 5 and 4 do not; sendRating never passes an
        // empty map, for which all would be true.
        val allPositive = ratings.values
            .all { it.rating >= 5 }

        if (allPositive) {
            Analytics.logEvent(AnalyticsCategory.ORDER, "ORDER_RATE_POSITIVE")
        }

        requestReview(status = allPositive)
    }

    private fun onCloseClicked(view: View) {
        isSatisfied()
    }

    private fun onSubmitClicked(view: View) {
        sendRating()
    }

    /**
     * Asks for an in-app review when the rating was positive,
     * otherwise leaves the rating screen right away.
     * @param status whether the rating was positive.
     */
    private fun requestReview(status: Boolean) {
        if (!status) {
            Timber.d("Skipping review info, bad rating")
            dismissAfterRating()
        } else {
            // The dismissal runs in the review launcher's callback, after the review flow hands
            // control back.
            review.requestReview { dismissAfterRating() }
        }
    }

    /**
     * Navigates toward the map when the user has rated.
     */
    private fun dismissAfterRating() {
        // The subscription is also added to disposables, so clearing them cancels navigation that
        // is still pending.
        moveOnDisposable = viewModel.dismissCurrentOrder()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::navigateHome)
            .addTo(disposables)
    }

    /**
     * Navigates the user to the map state of the activity
     */
    private fun navigateHome() {
        // Check the current map state and reopen the
        // order details if that was requested.
        val mapState = homeViewModel.screen

        // The order detail activity opens first when the rating flow asked for it, and the map
        // switches to products in either case.
        if (mapState is MapState.Rating && mapState.showOrderDetailWhenDone) {
            val intent = MapsActivity.orderDetailIntent(
                context = requireContext(),
                orderId = mapState.orderId
            )

            startActivity(intent)
        }

        // Move back to the home state after rating.
        homeViewModel.showScreen(MapState.Products())
    }

    private fun disposeOnExit() {
        // Only the route subscription is disposed here; the other subscriptions live in
        // disposables.
        routeDisposable.dispose()
    }

    private fun reloadRating() {
        viewModel.refresh()
    }

    private fun showFavoriteDialog(id: String, name: String) {
        TextInputDialog
            .showWithoutInitial(requireContext(), name) { newName ->
                saveSyvaNo(id, newName)
            }
    }

    private fun saveSyvaNo(id: String, name: String) {
        // The favorite is sent in the same OrderUpdate form as ratings: one Value holding the
        // option id and a SyvaNoData with the entered label.
        val syvaNo = SyvaNoData(
            label = name
        )

        // After saving the favorite name the rating data is reloaded so the favorite button
        // reflects the new state. Errors are only logged.
        disposables += updateSyvaNo(
            apiService = apiService,
            orderId = orderId,
            orderUpdate = OrderUpdate(
                listOf(Value(id, syvaNo, null))
            )
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ reloadRating() }, { Timber.e(it) })
    }

    companion object {
        private const val EXTRA_ORDER_ID = "orderId"
        /**
         * Lets onActivityResult tell the picker's result apart from results that go on to the
         * superclass.
         */
        private const val REQUEST_CODE = 451

        fun newInstance(orderId: String): Fragment {
            return RateOrderFragment()
                .apply {
                    // A new fragment has no arguments, so a fresh Bundle is created for the order
                    // id that onViewCreated reads back.
                    arguments = (arguments ?: Bundle())
                        .apply { putString(EXTRA_ORDER_ID, orderId) }
                }
        }
    }
}
