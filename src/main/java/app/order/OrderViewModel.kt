/*
 * Drives an order-drafting screen through RxJava streams. Draft state from productRepository is
 * joined with the option values in merger to form resultStream. That stream feeds the trip points,
 * which are pushed back to productRepository in init, and the trip info, which combines distance,
 * route and arrival time. The selected product feeds the colour scheme and the vehicle list. User
 * actions such as selectAddress, restoreAddress, updateOption and setOption feed relays or merger,
 * which start new product queries, while submitOrder and saveDefaults send the first available
 * draft to apiService. Several streams use replay with autoConnect, so once subscribed they stay
 * connected regardless of dispose.
 */
package app.order

import android.net.Uri
import app.resource.Resource
import app.resource.ResourceExtensionsKt.mapResourceData
import app.resource.normalized
import app.resource.ResourceExtensionsKt.successData
import app.resource.ResourceExtensionsKt.toResourceStream
import eu.syrelio.api.JsonQuery
import eu.syrelio.api.model.VehicleData
import eu.syrelio.api.model.order.Address
import eu.syrelio.api.model.order.DistanceInfo
import eu.syrelio.api.model.order.NewOrder
import eu.syrelio.api.model.order.OptionAddress
import eu.syrelio.api.model.order.OptionStation
import eu.syrelio.api.model.order.OptionValue
import eu.syrelio.api.model.order.OptionValueAddress
import eu.syrelio.api.model.order.OptionValueEmpty
import eu.syrelio.api.model.order.OptionValueLocalDateTime
import eu.syrelio.api.model.order.OrderMode
import eu.syrelio.api.model.order.Product
import eu.syrelio.features.maps.order.AddressRef
import eu.syrelio.features.maps.order.DraftOrder
import eu.syrelio.features.maps.order.OptionValueConverter
import eu.syrelio.features.maps.order.OrderDraftState
import eu.syrelio.features.maps.order.OrderOptionsManager
import eu.syrelio.features.maps.order.OrderMapViewModel
import eu.syrelio.features.maps.order.ProductsState
import eu.syrelio.features.maps.order.RouteRepository
import eu.syrelio.features.maps.order.RouteStop
import eu.syrelio.features.maps.order.TripInfo
import eu.syrelio.features.maps.order.VehicleQueryRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import theme.ColorScheme
import analytics.AnalyticsCategory
import analytics.Analytics
import timber.log.Timber
import app.referrer.DeepLinkParser
import app.referrer.ResolvedUri
import tracing.trace
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import api.ApiService
import java.util.concurrent.TimeUnit

/**
 * Only the two subscriptions made in init are owned here; call dispose to end them.
 */
class OrderViewModel(
    val orderId: String,
    private val apiService: ApiService,
    private val productRepository: OrderMapViewModel,
    private val routeRepository: RouteRepository,
    private val merger: OrderOptionsManager,
    val deepLinkResolver: DeepLinkParser
) {

    companion object

    // Set while an address is restored; cleared once a product list for it has loaded
    private var tripJson: String? = null

    /**
     * Holds just the address-query and trip-points subscriptions from init; the autoConnect
     * streams are not tracked here.
     */
    private val disposables = CompositeDisposable()

    /**
     * A PublishRelay delivers only to current subscribers, so an emitSubmitted call with nobody
     * subscribed to submitSignal is lost.
     */
    private val submitSubject: PublishRelay<Unit> = PublishRelay.create()
    private val cancelSubject: PublishRelay<Unit> = PublishRelay.create()

    /**
     * Address source used until addressOutput first emits; being a BehaviorRelay, it hands its
     * latest address to the init subscription even if accepted earlier.
     */
    private val addressInput: Relay<Address> = BehaviorRelay.create()
    /**
     * Fed by updateOption and restoreDraft for the A-ADR option; its first value permanently takes
     * over from addressInput.
     */
    private val addressOutput: Relay<Address> = BehaviorRelay.create()

    val productsStream: Observable<ProductsState> = productRepository.uiState

    val draftStream: Observable<Resource<OrderDraftState>> = productRepository.resultState

    /**
     * combineLatest waits until both draftStream and merger.options have emitted, then rebuilds
     * the DraftOrder on every change of either; switchMap drops a pending reload once a newer
     * combination arrives, and a missing selected id becomes "".
     */
    val resultStream: Observable<Resource<DraftOrder>> = Observables.combineLatest(draftStream, merger.options)
    { draft, fields ->
        DraftOrder(draft.withData(draft.data?.products), draft.data?.selectedProductId ?: "", fields)
    }.switchMap { merger.observeReload(it) }
        .replay(1)
        .autoConnect()

    /**
     * Emits the starting scheme first, then one scheme per selected product that has data;
     * consecutive equal schemes are suppressed.
     */
    val priceStream: Observable<ColorScheme> = selectedProductStream()
        .filter { it.data != null }
        .map {
            // Reached only for items that passed the null filter above.
            val product = it.data!!
            ColorScheme(product.productColor, product.buttonCaptions.color)
        }
        .startWith(ColorScheme(16777215, 16777215))
        .distinctUntilChanged()
        .replay(1)
        .autoConnect()

    /**
     * A new VehicleQueryRepository is built only when the successfully resolved product id
     * changes; refCount keeps it alive for one second after the last subscriber leaves, so a quick
     * resubscribe reuses it.
     */
    private val vehiclesSource: Observable<VehicleQueryRepository> =
        successData(tripDetailsSource())
            .distinctUntilChanged()
            .map { productId -> VehicleQueryRepository(productId, merger, apiService) }
            .replay(1)
            .refCount(1, TimeUnit.SECONDS)

    /**
     * Reduces each vehicle result to its timeToArrival and starts with Empty so trip info can
     * render before the first answer; the upstream survives ten seconds without subscribers.
     */
    val timeStream: Observable<Resource<Int?>> =
        mapResourceData(vehiclesSource.switchMap { it.observeVehicles(10L) }) { result -> result.timeToArrival }
            .normalized()
            .startWith(Resource.Empty())
            .replay(1)
            .refCount(10, TimeUnit.SECONDS)

    // Until the first real draft arrives, placeholder drafts built from the current option values are emitted
    private val draftWithTripPoints: Observable<Pair<Resource<DraftOrder>, TripPoints>> =
        resultStream
            .startWith(
                merger.options
                    .map { Resource.Loading(DraftOrder(Resource.Empty(), "", it)) }
                    .takeUntil(resultStream)
            )
            .distinctUntilChanged()
            .map(::createTripPoints)
            .trace("TripInfoRaw")
            .replay(1)
            .autoConnect()

    /**
     * Shares the same replayed source as tripInfoStream, so both see the same draft and points.
     */
    val tripPointsStream: Observable<TripPoints> = draftWithTripPoints
        .map { (_, points) -> points }

    /**
     * switchMap cancels the distance, route and time work of an older draft as soon as a newer one
     * arrives; it starts with an empty TripInfo and disconnects when no one subscribes.
     */
    val tripInfoStream: Observable<TripInfo> = draftWithTripPoints
        .switchMap(::createTripInfo)
        .startWith(TripInfo.empty())
        .trace("TripInfo")
        .replay(1)
        .refCount()

    /**
     * Runs after the properties declared above it, so draftWithTripPoints and resultStream already
     * exist; vehiclesWithProductStream is initialised only afterwards.
     */
    init {
        // Addresses come from addressInput until addressOutput emits once, then only from
        // addressOutput. For example, selectAddress(A) then updateOption("A-ADR", B) queries A,
        // then B, and a later selectAddress(C) is ignored.
        val addressDisposable = addressInput
            .takeUntil(addressOutput)
            .concatWith(addressOutput)
            .switchMap { address ->
                val ref = AddressRef(address, tripJson)
                // Each new address starts a query; switchMap drops the listener for the previous
                // address.
                productRepository.submitQuery(ref)
                // Only states whose meta.query equals this ref pass, so late answers for earlier
                // addresses are ignored.
                productRepository.resultState
                    .filter { state ->
                        state.data?.meta?.query == ref
                    }
                    .doOnNext { state ->
                        if (state is Resource.Success && tripJson != null) {
                            // Cleared before applying, so only the first matching success copies
                            // restored addresses into the options.
                            tripJson = null
                            val product = state.data.products.firstOrNull()
                            // Uses only the first product, and the casts require options with
                            // these ids to be OptionAddress.
                            val pickup = product?.options
                                ?.firstOrNull { it.id == "A-ADR" } as OptionAddress?
                            val destination = product?.options
                                ?.firstOrNull { it.id == "Z-ADR" } as OptionAddress?
                            for (option in listOfNotNull(pickup, destination)) {
                                val optionAddress = option.value
                                // An A-ADR update also reaches addressOutput, which switches the
                                // address source and starts a new query, this time without
                                // tripJson.
                                updateOption(
                                    option.id,
                                    if (optionAddress != null) OptionValueAddress(option.id, optionAddress) else null
                                )
                            }
                        }
                    }
            }.subscribe()
        disposables += addressDisposable

        // Every draft change pushes its points to productRepository, and this subscription keeps
        // draftWithTripPoints connected.
        val pointsDisposable = draftWithTripPoints.subscribe { (_, points) ->
            productRepository.setTripInfo(points)
        }
        disposables += pointsDisposable
    }

    /**
     * Emits only for successfully loaded products; when vehicles cannot be shown, switchMap goes
     * to an empty stream, so the previous vehicle polling stops and nothing new is emitted.
     */
    val vehiclesWithProductStream: Observable<Resource<Pair<String, List<VehicleData>>>> =
        successData(selectedProductStream()).switchMap { product ->
            if (product.canShowVehicles)
                mapResourceData(vehiclesSource
                    .switchMap { repo -> repo.observeVehicles(20L) }) { result ->
                        Pair(product.id, result.vehicles)
                    }
                    .startWith(Resource.Empty())
            else Observable.empty()
        }.replay(1).refCount()

    /**
     * Replaces all options at once; a pickup address is pushed straight to addressOutput,
     * bypassing updateOption, so no analytics are logged and the address query restarts.
     */
    fun restoreDraft(draft: DraftOrder) {
        merger.setOptions(draft.selectionMap)
        val value = draft.selectionMap["A-ADR"]
        if (value != null) {
            // A cleared (empty) pickup value gives no address.
            val address = (value as? OptionValueAddress)?.value
            if (address != null) {
                addressOutput.accept(address)
            }
        }
    }

    /**
     * Ends only the init subscriptions; streams already connected through autoConnect are not
     * affected.
     */
    fun dispose() {
        disposables.dispose()
    }

    private fun notifyOptionChanged(optionId: String) {
        // Blocks until draftStream yields a value; logging is skipped when no product is selected
        // or the option is not on that product.
        val product = selectedProductStream().blockingFirst().data ?: return
        val option = product.options.firstOrNull { it.id == optionId } ?: return
        Analytics.logEventWithParams(AnalyticsCategory.ORDER, "ORDER_OPTION_CHANGED", "") {
            it.putString("option_id", optionId)
            it.putBoolean("mandatory", option.isMandatory)
            it.putString("type", option.type)
        }

        // A-TEXT changes log one extra event on top of the generic one.
        when (optionId) {
            "A-TEXT" -> {
                Analytics.logEvent(AnalyticsCategory.ORDER, "ORDER_OPTION_MESSAGE_TO_DRIVER_CHANGED")
            }
        }
    }

    /**
     * Clears an option but keeps its type: first from the value already in merger, else from the
     * product's option definition, else "".
     */
    fun setOption(optionId: String) {
        val current = merger.options.blockingFirst()[optionId]
            ?.type ?: run {
            selectedProductStream().blockingFirst().data?.options
                ?.firstOrNull { it.id == optionId }
                ?.type ?: ""
        }
        updateOption(optionId, OptionValueEmpty(optionId, current))
    }

    /**
     * Has an effect only until addressOutput has emitted once.
     */
    fun selectAddress(address: Address) {
        addressInput.accept(address)
    }

    val submitSignal: Observable<Unit>
        get() = submitSubject
    val cancelSignal: Observable<Unit>
        get() = cancelSubject

    fun emitSubmitted() {
        submitSubject.accept(Unit)
    }

    fun refreshProducts() {
        productRepository.triggerRefresh()
    }

    /**
     * Options are cleared before the product is deselected with "", and the refresh comes last so
     * it reloads with both reset.
     */
    fun resetOrder() {
        merger.clearOptions()
        productRepository.selectProductId("")
        productRepository.triggerRefresh()
    }

    fun resolveDeepLink(uri: Uri?, callbackUrl: Uri?): ResolvedUri {
        // A null uri is passed on as Uri.EMPTY.
        val u = uri ?: Uri.EMPTY
        return deepLinkResolver.handleDeepLink(u, callbackUrl)
    }

    /**
     * Nothing is sent until the Completable is subscribed; it reads the replayed latest draft, and
     * a draft without data completes without a request.
     */
    fun submitOrder(): Completable {
        return resultStream.firstElement()
            .flatMapCompletable { res ->
                val v = res.data ?: return@flatMapCompletable Completable.complete()
                // Fields follow the map's iteration order and include every chosen value.
                val fields = v.selectionMap.values.toList()
                val order = NewOrder(v.selectedProductId, fields)
                apiService.sendOrder(order)
            }
    }

    /** Saves the draft's product and options as the user's order settings. */
    fun saveDefaults(): Completable {
        // Same reading as submitOrder, but the values go to updateOrderSettings; no data completes
        // silently.
        return resultStream.firstElement()
            .flatMapCompletable { res ->
                val v = res.data ?: return@flatMapCompletable Completable.complete()
                apiService.updateOrderSettings(NewOrder(v.selectedProductId, v.selectionMap.values.toList()))
            }
    }

    fun selectProduct(id: String) {
        productRepository.selectProductId(id)
    }

    /**
     * Builds a new, unshared stream per call; data is null when no product matches
     * selectedProductId, while the Resource state is kept.
     */
    fun selectedProductStream(): Observable<Resource<Product>> {
        return draftStream.map { res ->
            val draft = res.data
            val current = draft?.products?.firstOrNull { it.id == draft.selectedProductId }
            res.withData(current)
        }
    }

    private fun tripDetailsSource(): Observable<Resource<String>> {
        return draftStream.map { res ->
            val productId = res.data?.selectedProductId
            // A Loading draft that already has a non-empty id is treated as Success, so vehicle
            // polling can start before loading finishes.
            if (res is Resource.Loading && !productId.isNullOrEmpty()) Resource.Success(productId)
            else res.withData(productId)
        }
    }

    private fun createTripInfo(draft: Pair<Resource<DraftOrder>, TripPoints>)
            : Observable<TripInfo> {

        val order = draft.first
        val points = draft.second
        // Arrival time is shown only when a matching product exists.
        val product = order.data?.matchingProduct
        val template = order.data?.selectionMap
        val pickup = points.start
        val destination = points.destination

        return requestDistance(order, template, destination)
            .switchMap { info ->
                val details = routeRepository.getRouteForAddresses(pickup.address, destination.address)
                timeStream.map { time ->
                    TripInfo(
                        pickup,
                        destination,
                        info,
                        points.departure,
                        if (product != null) time.data?.toLong() else null,
                        details,
                        points.showRoute
                    )
                }
            }
    }

    private fun requestDistance(
        draft: Resource<DraftOrder>,
        template: Map<String, OptionValue>?,
        destination: RouteStop
    ): Observable<out Resource<DistanceInfo>> {
        // Loading and Empty drafts both report Loading; an Error carries its error over without
        // data.
        return when (draft) {
            is Resource.Loading, is Resource.Empty -> Observable.just(Resource.Loading<DistanceInfo>())
            is Resource.Error -> Observable.just(Resource.Error<DistanceInfo>(null, draft.error))
            is Resource.Success -> {
                val product = draft.data.matchingProduct
                val hasDestination = destination.address != null
                val available = product?.mode == OrderMode.AVAILABLE
                // Distance is asked only for an AVAILABLE product with a price estimate and a
                // destination address; otherwise the result is Empty.
                if (product != null && product.priceEstimateAvailable && hasDestination && available) {
                    val options = product?.allOptions ?: emptySequence()
                    val current = template?.values?.toList() ?: emptyList()
                    // Defaults of all options, overridden by the values chosen so far
                    val merged = options.mapNotNull { OptionValueConverter.INSTANCE.toOptionValue(it) } + current
                    // Later entries overwrite earlier ones, so chosen values win: a default v1 for
                    // option X followed by a chosen v2 leaves v2.
                    val byId = HashMap<String, OptionValue>()
                    for (value in merged) {
                        byId[value.id] = value
                    }
                    // Keeps the product's option order and drops chosen values whose id is not
                    // among allOptions.
                    val fields = options.mapNotNull { byId[it.id] }.toList()
                    val order = NewOrder(draft.data.selectedProductId, fields)
                    // The answer is observed on the main thread and wrapped into a Resource
                    // stream.
                    apiService.distanceInfo(draft.data.selectedProductId, JsonQuery.of(NewOrder::class.java, order))
                        .observeOn(AndroidSchedulers.mainThread())
                        .let { toResourceStream(it, null) }
                } else {
                    Observable.just(Resource.Empty<DistanceInfo>())
                }
            }
        }
    }

    private fun createTripPoints(order: Resource<DraftOrder>)
            : Pair<Resource<DraftOrder>, TripPoints> {
        val draft = order.data
        val product = draft?.matchingProduct
        val template = draft?.selectionMap

        val pickup = resolveLocation(product, template, "A-ADR", "A-HST")
        val destination = resolveLocation(product, template, "Z-ADR", "Z-HST")
        // A missing or differently typed A-TERMIN value gives null.
        val termin = (template?.get("A-TERMIN") as? OptionValueLocalDateTime)?.value

        // The route is drawn only when neither end is a station stop.
        val showRoute = pickup !is RouteStop.StationStop
                && destination !is RouteStop.StationStop
        return order to TripPoints(pickup, destination, termin, showRoute)
    }

    /**
     * Precedence: a station option wins, read-only giving a fixed stop; then a read-only address
     * option; otherwise the chosen value. With no chosen value it falls back to the option's
     * address, which is null without an option, and an unknown value type throws.
     */
    private fun resolveLocation(
        product: Product?,
        template: Map<String, OptionValue>?,
        pickupKey: String,
        stationKey: String
    ): RouteStop {

        val options = product?.options

        val pickupOption = options
            ?.firstOrNull { it.id == pickupKey } as OptionAddress?
        val stationOption = options
            ?.firstOrNull { it.id == stationKey } as OptionStation?

        if (pickupOption != null && stationOption != null) {
            // Only logged; the station branch below still wins.
            Timber.w("Product ${product?.id} has address & station!?")
        }

        if (stationOption != null) {
            val pickupValue = template?.get(stationKey) as? OptionValueAddress
            return if (stationOption.isReadonly) {
                RouteStop.FixedStop(stationOption.station)
            } else {
                // A chosen value must be an OptionValueAddress to replace the station's own
                // address.
                val address = pickupValue?.value ?: stationOption.station
                RouteStop.StationStop(address, product?.id ?: "", stationOption)
            }
        } else if (pickupOption?.isReadonly == true) {
            return RouteStop.FixedStop(pickupOption.address)
        } else {
            val selection = template?.get(pickupKey)
                ?: return RouteStop.DestinationStop(pickupOption?.address)
            return when (selection) {
                is OptionValueAddress -> RouteStop.DestinationStop(selection.value)
                is OptionValueEmpty -> RouteStop.DestinationStop(null)
                else -> error("Unsupported selection type ${selection.javaClass}")
            }
        }
    }

    fun restoreAddress(address: Address, json: String, productId: String?) {
        // Must be set before the address is accepted, because init reads it when building the
        // AddressRef.
        tripJson = json

        addressInput.accept(address)

        if (productId != null) {
            selectProduct(productId)
        }
    }

    fun updateOption(
        key: String,
        value: OptionValue?
    ) {
        Timber.d("Update $key: $value")
        // Logs before storing, so analytics still see the previously selected product.
        notifyOptionChanged(key)
        merger.setOption(key, value)
        // For A-ADR, a null or empty value leaves addressOutput unchanged, but the option itself
        // has already been set in merger.
        when (key) {
            "A-ADR" -> addressOutput.accept((value as? OptionValueAddress)?.value ?: return)
        }
    }
}
